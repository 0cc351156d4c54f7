/*
 * Starts SplashScreenActivity for a saved, logged-in user and waits until the stub server's store
 * holds a push_tokens record with the device's messaging token. It then checks that the record
 * belongs to user "1".
 */
package com.melnerio.consumer.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.melnerio.consumer.activity.SplashScreenActivity;
import com.melnerio.consumer.beans.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TokenUploadTaskTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startOfASignedInUserUploadsThePushToken() throws Exception {
        User user = new User();
        user.email = "driver@example.com";
        user.token = "6f1c2d0e9a7b4c3d8e5f60718293a4b5c6d7e8f9";
        user.loggedIn = true;
        user.saveToPreferences();
        // getResult is read at once, without waiting on the task.
        String pushToken = FirebaseMessaging.getInstance().getToken().getResult();

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        JsonObject stored = null;
        // Polls up to 2000 rounds, idling the main looper and sleeping 10 ms each time. It reads
        // the store while holding the store object's monitor.
        for (int i = 0; i < 2000 && stored == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            synchronized (server.store) {
                stored = server.store.find("push_tokens", "token", pushToken);
            }
        }
        // stored stays null if no upload arrived within the loop.
        assertEquals("1", Store.string(stored, "user"));
    }
}
