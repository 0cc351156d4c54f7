package com.melnerio.consumer.activity;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewParent;

import com.melnerio.consumer.R;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences.UpdatedSpace;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.utils.DateFormats;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;

/**
 * Type 0 deletes one update entry, both from storage and from the list. Any other type clears
 * everything.
 */
public final class UpdatesListClickListener implements android.view.View.OnClickListener {

    public final int type;
    public final UpdatesListActivity activity;

    public UpdatesListClickListener(UpdatesListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:

                final int id0 = R.id.date;
                final ViewParent view0 = view.getParent();
                // Walks up the view tree: the button's grandparent is the entry panel, and that
                // panel's parent is the whole row that gets removed.
                final ViewParent parent0 = view0.getParent();

                final View entryPanel = (View) parent0;
                final View parent1 = (View) entryPanel.getParent();
                final View entryRow = parent1;

                final View date0 = entryPanel.findViewById(id0);
                final RobotoTextView view1 = (RobotoTextView) date0;
                final CharSequence charSequence0 = view1.getText();
                String string0 = charSequence0.toString();
                Date date2 = null;
                try {
                    // If the text cannot be parsed, date2 stays null, and formatting it in the
                    // loop below would throw.
                    date2 = activity.dateFormat.parse(string0);
                } catch (ParseException e) {
                    // date stays null when the text can't be parsed
                }

                final DateFormat dateFormat3 = DateFormats.dateFormat;

                // Remove it from persistent storage
                final Iterator spaceIterator = UpdatedSpacesPreferences.updatedSpaces.iterator();
                // Removes every saved entry whose formatted date matches, so all entries from the
                // same day go together. The iterator's remove avoids a concurrent-modification
                // error.
                while (spaceIterator.hasNext()) {
                    UpdatedSpace updatedSpace = (UpdatedSpace) spaceIterator.next();
                    Date date3 = updatedSpace.saveDate;

                    // Entries saved on the same formatted date are removed
                    final DateFormat preparedDateFormat = DateFormats.dateFormat;
                    final String preparedDate = preparedDateFormat.format(date2);

                    final String findDate = dateFormat3.format(date3);
                    final boolean equals = preparedDate.equals(findDate);
                    if (equals) {
                        spaceIterator.remove();
                    }

                }// next updated space

                // Saved before the view is removed, so storage matches what is shown.
                UpdatedSpacesPreferences.save(activity);

                // Now remove from visualization
                activity.listContainer.removeView(entryRow);

                // Publish changes
                final LocalBroadcastManager broadCaster = LocalBroadcastManager.getInstance(activity);
                final Intent intent0 = new Intent("com.melnerio.consumer.settings_changed");
                broadCaster.sendBroadcast(intent0);

                break;

            default:
                activity.onClearAllClick(view);
                break;
        }
    }
}
