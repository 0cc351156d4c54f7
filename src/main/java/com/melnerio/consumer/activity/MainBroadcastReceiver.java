/*
 * Receives broadcasts for MainActivity, and kind, fixed at construction, chooses the reaction.
 * Kind 0 refreshes the time bucket using the intent's recount flag, and kind 1 sets the bucket's
 * visibility. Kind 2 shows eligible notifications, and kind 3 re-selects the current parkable. Any
 * other kind invalidates the regions and updates the camera.
 */
package com.melnerio.consumer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnerio.consumer.beans.Notification;
import com.melnerio.consumer.beans.parkable.Parkable;

public final class MainBroadcastReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final int kind;

    public MainBroadcastReceiver(MainActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Parkable parkable;
        switch (this.kind) {
        case 0:
            boolean recount = intent.getBooleanExtra("recount", false);
            this.activity.updateTimeBucket(recount);
            break;
        case 1:
            boolean visibility = intent.getBooleanExtra("visibility", false);
            this.activity.updateTimeBucketVisibility(visibility);
            // Becoming visible also refreshes the bucket with recount true; hiding it only changes
            // visibility.
            if(visibility) {
                this.activity.updateTimeBucket(true);
            }
            break;
        case 2:
            this.activity.logger.debug("New Notification !");
            // Notifications are shown only while the activity is resumed; broadcasts that arrive
            // at other times have no visible effect.
            if(this.activity.resumed) {
                Notification.showEligibleNotifications(MainActivity.instance, this.activity.binding.mapLayout.listContainer, this.activity.binding.mapLayout.resultsContainer);
            }
            break;
        case 3:
            this.activity.logger.debug("Parking have been updated! Refresh current parking right now!");
            // The current parkable is saved before reset(false) and set back afterwards, so the
            // same selection is applied again after the reset.
            parkable = this.activity.selectedParkableManager.getCurrent();
            this.activity.selectedParkableManager.reset(false);
            this.activity.selectedParkableManager.setCurrent(parkable);
            break;
        default:
            this.activity.logger.debug("Settings changed");
            activity.regionManager.invalidateRegions(true);
            activity.regionManager.updateCamera();
        }

    }
}
