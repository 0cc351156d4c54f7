/*
 * Drives the staff timesheet screens under Robolectric against a local stub server, then checks
 * the "clocks" records that reach the server's store. Before each test, process state is reset, a
 * staff user is signed in and the server is started. The form tests enter a shift through the
 * clock-in and clock-out steps. The summary tests read, filter and open the server's list of
 * shifts. The helper shown() must be called again after each step, because the activity puts a
 * different TimeSheetFragment in its holder for each step. The assertions treat five clocks as the
 * store's starting count, so a count of five means nothing was added.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.TimeSheetFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Timesheets: a staff member enters a shift (clock-in, then clock-out) and reads the server's timesheet. */
@RunWith(RobolectricTestRunner.class)
public class TimeSheetTest {
    /**
     * Application from Robolectric, used to resolve string resources and to build the intents that
     * start the screens.
     */
    private Application context;
    /**
     * Started fresh in setUp and stopped in tearDown, so every test reads a store holding only the
     * starting clocks plus whatever that test sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Resets process-wide state before the sign-in, so the signed-in staff user is in place
        // for every test.
        StaffTests.newProcess();
        StaffTests.signInStaff();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Stops the server after every test, so the next test's StubServer.start() begins with a
        // new store.
        server.stop();
    }

    private static TimeSheetFragment shown(TimeSheetActivity activity) {
        // The fragment is looked up each time rather than kept, because the clock-in and clock-out
        // steps are separate fragments in the same holder.
        return (TimeSheetFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** Picks a day and a time with the form's date-then-time pickers. */
    private static void pick(TimeSheetFragment form, int year, int month, int day, int hour, int minute) {
        // On this form the cancel button opens the date picker; the cast on the next line fails if
        // any other dialog is the latest one.
        form.binding.cancelButton.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date dialog's positive handler run and open the time picker; without it
        // the next getLatestDialog() would still return the date dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the form applies the picked time, for example the duration in the footer,
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets only a date, taken from the given Calendar, on the latest date dialog; used for the
     * summary's from and to pickers, which open no time picker.
     */
    private static void pickDay(Calendar day) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns a local wall-clock time into the UTC minute text the server stores; for example, in a
     * zone five hours behind UTC, (2025, MAY, 5, 8, 0) gives "2025-05-05T13:00"; months are
     * zero-based, so Calendar.MAY is 4.
     */
    private static String utc(int year, int month, int day, int hour, int minute) {
        Calendar local = Calendar.getInstance();
        local.set(year, month, day, hour, minute, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(local.getTime());
    }

    @Test
    public void shiftEnteredInTheFormIsClockedInAndOut() throws Exception {
        // Each pick keeps the seconds of the moment its picker opened: both are made within one minute.
        while (Calendar.getInstance().get(Calendar.SECOND) > 40) {
            Thread.sleep(100);
        }
        TimeSheetActivity activity = StaffTests.launch(TimeSheetActivity.class, new Intent(context, TimeSheetActivity.class));
        TimeSheetFragment clockIn = shown(activity);
        // The first step the activity shows is the clock-in form.
        assertEquals(context.getString(R.string.clock_in), clockIn.binding.titleText.getText().toString());
        pick(clockIn, 2025, Calendar.MAY, 5, 8, 0);
        // The secondary button accepts the clock-in and moves the activity to the clock-out step,
        // which the title check below confirms.
        clockIn.binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TimeSheetFragment clockOut = shown(activity);
        assertEquals(context.getString(R.string.clock_out), clockOut.binding.titleText.getText().toString());
        pick(clockOut, 2025, Calendar.MAY, 5, 16, 30);
        // The footer shows the shift length: 16:30 minus 08:00 is 8 h 30 min, shown as "08:30".
        assertEquals("08:30", clockOut.binding.footerText.getText().toString());
        clockOut.binding.secondaryButton.performClick();

        // The button is enabled again once the push has finished, so this waits for that rather
        // than for a fixed time.
        StaffTests.waitFor(() -> clockOut.binding.secondaryButton.isEnabled(), 30000);
        JsonObject clock = null;
        // Keeps the last clock whose start begins with "2025-05"; the seed shift this file reads
        // starts in April, so only the clock this test sent can match.
        for (JsonElement element : server.store.list("clocks")) {
            if (element.getAsJsonObject().get("start").getAsString().startsWith("2025-05")) {
                clock = element.getAsJsonObject();
            }
        }
        assertNotNull(clock);
        // The store records the signed-in staff user as "2".
        assertEquals("2", clock.get("user").getAsString());
        // Uses a prefix match because utc() stops at minutes, while the stored text can carry
        // seconds or more.
        assertTrue(clock.get("start").getAsString().startsWith(utc(2025, Calendar.MAY, 5, 8, 0)));
        assertTrue(clock.get("stop").getAsString().startsWith(utc(2025, Calendar.MAY, 5, 16, 30)));
        assertEquals(context.getString(R.string.clock_time_pushed_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromTheClockOutStepReturnsToTheClockIn() {
        TimeSheetActivity activity = StaffTests.launch(TimeSheetActivity.class, new Intent(context, TimeSheetActivity.class));
        pick(shown(activity), 2025, Calendar.MAY, 5, 8, 0);
        shown(activity).binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the clock-out step goes back to the clock-in step, and the activity's clockState
        // must follow it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.clock_in), shown(activity).binding.titleText.getText().toString());
        assertEquals(ClockEvent.CLOCK_IN, activity.clockState);
    }

    @Test
    public void summaryListsTheServersTimesheetAndClocksInFromItsMenu() throws Exception {
        TimeSheetActivity form = StaffTests.launch(TimeSheetActivity.class, new Intent(context, TimeSheetActivity.class));
        // Robolectric records the started intent instead of opening the summary, so the test
        // checks that intent and then launches the summary from it.
        form.findViewById(R.id.timesheet_summary).performClick();
        Intent summaryIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(TimeSheetSummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());

        TimeSheetSummaryActivity summary = StaffTests.launch(TimeSheetSummaryActivity.class, summaryIntent);
        // Waits for the five starting clocks to load as five rows.
        StaffTests.waitFor(() -> summary.adapter.getItemCount() == 5, 30000);
        RecyclerView list = summary.binding.timeSheetList;
        list.measure(0, 0);
        // Measuring and laying out the list makes the RecyclerView create and bind its rows;
        // without this getChildCount() is 0. The 4000 px height fits all five rows.
        list.layout(0, 0, 1080, 4000);
        List<String> shown = Lots.texts(list);
        // Each seed shift lasted 8 h 10 min.
        assertTrue(shown.toString(), shown.contains("08:10"));

        // A tap on the third seed shift's row opens that day's shifts: its date, clock-in, clock-out (a time) and hours.
        SimpleDateFormat seed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The seed times are parsed as UTC and formatted in the default zone, so the expected
        // texts match what the app shows on this machine.
        seed.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar day = Calendar.getInstance();
        day.setTime(seed.parse("2025-04-23T14:03:00"));
        // Produces text such as "Apr 23, 2025"; in a zone far from UTC the local day can differ
        // from the UTC day.
        String date = new SimpleDateFormat("MMM dd, yyyy").format(day.getTime());
        List<String> third = List.of(date, new SimpleDateFormat("HH:mm").format(day.getTime()),
                new SimpleDateFormat("HH:mm").format(seed.parse("2025-04-23T22:13:00")), "08:10");
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches only if its texts equal the four expected strings exactly and in
            // order.
            if (Lots.texts(list.getChildAt(i)).equals(third)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(shown.toString(), row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView dayList = dialog.findViewById(R.id.timesheet_date_list);
        dayList.measure(0, 0);
        dayList.layout(0, 0, 1080, 2000);
        // The day dialog must list the same four texts as the summary row it was opened from.
        assertEquals(third, Lots.texts(dayList));
        dialog.findViewById(R.id.dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // The from and to pickers keep the shifts that began on the local day of the third seed shift.
        summary.binding.selectDateFrom.performClick();
        pickDay(day);
        // With only the from date set, three of the five seed shifts are left; setting the to date
        // to the same day then leaves one.
        StaffTests.waitFor(() -> summary.adapter.getItemCount() == 3, 30000);
        summary.binding.selectDateTo.performClick();
        pickDay(day);
        StaffTests.waitFor(() -> summary.adapter.getItemCount() == 1, 30000);

        // The action bar's "clock in" item.
        Menu menu = shadowOf(summary).getOptionsMenu();
        // Runs the menu item as a tap would; clocking in from here sends a sixth clock, added
        // after the five starting ones.
        menu.performIdentifierAction(R.id.clock_in_menu, 0);
        StaffTests.waitFor(() -> server.store.list("clocks").size() == 6, 30000);
        JsonObject open = server.store.list("clocks").get(5).getAsJsonObject();
        assertEquals("2", open.get("user").getAsString());
        // An open clock has no stop time: the field is either missing or JSON null.
        assertTrue(open.get("stop") == null || open.get("stop").isJsonNull());
    }

    @Test
    public void aDaysShiftsStayShownWhenTheScreenTurns() throws Exception {
        // Built through a controller rather than StaffTests.launch, so that the test can recreate
        // the activity later.
        ActivityController<TimeSheetSummaryActivity> controller = Robolectric.buildActivity(TimeSheetSummaryActivity.class,
                new Intent(context, TimeSheetSummaryActivity.class)).setup();
        StaffTests.waitFor(() -> controller.get().adapter.getItemCount() == 5, 30000);
        RecyclerView list = controller.get().binding.timeSheetList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView dayList = ShadowDialog.getLatestDialog().findViewById(R.id.timesheet_date_list);
        dayList.measure(0, 0);
        dayList.layout(0, 0, 1080, 2000);
        List<String> shifts = Lots.texts(dayList);
        assertFalse(shifts.isEmpty());

        // recreate() destroys and rebuilds the activity, as a screen rotation does; the dialog
        // read afterwards must be showing and list the same shifts.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dayList = dialog.findViewById(R.id.timesheet_date_list);
        dayList.measure(0, 0);
        dayList.layout(0, 0, 1080, 2000);
        assertEquals(shifts, Lots.texts(dayList));
    }

    @Test
    public void aClockOutWithoutAClockInAfterTheScreenTurnsIsRefused() {
        ActivityController<TimeSheetActivity> controller = Robolectric.buildActivity(TimeSheetActivity.class,
                new Intent(context, TimeSheetActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm fills the clock-in with the current time, and the secondary button moves on to
        // the clock-out step.
        shown(controller.get()).binding.confirmButton.performClick();
        shown(controller.get()).binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked clock-in is not kept when the screen turns; "now" then sets the clock-out alone.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, confirm and the secondary button try to send a clock-out that has no
        // clock-in.
        shown(controller.get()).binding.confirmButton.performClick();
        shown(controller.get()).binding.secondaryButton.performClick();
        assertEquals(context.getString(R.string.clock_in_missing), ShadowToast.getTextOfLatestToast());
        // The store still holds only the five starting clocks, so nothing was sent.
        assertEquals(5, server.store.list("clocks").size());
    }

    @Test
    public void aClockOutBeforeTheClockInIsRefused() {
        TimeSheetActivity activity = StaffTests.launch(TimeSheetActivity.class, new Intent(context, TimeSheetActivity.class));
        pick(shown(activity), 2025, Calendar.MAY, 5, 8, 0);
        shown(activity).binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeSheetFragment clockOut = shown(activity);
        // A clock-out at 07:00 on the same day is one hour before the 08:00 clock-in.
        pick(clockOut, 2025, Calendar.MAY, 5, 7, 0);
        clockOut.binding.secondaryButton.performClick();
        // No looper idle is needed, because the refusal toast is shown directly from the click.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The clock-out time must be after the clock-in time"));
        // The button stays enabled after the refusal, so the user can pick again.
        assertTrue(clockOut.binding.secondaryButton.isEnabled());
        assertEquals(5, server.store.list("clocks").size());
    }
}
