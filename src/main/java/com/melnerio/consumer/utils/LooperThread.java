/*
 * Background HandlerThread named after its class and kept together with the WorkerThreadManager
 * that created it. When its looper is ready it creates a Handler bound to that looper.
 */
package com.melnerio.consumer.utils;

import android.os.Handler;
import android.os.HandlerThread;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler thread started by a {@link WorkerThreadManager}.
 */
public final class LooperThread extends HandlerThread {

    public final WorkerThreadManager owner;
    public final Logger log = LoggerFactory.getLogger(LooperThread.class);

    public LooperThread(WorkerThreadManager queue, Handler handler) {
        // The thread name is the simple class name, "LooperThread".
        super(LooperThread.class.getSimpleName());
        owner = queue;
    }

    @Override
    public final void onLooperPrepared() {
        // Runs on the new thread once its looper exists; the Handler created here is not stored.
        new Handler(this.getLooper());
    }
}
