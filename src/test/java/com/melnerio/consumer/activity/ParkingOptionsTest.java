/*
 * Robolectric tests for the parking options screen, opened with a highest price of 30 and a "$"
 * currency, with no stub server started. The two helpers answer whatever time or date picker the
 * last click opened: they set the picker, press its positive button, then let a short time pass
 * before the views are read. One test traces a duration, a price and a filter through to the
 * result intent. The other feeds entry and exit dates that break the screen's rules and checks how
 * each one is corrected or refused.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Parking options, opened from the map's options button with the region's currency and highest price. */
@RunWith(RobolectricTestRunner.class)
public class ParkingOptionsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static state outlives a single test, so the field is reset before every test.
        com.google.gson.internal.AppSettings.preferences = null;
    }

    private ParkingOptionsActivity open() {
        // max_price 30 becomes the seek bar's maximum, and "$" prefixes the shown price.
        Intent intent = new Intent(context, ParkingOptionsActivity.class).putExtra("max_price", 30).putExtra("currency", "$");
        return Robolectric.buildActivity(ParkingOptionsActivity.class, intent).setup().get();
    }

    private static void pickTime(int hour, int minute) throws Exception {
        // The cast expects the latest dialog to be a time picker; any other dialog throws
        // ClassCastException.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so the wait only lets the picked value reach the views.
        Lots.waitFor(() -> false, 50);
    }

    private static void pickDate(Calendar day) throws Exception {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, like the month argument of the date picker, so it is
        // passed unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Lots.waitFor(() -> false, 50);
    }

    @Test
    public void durationPriceAndFiltersAreHandedBack() throws Exception {
        ParkingOptionsActivity activity = open();
        // The stored hour by default, entering now.
        assertEquals("1 hour", activity.binding.totalTime.getText().toString());
        // With no price chosen yet, the price reads as the "off" string in upper case.
        assertEquals(context.getString(R.string.off).toUpperCase(), activity.binding.maxPrice.getText().toString());
        assertEquals(30, activity.binding.priceSeekBar.getMax());

        activity.binding.totalTimeLayout.performClick();
        pickTime(3, 30);
        // 3:30 picked becomes the text "3 hours 30 minutes".
        assertEquals("3 hours 30 minutes", activity.binding.totalTime.getText().toString());
        Calendar exit = (Calendar) activity.entryCalendar.clone();
        // The exit is entry plus 210 minutes (3 × 60 + 30), formatted with the screen's own
        // timeFormat.
        exit.add(Calendar.MINUTE, 210);
        assertEquals(activity.timeFormat.format(exit.getTime()), activity.binding.exitTime.getText().toString());

        activity.binding.priceSeekBar.setProgress(12);
        // Progress 12 is shown as "$12.00".
        assertEquals("$12.00", activity.binding.maxPrice.getText().toString());
        // Check boxes are keyed by filter id, and only the first id's box is checked.
        CheckBox first = (CheckBox) activity.filtersFragment.checkBoxes.get(activity.filtersFragment.getFilterIds().get(0));
        first.setChecked(true);

        activity.binding.applyFiltersButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // 3 h 30 min is 210 × 60 = 12600 seconds.
        assertEquals(12600, result.getIntExtra("duration", 0));
        assertEquals(12, result.getIntExtra("price", -1));
        assertEquals(activity.entryCalendar.getTimeInMillis(), result.getLongExtra("entry_time", 0));
        // Only the checked filter's id is returned in the array.
        assertArrayEquals(new int[] {(Integer) activity.filtersFragment.getFilterIds().get(0)}, result.getIntArrayExtra("filters"));
    }

    @Test
    public void entryAndExitDatesFollowTheRules() throws Exception {
        ParkingOptionsActivity activity = open();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        // An entry in the past becomes now.
        activity.binding.entryDateLayout.performClick();
        pickDate(yesterday);
        assertEquals(context.getString(R.string.set_start_date_to_today), ShadowToast.getTextOfLatestToast());
        // The entry is reset to the current time, so it must be within two minutes of the clock.
        assertTrue(Math.abs(activity.entryCalendar.getTimeInMillis() - System.currentTimeMillis()) < 120000L);

        // An exit before the entry is refused.
        activity.binding.exitDateLayout.performClick();
        pickDate(yesterday);
        assertEquals(context.getString(R.string.end_date_must_be_before_start_date), ShadowToast.getTextOfLatestToast());
        // The refused exit leaves the default one-hour duration of 3600 seconds.
        assertEquals(3600, activity.durationSeconds);

        // An exit two days on sets the duration; one past 31 days is cut to 31 days.
        Calendar later = (Calendar) activity.exitCalendar.clone();
        later.add(Calendar.DATE, 2);
        activity.binding.exitDateLayout.performClick();
        pickDate(later);
        assertEquals(2 * 86400 + 3600, activity.durationSeconds);
        // 40 more days puts the exit 42 days and one hour after the entry, so the duration is cut
        // to 31 × 86400 = 2678400 seconds.
        later.add(Calendar.DATE, 40);
        activity.binding.exitDateLayout.performClick();
        pickDate(later);
        assertEquals(context.getString(R.string.set_parking_time_to_max_31_days), ShadowToast.getTextOfLatestToast());
        assertEquals(31 * 86400, activity.durationSeconds);
    }
}
