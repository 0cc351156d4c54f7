/*
 * Applies a date picked in a DatePickerDialog to the parking options screen; mode 0 changes the
 * exit date and any other mode changes the entry date. The exit branch turns the chosen date into
 * a duration in seconds from activity.entryCalendar and stores it in durationSeconds. It refuses
 * an end before or equal to the entry and clamps anything over 31 days. The entry branch moves
 * entryCalendar. Each accepted change ends with refreshTimeLabels.
 */
package com.melnerio.consumer.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;

public final class ParkingOptionsDateListener implements DatePickerDialog.OnDateSetListener
{
    public final int mode;
    public final ParkingOptionsActivity activity;

    public ParkingOptionsDateListener(final ParkingOptionsActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        switch (mode)
        {
            case 0:
                onExitDateSet(activity, year, monthOfYear, dayOfMonth);
                break;

            default:
                onEntryDateSet(activity, year, monthOfYear, dayOfMonth);
        }
    }

    private static void onExitDateSet(final ParkingOptionsActivity activity, final int year,
            final int monthOfYear, final int dayOfMonth)
    {
        // The clone leaves exitCalendar as it was if the pick is refused, and set keeps the
        // clone's hour and minute.
        final Calendar calendar = (Calendar)activity.exitCalendar.clone();
        calendar.set(year, monthOfYear, dayOfMonth);
        if (calendar.before(activity.entryCalendar))
        {
            activity.logger.debug("End date is before start date!");
            ToastUtils.showToast(R.string.end_date_must_be_before_start_date);
        }
        else
        {
            // E.g. entry at 09:00 on day 5 and a chosen exit at 09:00 on day 6 gives 86400
            // seconds.
            int duration = (int)((calendar.getTimeInMillis() - activity.entryCalendar
                    .getTimeInMillis())/1000L);
            if (duration == 0)
            {
                ToastUtils.showToast(R.string.please_select_a_specific_time);
            }
            else
            {
                // The limit is 2678400 seconds; a 40-day span would give 3456000 and be cut back
                // to it.
                final int MAX = 31*24*60*60;
                if (duration > MAX)
                {
                    activity.logger.debug("Setting time to max (31 days)");
                    ToastUtils.showToast(R.string.set_parking_time_to_max_31_days);
                    duration = MAX;
                }
                activity.durationSeconds = duration;
                activity.refreshTimeLabels();
            }
        }
    }

    private static void onEntryDateSet(final ParkingOptionsActivity activity, final int year,
            final int monthOfYear, int dayOfMonth)
    {
        final Calendar calendar = (Calendar)activity.entryCalendar.clone();
        calendar.set(year, monthOfYear, dayOfMonth);
        // With seconds and milliseconds zeroed, a past pick resets entryCalendar to the current
        // minute rather than the exact instant.
        final Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (calendar.before(now))
        {
            activity.logger.debug("Updating start date/time to currency time");
            ToastUtils.showToast(R.string.set_start_date_to_today);
            activity.entryCalendar = now;
        }
        else
        {
            activity.entryCalendar = calendar;
        }
        activity.refreshTimeLabels();
    }
}
