/*
 * Loads the stored notifications and deletes the expired ones from the loaded list in place. It
 * then sorts the list with ItemComparator(3) and shows it in a vertical RecyclerView through
 * NotificationsAdapter; the home button finishes the screen.
 */
package com.melnerio.consumer.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Notification;
import com.melnerio.consumer.preferences.NotificationPreferences;
import com.melnerio.consumer.utils.ToastUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sorting.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the saved notifications after dropping those older than 180 days.
 */
public class NotificationsListActivity extends MelnerioActivity
{
    public final Logger log = LoggerFactory.getLogger(NotificationsListActivity.class);
    public RecyclerView recyclerView;
    /**
     * After onCreate this is the same list object as NotificationPreferences.notifications, not a
     * copy.
     */
    public List notifications = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        log.debug("Run view notifications page");

        setContentView(R.layout.notifications_list_layout);

        recyclerView = (RecyclerView) findViewById(R.id.notifications_list);
        ToastUtils.setTitle(getSupportActionBar(), R.string.view_all_notifications);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

        // Must run before the loop below, which reads the static list it fills.
        NotificationPreferences.load(this);

        // Iterator.remove is what allows deletion during the walk; removing through the list
        // inside the loop would throw ConcurrentModificationException.
        Iterator iterator = NotificationPreferences.notifications.iterator();
        while (iterator.hasNext())
        {
            Notification notification = (Notification) iterator.next();
            Date currentDate = new Date();
            // Notifications older than 180 days are dropped.
            Date notificationDate = new Date(notification.getDate().getTime() + 180L * 24 * 60 * 60 * 1000);
            // The cutoff uses 180L so the product, 15,552,000,000 ms, is computed as a long
            // instead of overflowing int. A notification dated 200 days ago gets a cutoff 20 days
            // ago, which is before now, so it is removed.
            if (notificationDate.before(currentDate))
            {
                iterator.remove();
            }
        }

        Collections.sort(NotificationPreferences.notifications, new ItemComparator(3));
        notifications = NotificationPreferences.notifications;

        // A vertical list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on adapter content, so item changes
        // skip a full re-layout of the list view.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        NotificationsAdapter adapter = new NotificationsAdapter(
                this,
                notifications
        );
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            supportFinishAfterTransition();
            return true;
        }
        return false;
    }
}
