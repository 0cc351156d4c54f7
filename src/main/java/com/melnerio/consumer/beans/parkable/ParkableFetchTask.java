/*
 * Base Runnable for parkable fetches. abort sets isCancelled and calls the subclass's onAbort.
 * onPostExecute hands the result to postExecute on the main thread through a Handler bound to the
 * main Looper.
 */
package com.melnerio.consumer.beans.parkable;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class ParkableFetchTask implements Runnable {

    protected int outcome = 0;
    protected boolean isCancelled;
    /**
     * Bound to the main Looper, so it can be created on any thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    protected OnFetchComplete onFinished;

    public ParkableFetchTask(OnFetchComplete onFinished) {
        this.onFinished = onFinished;
    }

    public interface OnFetchComplete<T extends Parkable> {
        void onComplete(int statusCode, List<T> parkableResponse);
    }

    public void abort() {
        isCancelled = true;
        onAbort();
    }

    public abstract void onAbort();

    public void onPostExecute(Integer result) {
        handler.post(() -> dispatchPostExecute(result));
    }

    public abstract void postExecute(Integer result);

    /**
     * Calls postExecute directly on the caller's thread, without going through the handler.
     */
    public static void deliverPostExecute(ParkableFetchTask fetchTask, Integer result) {
        fetchTask.dispatchPostExecute(result);
    }

    private void dispatchPostExecute(Integer result) {
        postExecute(result);
    }
}
