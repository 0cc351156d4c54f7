package com.melnerio.consumer.utils;

import android.location.Location;

import androidx.appcompat.widget.z3_2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.melnerio.consumer.activity.MainLocationListener;

import components.DependencyContainer;
import components.InstanceFactory;
import components.LazyValue;
import executors.MainThreadExecutor;
import logging.Logger;
import platforminfo.LibraryVersion;
import platforminfo.UserAgentPublisher;
import platforminfo.VersionRegistrar;
import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.SuccessListener;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class serves several callback roles. The mode picks the branch in each method, and the same
 * number means something different in each interface.
 */
public final class FirebaseCallback implements CompletionListener, SuccessListener, FailureListener, InstanceFactory {
    public final int mode;

    public FirebaseCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Modes 2 and 4 are topic failures. Every other mode is treated as a failed location
        // lookup.
        switch (this.mode) {
            case 2:
                FcmTopics.logger.logFailure();
                return;
            case 4:
                FcmTopics.logger.logFailure();
                return;
            default:
                LocationTracker.log.error("No location found");
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.k()) {
            Exception exception = task.getException();
            FcmTopics.logger.warn(exception);
        } else {
            // The result is taken as the messaging token string and uploaded off the main thread.
            new TokenUploadTask().execute(new String[]{(String) task.getResult()});
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Modes 1 and 3 report topic changes. Any other mode expects obj to be a Location or null.
        switch (this.mode) {
            case 1:
                FcmTopics.logger.info("Unsubscribed to topic successfully");
                return;
            case 3:
                FcmTopics.logger.info("Subscribed to topic successfully");
                return;
            default:
                Location location = (Location) obj;
                Logger logger = LocationTracker.log;
                logger.debug("Location found - " + location);
                // A null location leaves lastLocation as it was and does not notify the listener.
                if (location != null) {
                    LocationTracker.lastLocation = location;
                    MainLocationListener mainLocationListener = LocationTracker.listener;
                    if (mainLocationListener != null) {
                        mainLocationListener.onLocationChanged(location);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final Object create(DependencyContainer dependencies) {
        // Modes 0 to 6 each return one component, and any other mode builds the user-agent
        // publisher.
        switch (this.mode) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                // Mode 3 always returns the main-thread executor. The lazy value is read but not
                // used.
                LazyValue executor = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            case 4:
                return TransportRegistrar.a((z3_2) dependencies);
            case 5:
                return FirebaseInstallationsRegistrar.a((z3_2) dependencies);
            case 6:
                return FirebaseMessagingRegistrar.a((z3_2) dependencies);
            default:
                z3_2 container = (z3_2) dependencies;
                Set versions = container.g(LibraryVersion.class);
                VersionRegistrar registrar = VersionRegistrar.instance;
                // Double-checked creation. The second read inside the lock stops two threads from
                // each creating a registrar.
                if (registrar == null) {
                    synchronized (VersionRegistrar.class) {
                        registrar = VersionRegistrar.instance;
                        if (registrar == null) {
                            registrar = new VersionRegistrar(0);
                            VersionRegistrar.instance = registrar;
                        }
                    }
                }
                return new UserAgentPublisher(versions, registrar);
        }
    }
}
