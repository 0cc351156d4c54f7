/*
 * Dialog click handler that wipes every stored updated space, saves the empty list, removes all
 * rows from the activity's list container and sends the local settings_changed broadcast. The
 * which argument is ignored, so any dialog button this is attached to triggers the clear.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

public final class ClearUpdatesClickListener implements DialogInterface.OnClickListener {

    public final UpdatesListActivity activity;


    public ClearUpdatesClickListener(UpdatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Destroy all remains
        UpdatedSpacesPreferences.updatedSpaces.clear();
        UpdatedSpacesPreferences.save(activity);

        // Clear visual entries
        activity.listContainer.removeAllViews();

        // Notify listeners that the settings changed
        final LocalBroadcastManager broadCaster = LocalBroadcastManager.getInstance(activity);
        final Intent intent0 = new Intent("com.melnerio.consumer.settings_changed");
        broadCaster.sendBroadcast(intent0);

    }
}
