/*
 * Creates the app's background LooperThread and starts it immediately, keeping a reference to it.
 */
package com.melnerio.consumer.utils;

import android.os.Handler;

import com.melnerio.consumer.activity.MainActivity;

import java.util.ArrayList;

import org.slf4j.LoggerFactory;

/**
 * Starts the app's background looper thread.
 */
public final class WorkerThreadManager {

    public final LooperThread thread;

    public WorkerThreadManager(MainActivity main) {
        LoggerFactory.getLogger(WorkerThreadManager.class);
        new ArrayList<>(10);
        // Handler() binds to the calling thread's looper, so the constructor must run on a thread
        // that has one.
        Handler handler = new Handler();
        thread = new LooperThread(this, handler);
        // The thread starts during construction; no separate start call is needed.
        thread.start();
    }

}
