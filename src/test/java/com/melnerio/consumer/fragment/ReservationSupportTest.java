/*
 * Drives MainActivity against the stub server through the side menu's reservation support dialog.
 * The test opens the drawer, clicks the entry and finds the dialog among the activity's fragments.
 * A five-digit number is then rejected with an error and no started activity. The pk_reservation
 * of one of user 1's reservations is accepted and produces a SENDTO mail intent whose subject
 * carries that number.
 */
package com.melnerio.consumer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.core.view.GravityCompat;

import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/** Reservation support from the side menu: a six-digit reservation number mailed to support. */
@RunWith(RobolectricTestRunner.class)
public class ReservationSupportTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Resets the static preferences field before each test starts the server.
        com.google.gson.internal.AppSettings.preferences = null;
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // The controller stays null when a test fails before startMain, so the lifecycle teardown
        // is skipped. The static MainActivity.instance is cleared either way.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MainActivity.instance = null;
        server.stop();
    }

    @Test
    public void reservationNumberGoesToSupport() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        controller = Lots.startMain(server.store);
        MainActivity main = controller.get();
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        main.menuFragment.binding.reservationSupportContainer.performClick();
        // The condition never holds, so this simply waits out its limit of 50, giving the dialog
        // time to be added.
        Lots.waitFor(() -> false, 50);
        ReservationSupportFragment dialog = null;
        // If several fragments match, the last one wins. If none matches, dialog stays null and
        // the next line throws a NullPointerException.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReservationSupportFragment) {
                dialog = (ReservationSupportFragment) fragment;
            }
        }
        assertTrue(dialog.getDialog().isShowing());

        // "12345" has five digits, so submitting it sets the invalid-number error and starts no
        // activity.
        dialog.binding.inputField.setText("12345");
        dialog.binding.submitButton.performClick();
        assertEquals(context.getString(R.string.reservation_number_invalid), dialog.binding.inputLayout.getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        // the number of one of the user's reservations, as its receipt gives it
        String number = server.store.find("reservations", "user", "1").get("pk_reservation").getAsString();
        dialog.binding.inputField.setText(number);
        // Typing new text must clear the earlier error before the second submit.
        assertTrue(!dialog.binding.inputLayout.isErrorEnabled());

        dialog.binding.submitButton.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        // The expected subject is the string resource formatted with the same number.
        assertEquals(context.getString(R.string.reservation_support_subject, number), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
