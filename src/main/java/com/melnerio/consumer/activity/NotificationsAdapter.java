/*
 * Shows a list of Notification objects in a RecyclerView. onCreateViewHolder inflates
 * notification_item_list into a ScrollTextBaseBinding wrapped in a NotificationViewHolder, and
 * onBindViewHolder fills in the title, message and date for a position. Each bound message's
 * scroll view gets a ScrollTouchListener so it can scroll inside the list. The adapter keeps the
 * list it is given and reports that list's size as the item count.
 */
package com.melnerio.consumer.activity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ScrollTextBaseBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Notification;

import java.text.SimpleDateFormat;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NotificationsAdapter extends RecyclerView.Adapter {
    public final NotificationsListActivity activity;
    public final List notifications;
    public final Logger log = LoggerFactory.getLogger(NotificationsAdapter.class);

    public NotificationsAdapter(NotificationsListActivity notificationsListActivity, List list) {
        this.activity = notificationsListActivity;
        this.notifications = list;
    }

    @Override
    public final int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Notification notification = (Notification) this.notifications.get(i);
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        ScrollTextBaseBinding scrollTextBaseBinding = notificationViewHolder.binding;
        scrollTextBaseBinding.titleView.setText(notification.getTitle());
        scrollTextBaseBinding.messageView.setText(notification.getMsg());
        // Formats the date as a four-digit year, the abbreviated month name and a two-digit day,
        // in the default locale, with a new formatter on each bind.
        scrollTextBaseBinding.dateView.setText(new SimpleDateFormat("yyyy MMM dd").format(notification.getDate()));
        // Each bind sets a new touch listener, which replaces the one from the view's previous
        // use.
        scrollTextBaseBinding.scrollView.setOnTouchListener(new ScrollTouchListener());
        this.log.debug("Added notification");
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so its layout params apply.
        ScrollTextBaseBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.notification_item_list, viewGroup, false);
        ScrollTextBaseBinding scrollTextBaseBinding = inflate;
        return new NotificationViewHolder(scrollTextBaseBinding);
    }

    /**
     * Keeps the list from taking over a gesture that starts on a message, so the message's own
     * scroll view scrolls it.
     */
    public static final class ScrollTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed, so the scroll view still handles it.
            return false;
        }
    }
}
