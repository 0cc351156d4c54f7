package com.melnerio.consumer.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.ServerAgent;

import java.util.function.BooleanSupplier;

/** Waits for background work against the stand-in server; signs a seed user in as LoginTask leaves it. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void signIn(String email, String password) {
        User user = new User();
        user.email = email;
        user.password = password;
        user.saveToPreferences();
        ServerAgent.fetchUser();
        user = new User();
        user.loggedIn = true;
        user.password = "";
        user.saveToPreferences();
    }
}
