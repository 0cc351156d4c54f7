package com.melnerio.consumer.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.ServerAgent;

import java.util.function.BooleanSupplier;

/**
 * Waits for background work against the stand-in server; signs a seed user in as LoginTask leaves it; opens a screen
 * from the main screen's side menu.
 */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    static void waitUntil(String what, BooleanSupplier done) {
        // Background calls get up to 20 seconds before the test fails with the name of what it
        // waited for.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Callbacks posted to the main looper only run when it is drained, so it is drained on
            // every pass before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep lets background threads make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown as an error so the test fails instead of silently continuing.
                throw new AssertionError(e);
            }
        }
    }

    static void signIn(String email, String password) {
        User user = new User();
        user.email = email;
        user.password = password;
        user.saveToPreferences();
        // The credentials are saved first so the fetch can use them.
        ServerAgent.fetchUser();
        // A fresh User is read so the first object's stale fields do not overwrite what the fetch
        // saved.
        user = new User();
        user.loggedIn = true;
        // The password is cleared once signed in, as a real sign-in leaves it.
        user.password = "";
        user.saveToPreferences();
    }

    /**
     * Taps an entry of the main screen's side menu and returns the screen it starts. Robolectric draws nothing, so the
     * drawer's slide animations never run: the drawer is opened and closed without them, and closing it runs the
     * navigation the entry left behind.
     */
    static Intent fromSideMenu(MainActivity main, View entry) {
        main.drawerLayout.openDrawer(Gravity.LEFT, false);
        // Drained so the drawer's open state and any posted work settle before the entry is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        entry.performClick();
        main.drawerLayout.closeDrawer(Gravity.LEFT, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // what the main screen started before (its permission request) is not the entry's
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return started;
    }
}
