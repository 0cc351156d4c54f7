/*
 * Opens the reservation screen for a lot taken from the Lots fixture in a fresh StubServer, signs
 * in a user, and drives the screen through Robolectric. open waits for the price-point list;
 * pricePoint finds a row by its duration label, and tapping a row flips to the summary fragment
 * held in selectedFragment. Tests then change entry and exit through the ConfirmDialog pickers via
 * pick, press reserve, and check the reservation the server appended (read by lastReservation as
 * the store's last entry) together with dialogs, toasts and started intents. controller is kept so
 * that a test can pause and resume the same activity.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import server.StubServer;

/** Reserving a lot: its price points, the summary, payment with the stored card, the receipt, and changed times. */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsTest {
    private Context context;
    private StubServer server;
    /**
     * Set by open, so a test can drive the same activity's lifecycle later, as the stored-card
     * test does with pause and resume.
     */
    private ActivityController<ReservationDetailsActivity> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Nulls the static preferences held by AppSettings so values from an earlier test are not
        // reused.
        com.google.gson.internal.AppSettings.preferences = null;
        server = StubServer.start();
        // Signs in the driver, whose stored card ending in 4242 the summary assertions expect.
        Lots.signIn(server.store, "driver@example.com", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen as the details screen's reserve button opens it, its price points listed. */
    private ReservationDetailsActivity open(String lotId) throws Exception {
        // Lots.facility builds the lot from the server's store, so edits a test makes to the store
        // before open change what the screen lists.
        Intent intent = new Intent(context, ReservationDetailsActivity.class).putExtra("facility", Lots.facility(server.store, lotId).getBundle());
        controller = Robolectric.buildActivity(ReservationDetailsActivity.class, intent).setup();
        ReservationDetailsActivity activity = controller.get();
        // Waits up to 10000 ms for the scroll view to be visible and for a "1 hour" row to exist,
        // which marks the price points as loaded.
        Lots.waitFor(() -> activity.binding.scrollView.getVisibility() == View.VISIBLE && pricePoint(activity, "1 hour") != null, 10000);
        return activity;
    }

    /**
     * Scans the text views of the flipper's first page for one whose text equals duration and
     * returns its parent, the clickable row; returns null when no row has that label.
     */
    private static View pricePoint(ReservationDetailsActivity activity, String duration) {
        for (TextView view : Lots.textViews(activity.binding.flipper.getChildAt(0))) {
            if (duration.contentEquals(view.getText())) {
                return (View) view.getParent();
            }
        }
        return null;
    }

    /**
     * Takes the last element as the newest reservation; with no reservations, index -1 makes the
     * get throw.
     */
    private static JsonObject lastReservation(Store store) {
        JsonArray reservations = store.list("reservations");
        return reservations.get(reservations.size() - 1).getAsJsonObject();
    }

    @Test
    public void reservesAPricePointWithTheStoredCard() throws Exception {
        ReservationDetailsActivity activity = open("1003");
        List<String> points = Lots.texts(activity.binding.flipper.getChildAt(0));
        assertTrue(points.toString(), points.contains("GUARANTEED SPOT"));
        assertTrue(points.contains("1 hour"));
        assertTrue(points.contains("1 day"));

        pricePoint(activity, "2 hours").performClick();
        // A condition that is never true makes waitFor just pause for 200 ms, giving the flip to
        // the summary time to happen.
        Lots.waitFor(() -> false, 200);
        // Child 1 of the flipper is the summary page for the chosen point.
        assertEquals(1, activity.flipper.getDisplayedChild());
        List<String> summary = Lots.texts(activity.selectedFragment.getView());
        assertTrue(summary.toString(), summary.contains("Guaranteed Spot"));
        assertTrue(summary.contains("Alex Driver-**** **** **** 4242"));
        // The service_fee string takes dollars and cents as separate arguments, here "$1" and
        // "50".
        assertTrue(summary.contains(context.getString(R.string.service_fee, "$1", "50")));
        // The whole-dollar part of the price appears as its own text, "$11.".
        assertTrue(summary.contains("$11."));
        assertTrue(activity.selectedFragment.binding.reserveButton.isEnabled());

        int before = server.store.list("reservations").size();
        // The earliest start the test accepts is five minutes from the click; the check below
        // allows one minute of slack under it.
        long earliest = System.currentTimeMillis() + 5 * 60000L;
        activity.selectedFragment.binding.reserveButton.performClick();
        // The receipt dialog is awaited as the sign that the reservation call has returned.
        Lots.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);

        // The server has the reservation, entering no sooner than five minutes from now.
        assertEquals(before + 1, server.store.list("reservations").size());
        JsonObject reservation = lastReservation(server.store);
        assertEquals("1003", Store.string(reservation, "pk_lot"));
        assertEquals("503", Store.string(reservation, "pk_reservation_product"));
        // Duration is in minutes, so the 2-hour point gives 120.
        assertEquals(120, reservation.get("duration").getAsInt());
        assertEquals("**** **** **** 4242", Store.string(reservation, "paid_with"));
        long start = Store.parse(Store.INSTANT, Store.string(reservation, "start"), Store.UTC).getTime();
        assertTrue(start >= earliest - 60000L);

        // The receipt: viewing its details opens the reservation's page and closes the screen.
        Dialog receipt = ShadowDialog.getLatestDialog();
        List<String> texts = Lots.texts(receipt.getWindow().getDecorView());
        assertTrue(texts.contains(context.getString(R.string.reservation_successful)));
        ((AlertDialog) receipt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Lots.waitFor(() -> false, 100);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page opened is the reservation's own details_url from the server record.
        assertEquals(Store.string(reservation, "details_url"), page.getStringExtra("uri"));
        assertEquals(context.getString(R.string.reservation), page.getStringExtra("title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pricePointsLeaveOutMissingRatesAndShorterOnesAtTheSamePrice() throws Exception {
        // The rates are set on lot 1003's first product before the screen opens; the last is null
        // and two neighbours share 10.0. Going by the test's name, the null rate and the shorter
        // of the equal pair are dropped, which the assertions expect to remove "2 hours" and "1
        // day".
        JsonArray rates = new JsonArray();
        for (Double rate : new Double[] {6.0, 10.0, 10.0, 17.0, 19.0, 21.0, 23.0, null}) {
            rates.add(rate);
        }
        server.store.find("lots", "id", "1003").getAsJsonArray("products").get(0).getAsJsonObject().add("rates", rates);
        ReservationDetailsActivity activity = open("1003");

        List<String> points = Lots.texts(activity.binding.flipper.getChildAt(0));
        assertTrue(points.toString(), points.contains("1 hour"));
        assertTrue(points.contains("4 hours"));
        assertTrue(points.contains("16 hours"));
        assertFalse(points.contains("2 hours"));
        assertFalse(points.contains("1 day"));
    }

    @Test
    public void aFlatProductListedFirstLeavesTheNextOneItsDurations() throws Exception {
        JsonArray products = server.store.find("lots", "id", "1001").getAsJsonArray("products");
        // Rotates the product list: the product that came first in the fixture moves to the end,
        // changing which product the screen reads first.
        products.add(products.remove(0));
        ReservationDetailsActivity activity = open("1001");

        List<String> points = Lots.texts(activity.binding.flipper.getChildAt(0));
        // Both durations must still be offered after the reorder.
        assertTrue(points.toString(), points.contains("2 hours"));
        assertTrue(points.contains("1 day"));
    }

    /**
     * Opens a picker by clicking its wrapper, waits up to a second for the ConfirmDialog fragment
     * with that tag, sets its date and time from time, and confirms. It then waits up to ten
     * seconds for the primary progress view to hide, which covers any repricing the confirm
     * starts.
     */
    private static ConfirmDialog pick(ReservationDetailsActivity activity, View wrapper, String tag, Calendar time) throws Exception {
        wrapper.performClick();
        Lots.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 1000);
        ConfirmDialog dialog = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.datePicker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        dialog.timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        dialog.timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Lots.waitFor(() -> activity.binding.primaryProgress.getVisibility() != View.VISIBLE, 10000);
        return dialog;
    }

    @Test
    public void changedEntryAndExitArePricedByTheServer() throws Exception {
        ReservationDetailsActivity activity = open("1003");
        pricePoint(activity, "2 hours").performClick();
        Lots.waitFor(() -> false, 200);

        // Entry is tomorrow at 10:00 local time, which is in the future whatever hour the test
        // runs.
        Calendar entry = Calendar.getInstance();
        entry.add(Calendar.DATE, 1);
        entry.set(Calendar.HOUR_OF_DAY, 10);
        entry.set(Calendar.MINUTE, 0);
        pick(activity, activity.selectedFragment.binding.entryDateWrapper, "ENTRY_DATE_PICKER", entry);
        // The entry moved, keeping the two hours.
        assertEquals(new SimpleDateFormat("h:mm a").format(entry.getTime()), activity.selectedFragment.binding.entryTime.getText().toString());
        // Moving the entry keeps the 2-hour point: 120 minutes at its rate of 10.0.
        assertEquals(120, activity.selectedFragment.customPrice.duration);
        assertEquals(10.0f, activity.selectedFragment.customPrice.rate, 0.001f);

        Calendar exit = (Calendar) entry.clone();
        // Exit four hours after entry gives 240 minutes, which the server prices at $15, shown as
        // "$15.".
        exit.add(Calendar.HOUR_OF_DAY, 4);
        pick(activity, activity.selectedFragment.binding.outDateWrapper, "OUT_DATE_PICKER", exit);
        assertEquals(240, activity.selectedFragment.customPrice.duration);
        assertEquals("$15.", activity.selectedFragment.binding.priceMain.getText().toString());
        assertEquals(new SimpleDateFormat("h:mm a").format(exit.getTime()), activity.selectedFragment.binding.outTime.getText().toString());

        int before = server.store.list("reservations").size();
        // Keeps the current dialog so the wait below can tell when a new one, the receipt,
        // replaces it.
        Dialog shown = ShadowDialog.getLatestDialog();
        activity.selectedFragment.binding.reserveButton.performClick();
        Lots.waitFor(() -> ShadowDialog.getLatestDialog() != shown, 10000);
        assertEquals(before + 1, server.store.list("reservations").size());
        JsonObject reservation = lastReservation(server.store);
        assertEquals(240, reservation.get("duration").getAsInt());
        // Compares whole minutes, because entry still holds the seconds and milliseconds from
        // getInstance while the picker takes only hour and minute.
        assertEquals(entry.getTimeInMillis() / 60000L,
                Store.parse(Store.INSTANT, Store.string(reservation, "start"), Store.UTC).getTime() / 60000L);
    }

    @Test
    public void entryInThePastOrExitBeforeEntryIsRefused() throws Exception {
        ReservationDetailsActivity activity = open("1003");
        pricePoint(activity, "2 hours").performClick();
        Lots.waitFor(() -> false, 200);
        // The entry shown before the bad pick, used to prove that the refused value did not
        // replace it.
        String shownEntry = activity.selectedFragment.binding.entryTime.getText().toString();

        Calendar past = Calendar.getInstance();
        // Two hours ago is before now, so the pick is refused with an error dialog and the shown
        // entry stays.
        past.add(Calendar.HOUR_OF_DAY, -2);
        pick(activity, activity.selectedFragment.binding.entryDateWrapper, "ENTRY_DATE_PICKER", past);
        List<String> error = Lots.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(error.contains(context.getString(R.string.start_date_must_be_after_current_time_after_out_time)));
        assertEquals(shownEntry, activity.selectedFragment.binding.entryTime.getText().toString());
        // Closes the first error before the exit pick.
        ShadowDialog.getLatestDialog().dismiss();

        // Three hours ago is earlier than the kept entry, so the exit is refused as coming before
        // the start.
        past.add(Calendar.HOUR_OF_DAY, -1);
        pick(activity, activity.selectedFragment.binding.outDateWrapper, "OUT_DATE_PICKER", past);
        error = Lots.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(error.contains(context.getString(R.string.end_date_must_be_before_start_date)));
    }

    @Test
    public void aReservationTheServerRefusesShowsItsReason() throws Exception {
        ReservationDetailsActivity activity = open("1003");
        pricePoint(activity, "2 hours").performClick();
        Lots.waitFor(() -> false, 200);
        // Meanwhile the last spaces of the product went.
        server.store.find("lots", "id", "1003").getAsJsonArray("products").get(0).getAsJsonObject().addProperty("spaces", 0);
        int before = server.store.list("reservations").size();

        activity.selectedFragment.binding.reserveButton.performClick();
        // The server's refusal shows in a dialog fragment tagged ALERT_DIALOG, awaited for up to
        // ten seconds.
        Lots.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ALERT_DIALOG") != null, 10000);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ALERT_DIALOG"));
        List<String> error = Lots.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(error.toString(), error.toString().contains("No spaces are left for this product on that day."));
        // a configuration change re-creates the dialog with its reason
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        error = Lots.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(error.toString(), error.toString().contains("No spaces are left for this product on that day."));
        // Nothing is stored, reserve stays enabled for another try, and the screen stays open.
        assertEquals(before, server.store.list("reservations").size());
        assertTrue(activity.selectedFragment.binding.reserveButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAStoredCardTheUserAddsOneFirst() throws Exception {
        // Signing in the staff account replaces the driver; as the test's name states, this user
        // has no stored card, so reserve starts disabled.
        Lots.signIn(server.store, "staff@example.com", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ReservationDetailsActivity activity = open("1003");
        pricePoint(activity, "1 hour").performClick();
        Lots.waitFor(() -> false, 200);
        assertFalse(activity.selectedFragment.binding.reserveButton.isEnabled());

        // The card row opens the payment picker, which offers to add a card from the reservation.
        activity.selectedFragment.binding.cardInfo.performClick();
        // The picker shows by making its root layout visible, and its add-card label reads
        // add_card_reservation.
        assertEquals(View.VISIBLE, activity.paymentDialog.rootLayout.getVisibility());
        assertEquals(context.getString(R.string.add_card_reservation), activity.paymentDialog.binding.addCardText.getText().toString());
        activity.paymentDialog.binding.ccardLayout.performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card screen is told it came from a reservation through RESERVATION_DETAIL, the same
        // extra CardTest's openCardForm sets.
        assertTrue(card.getBooleanExtra("RESERVATION_DETAIL", false));

        // Back from the card screen with a card stored: it is the payment, and reserving is on.
        com.melnerio.consumer.beans.User user = new com.melnerio.consumer.beans.User();
        user.cardNumber = "**** **** **** 1881";
        user.cardName = "Sam Staff";
        user.saveToPreferences();
        controller.pause().resume();
        assertTrue(Lots.texts(activity.selectedFragment.getView()).contains("Sam Staff-**** **** **** 1881"));
        assertTrue(activity.selectedFragment.binding.reserveButton.isEnabled());
    }
}
