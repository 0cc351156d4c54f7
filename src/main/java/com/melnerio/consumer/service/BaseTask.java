/*
 * Wraps AsyncTask with logging and a chain of overridable hooks. doInBackground runs
 * performInBackground, which falls through to runInBackground and then runTask, and it maps a
 * caught ServerException to an integer outcome. onPostExecute then calls the success hooks for
 * outcome 0 and the failure hooks for anything else. Both onPostExecute and onCancelled end with
 * the finish hooks. The exception caught last stays in the error field for subclasses to read.
 */
package com.melnerio.consumer.service;

import android.os.AsyncTask;

import com.melnerio.consumer.beans.Outcome;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseTask extends AsyncTask {
    public final Logger LOG = LoggerFactory.getLogger(BaseTask.class);
    public String taskName;
    public ServerAgent.ServerException error;

    public void performInBackground(Object... params) {
        runInBackground(params);
    }

    // The subclasses override the hooks under these names; each default passes on to the next.
    public void runInBackground(Object[] params) {
        runTask(params);
    }

    public void runTask(Object[] params) {
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (taskName == null) {
            // The greedy regex keeps only the text after the last '$', so "class
            // a.b.Outer$LoadTask" becomes "LoadTask", while a name with no '$' is kept whole.
            taskName = this.getClass().toString().replaceAll(".*\\$(.*)", "$1");
        }
        String msg = "Running task: " + taskName;
        LOG.debug(msg);

        try {
            performInBackground(params);
        } catch (ServerAgent.ServerException e) {
            error = e;
            int outcome = error.errorCode;
            LOG.debug("NetworkAsyncTask: Error #" + outcome + ": " + error);
            // A server error becomes a failure only when Outcome.shouldReportToMelneRio accepts
            // its code; any other code returns 0 and is handled as a success.
            if (Outcome.shouldReportToMelneRio(outcome)) {
                return outcome;
            }
            return 0;
        }
        return 0;
    }

    public void onTaskFailed(int outcome) {
        onError(outcome);
    }

    public void onError(int outcome) {
        onFailure(outcome);
    }

    public void onFailure(int outcome) {
    }

    public void onTaskSucceeded() {
        onSuccess();
    }

    public void onSuccess() {
    }

    public void onTaskFinished() {
        onFinished();
    }

    public void onFinished() {
        onFinish();
    }

    public void onFinish() {
    }

    @Override
    public final void onCancelled(Object obj) {
        Integer outcome = (Integer) obj;
        String msg = "Cancelled task: " + taskName;
        LOG.debug(msg);
        onTaskFinished();
    }

    @Override
    public final void onPostExecute(Object obj) {
        Integer outcome = (Integer) obj;
        // Zero means success, and that includes server errors that doInBackground chose not to
        // report.
        if (outcome.intValue() == 0) {
            String msg = "Finished task successfully: " + taskName;
            LOG.debug(msg);
            onTaskSucceeded();
        } else {
            onTaskFailed(outcome);
        }
        onTaskFinished();
    }

    @Override
    public void onPreExecute() {
        taskName = this.getClass().toString().replaceAll(".*\\$(.*)", "$1");
        String msg = "Starting task: " + taskName;
        LOG.debug(msg);
    }
}
