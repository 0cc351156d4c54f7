/*
 * Runs a BaseTask subclass whose background step is ServerAgent.fetchUser against the stub server.
 * The subclass records the order of its onSuccess, onError and onFinished hooks, and whether each
 * ran on the main looper. The run helper saves the credentials, executes the task and pumps the
 * main looper until "finished" appears. A correct password gives success then finished. A wrong
 * one gives the server's 401 message then finished.
 */
package com.melnerio.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnerio.consumer.beans.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A task as the app writes them: the user fetch in the background, the hooks under the names tasks override. */
    private static final class FetchUserTask extends BaseTask {
        final List<String> hooks = new ArrayList<>();

        @Override
        public void runInBackground(Object[] params) {
            ServerAgent.fetchUser();
        }

        @Override
        public void onSuccess() {
            record("success");
        }

        @Override
        public void onError(int outcome) {
            record("error " + outcome + ": " + error.getMessage());
        }

        @Override
        public void onFinished() {
            record("finished");
        }

        private void record(String hook) {
            // A hook that runs off the main looper gets a suffix, so the expected lists fail
            // unless every hook runs on the main thread.
            hooks.add(Looper.myLooper() == Looper.getMainLooper() ? hook : hook + " off the main thread");
        }
    }

    /**
     * Polls up to 2000 times with 10 ms sleeps (about 20 s), idling the main looper each round so
     * that hooks posted there run. It returns whatever was recorded, even if "finished" never
     * came.
     */
    private static List<String> run(String email, String password) throws InterruptedException {
        User user = new User();
        user.email = email;
        user.password = password;
        user.saveToPreferences();
        FetchUserTask task = new FetchUserTask();
        task.execute();
        for (int i = 0; i < 2000 && !task.hooks.contains("finished"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return task.hooks;
    }

    @Test
    public void successThenFinishedOnTheMainThread() throws InterruptedException {
        assertEquals(Arrays.asList("success", "finished"), run("driver@example.com", "parkit123"));
    }

    @Test
    public void errorWithTheEnvelopeThenFinishedOnTheMainThread() throws InterruptedException {
        // onError receives the code 401, and the task's error carries the message text from the
        // server's reply.
        assertEquals(Arrays.asList("error 401: Unable to log in with the provided credentials.", "finished"),
                run("driver@example.com", "parkit"));
    }
}
