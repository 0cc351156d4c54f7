/*
 * Holds one listener class for Google Play services tasks, with behaviour picked by an integer
 * mode. onComplete ignores the mode: it uploads a fetched messaging token or logs the failure.
 * onSuccess logs topic results for modes 1 and 3, and onFailure for modes 2 and 4. For every other
 * mode both treat the task as a location lookup. A non-null location is stored in
 * LocationTracker.lastLocation and passed to LocationTracker.listener.
 */
package com.melnerio.consumer.utils;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.melnerio.consumer.activity.MainLocationListener;

import org.slf4j.Logger;

public final class FirebaseCallback implements OnCompleteListener, OnSuccessListener, OnFailureListener {
    public final int mode;

    public FirebaseCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Only 2 and 4 have their own failure messages, so any other mode, including 1 and 3, logs
        // the location message.
        switch (this.mode) {
            case 2:
                FcmTopics.logger.warn("Unsubscribing from topic failed", exc);
                return;
            case 4:
                FcmTopics.logger.warn("Subscribing to topic failed", exc);
                return;
            default:
                LocationTracker.log.error("No location found");
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // The result of a successful task is cast to String as the token, so a task with another
        // result type would throw ClassCastException here.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            FcmTopics.logger.warn("Getting the messaging token failed", exception);
        } else {
            // TokenUploadTask reads the token from index 0 of this one-element array.
            new TokenUploadTask().execute(new String[]{(String) task.getResult()});
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 1:
                FcmTopics.logger.info("Unsubscribed to topic successfully");
                return;
            case 3:
                FcmTopics.logger.info("Subscribed to topic successfully");
                return;
            default:
                // A null location is only logged, so lastLocation keeps its earlier value.
                Location location = (Location) obj;
                Logger logger = LocationTracker.log;
                logger.debug("Location found - " + location);
                if (location != null) {
                    LocationTracker.lastLocation = location;
                    MainLocationListener mainLocationListener = LocationTracker.listener;
                    // lastLocation has already been updated at this point, even when no listener
                    // is registered.
                    if (mainLocationListener != null) {
                        mainLocationListener.onLocationChanged(location);
                        break;
                    }
                }
                break;
        }
    }
}
