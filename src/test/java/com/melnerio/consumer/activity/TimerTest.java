/*
 * Exercises the parking timer end to end. TimerActivity lets the user pick a duration and returns
 * it in seconds as "duration". The main screen's ParkingTimer counts that time down in the menu
 * fragment's bar and marks the car on the map. While the main screen is paused, it schedules
 * alarms that post notifications. Static state is cleared around each test:
 * AppSettings.preferences before it, and MainActivity.instance after it. This keeps a timer or
 * main screen from one test out of the next.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ParkingTimer;
import com.melnerio.consumer.utils.LocationTracker;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The parking timer: picked from the side menu, counted down on the main screen, with alarms while the app is away. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private Context context;
    private StubServer server;
    /**
     * Set by startMain(), or assigned directly as in timerScreenRules, so that tearDown can take
     * the main screen through its lifecycle to destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clears cached preferences, so a timer expiration stored by an earlier test is not read
        // back.
        com.google.gson.internal.AppSettings.preferences = null;
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pausing, stopping and destroying runs the main screen's own teardown before the next
            // test.
            controller.pause().stop().destroy();
        }
        // Clears the static main-screen reference, so the next test starts with no main screen
        // recorded.
        MainActivity.instance = null;
        server.stop();
    }

    private MainActivity startMain() throws Exception {
        controller = Lots.startMain(server.store);
        return controller.get();
    }

    /** Picks hours and minutes in the timer screen's dialog. */
    private static TimerActivity pick(Intent intent, int hours, int minutes) throws Exception {
        // setup() takes the activity to resumed, and the timer screen then shows its time picker
        // by itself.
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, intent).setup().get();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hours, minutes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this only spends its 50 ms timeout before the result is
        // checked.
        Lots.waitFor(() -> false, 50);
        return timer;
    }

    @Test
    public void timerFromTheMenuCountsDownAndMarksTheCar() throws Exception {
        MainActivity main = startMain();
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        main.menuFragment.binding.parkingTimerContainer.performClick();
        // The entry runs once the drawer has closed.
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TimerActivity.class.getName(), request.intent.getComponent().getClassName());
        // Request code 2 is the one the main screen uses when it starts the timer screen.
        assertEquals(2, request.requestCode);

        TimerActivity timer = pick(request.intent, 0, 30);
        assertTrue(timer.isFinishing());
        // 0 h 30 min gives 30 × 60 = 1800 seconds.
        assertEquals(1800, shadowOf(timer).getResultIntent().getIntExtra("duration", 0));
        // Hands the timer screen's result back to the main screen as if the timer screen had
        // returned it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(timer).getResultIntent());
        Lots.waitFor(() -> main.menuFragment.binding.timerText.getText().length() > 0, 3000);

        assertEquals(View.VISIBLE, main.menuFragment.binding.timerBarContainer.getVisibility());
        String left = main.menuFragment.binding.timerText.getText().toString();
        // Either text passes, because one second may elapse before the first countdown text is
        // set.
        assertTrue(left, left.equals("30 minutes remaining") || left.equals("29 minutes 59 seconds remaining"));
        ParkingTimer parkingTimer = main.menuFragment.parkingTimer;
        assertEquals(context.getString(R.string.your_car_is_here), parkingTimer.savedSpotMarker.getTitle());
        assertEquals(32.7810, parkingTimer.savedSpotMarker.getPosition().latitude, 1e-6);

        // Stopping asks first, then hides the bar and the marker.
        main.menuFragment.binding.timerStopButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Lots.waitFor(() -> false, 50);
        assertEquals(View.GONE, main.menuFragment.binding.timerBarContainer.getVisibility());
        assertNull(parkingTimer.savedSpotMarker);
        // Stopping resets the stored expiration to 0, which the test takes to mean that no timer
        // runs.
        assertEquals(0, com.google.gson.internal.AppSettings.parkingTimerExpiration);
    }

    @Test
    public void awayFromTheAppAlarmsWarnFiveMinutesBeforeAndAtExpiry() throws Exception {
        MainActivity main = startMain();
        // The expiry time is in epoch seconds, 1200 s (20 min) from now; it is taken just before
        // start(), so the checks allow a 2 s margin.
        long expiry = System.currentTimeMillis() / 1000 + 1200;
        main.menuFragment.parkingTimer.start(1200, true);

        // Pausing the main screen is what schedules the alarm, so the alarm check comes after
        // this.
        controller.pause();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm warning = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, warning.getType());
        // The warning fires 300 s (5 min) before expiry, 15 min after the start, in milliseconds:
        // (expiry − 300) × 1000, within 2000 ms.
        assertEquals((expiry - 300) * 1000, warning.getTriggerAtMs(), 2000);
        assertEquals(expiry, com.google.gson.internal.AppSettings.parkingTimerExpiration, 2);

        // The warning goes off: a notification, and the alarm of the expiry.
        assertEquals(ParkingTimer.AlarmReceiver.WARNING, shadowOf(warning.operation).getSavedIntent().getIntExtra("notificationType", -1));
        // Sending the pending intent acts as the alarm going off; the receiver posts the
        // notification and schedules the expiry alarm.
        warning.operation.send();
        Lots.waitFor(() -> false, 50);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.five_minutes_left), shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("melnerio_notify_channel", posted.get(0).getChannelId());
        ShadowAlarmManager.ScheduledAlarm expired = shadowOf(alarms).getNextScheduledAlarm();
        // The next alarm fires at the expiry itself, expiry × 1000 ms.
        assertEquals(expiry * 1000, expired.getTriggerAtMs(), 2000);

        expired.operation.send();
        Lots.waitFor(() -> false, 50);
        // After the expiry alarm, the first posted notification carries the times-up title.
        assertEquals(context.getString(R.string.times_up),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());

        // Back in the app before expiry: the alarm and the notification go, the count goes on.
        controller.resume();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(View.VISIBLE, main.menuFragment.binding.timerBarContainer.getVisibility());

        // Away again: the new alarm is the warning once more.
        controller.pause();
        // Pausing again schedules the warning once more, because more than five minutes are left.
        assertEquals(ParkingTimer.AlarmReceiver.WARNING, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("notificationType", -1));
    }

    @Test
    public void aNewMarkedTimerWithoutALocationLeavesNoOldCountShown() throws Exception {
        MainActivity main = startMain();
        main.menuFragment.parkingTimer.start(1200, true);
        // With no last known location there is no spot to mark, so the second marked start must
        // clear the first timer's bar and marker rather than show them.
        LocationTracker.lastLocation = null;
        main.menuFragment.parkingTimer.start(600, true);
        assertEquals(View.GONE, main.menuFragment.binding.timerBarContainer.getVisibility());
        assertNull(main.menuFragment.parkingTimer.savedSpotMarker);
    }

    @Test
    public void aRestartedMainScreenMarksTheCarOfTheRunningTimer() throws Exception {
        // The timer is started and the main screen torn down; the running timer must survive into
        // the next main screen.
        startMain().menuFragment.parkingTimer.start(1200, true);
        controller.pause().stop().destroy();

        MainActivity again = startMain();
        ParkingTimer parkingTimer = again.menuFragment.parkingTimer;
        // The marker is placed later, so the test waits up to 3 s for it.
        Lots.waitFor(() -> parkingTimer.savedSpotMarker != null, 3000);
        assertEquals(View.VISIBLE, again.menuFragment.binding.timerBarContainer.getVisibility());
        // The marker must be on the new screen's map, not only held by the ParkingTimer.
        assertTrue(again.mapView.getMarkers().contains(parkingTimer.savedSpotMarker));
        assertEquals(context.getString(R.string.your_car_is_here), parkingTimer.savedSpotMarker.getTitle());
        assertEquals(32.7810, parkingTimer.savedSpotMarker.getPosition().latitude, 1e-6);
    }

    @Test
    public void timerScreenRules() throws Exception {
        // No time: the screen asks for one and stays.
        TimerActivity timer = pick(new Intent(context, TimerActivity.class), 0, 0);
        assertFalse(timer.isFinishing());
        assertTrue(Lots.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(context.getString(R.string.please_select_a_specific_time)));

        // Backing out of the picker closes the screen.
        TimerActivity cancelled = Robolectric.buildActivity(TimerActivity.class, new Intent(context, TimerActivity.class)).setup().get();
        // Cancelling the picker dialog closes the timer screen without a result.
        ShadowDialog.getLatestDialog().cancel();
        Lots.waitFor(() -> false, 50);
        assertTrue(cancelled.isFinishing());

        // Opened on its own, with no main screen running, it opens the main screen with the time.
        TimerActivity alone = pick(new Intent(context, TimerActivity.class), 1, 15);
        Intent main = shadowOf(alone).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no main screen running, the timer screen starts the main screen itself, with
        // shortcut_code 12 and the duration.
        assertEquals(12, main.getIntExtra("shortcut_code", 0));
        assertEquals(4500, main.getIntExtra("duration", 0));
        // and the main screen runs the timer with it
        MainActivity screen = (controller = Lots.startMain(server.store, main)).get();
        Lots.waitFor(() -> screen.menuFragment.binding.timerText.getText().length() > 0, 3000);
        assertEquals(View.VISIBLE, screen.menuFragment.binding.timerBarContainer.getVisibility());
    }
}
