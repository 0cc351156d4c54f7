/*
 * Handles clicks in the updated-spaces list. Type 0 deletes the clicked entry and every stored
 * update with the same formatted date, saves the list, removes the row and broadcasts
 * settings_changed; any other type delegates to onClearAllClick. The row is found by walking up
 * from the clicked view, so this relies on the nesting of the entry layout.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;

import com.melnerio.consumer.R;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences.UpdatedSpace;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.utils.DateFormats;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;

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

                // The clicked view sits two levels below the entry panel, and the panel's parent
                // is the row held in listContainer.
                final View entryPanel = (View) view.getParent().getParent();
                final View entryRow = (View) entryPanel.getParent();

                final RobotoTextView dateView = (RobotoTextView) entryPanel.findViewById(R.id.date);
                String dateText = dateView.getText().toString();
                Date date2 = null;
                try {
                    // The displayed date text is the only key used to find matching stored
                    // entries.
                    date2 = activity.dateFormat.parse(dateText);
                } catch (ParseException e) {
                    // date stays null when the text can't be parsed
                }

                final DateFormat dateFormat3 = DateFormats.dateFormat;

                // Remove it from persistent storage
                final Iterator spaceIterator = UpdatedSpacesPreferences.updatedSpaces.iterator();
                while (spaceIterator.hasNext()) {
                    UpdatedSpace updatedSpace = (UpdatedSpace) spaceIterator.next();
                    Date date3 = updatedSpace.saveDate;

                    // Entries saved on the same formatted date are removed
                    final DateFormat preparedDateFormat = DateFormats.dateFormat;
                    final String preparedDate = preparedDateFormat.format(date2);

                    final String findDate = dateFormat3.format(date3);
                    final boolean equals = preparedDate.equals(findDate);
                    if (equals) {
                        // Removing through the iterator keeps the traversal valid while entries
                        // are deleted from updatedSpaces.
                        spaceIterator.remove();
                    }

                }// next updated space

                // Saved before the view changes and the broadcast, so the stored list already
                // reflects the removal when listeners are notified.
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
