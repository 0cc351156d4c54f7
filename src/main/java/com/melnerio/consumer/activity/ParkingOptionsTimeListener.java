/*
 * Applies a time picked in a TimePickerDialog to the parking options screen. Mode 0 edits the exit
 * time, mode 1 edits the entry time, and any other mode reads the picked hours and minutes as a
 * total duration. Exit and total choices land in activity.durationSeconds, while an entry choice
 * replaces activity.entryCalendar; each accepted change calls refreshTimeLabels. The exit and
 * entry branches read hour and minute from the TimePicker itself, while the total branch uses the
 * callback's arguments.
 */
package com.melnerio.consumer.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;

public final class ParkingOptionsTimeListener implements TimePickerDialog.OnTimeSetListener
{
    public final int mode;
    public final ParkingOptionsActivity activity;

    public ParkingOptionsTimeListener(final ParkingOptionsActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        switch (mode)
        {
            case 0:
                onExitTimeSet(view, activity);
                break;

            case 1:
                onEntryTimeSet(view, activity);
                break;

            default:
                onTotalTimeSet(hourOfDay, minute, activity);
        }
    }

    private static void onExitTimeSet(final TimePicker view, final ParkingOptionsActivity activity)
    {
        final int hour = view.getCurrentHour(), minute = view.getCurrentMinute();
        activity.logger.debug(String.format("End time set: %d:%02d", hour, minute));
        // The exit time is applied to a copy of exitCalendar on its existing date. If it then
        // falls before the entry, the pick is refused and nothing changes.
        final Calendar calendar = (Calendar)activity.exitCalendar.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        if (calendar.before(activity.entryCalendar))
        {
            activity.logger.debug("End time before start time!");
            ToastUtils.showToast(R.string.end_time_must_be_after_start_time);
        }
        else
        {
            // Seconds from entry to the edited exit; e.g. entry 08:00 and exit 10:30 on the same
            // day gives 9000.
            int duration = (int)((calendar.getTimeInMillis() - activity.entryCalendar
                    .getTimeInMillis())/1000L);
            if (duration == 0)
            {
                ToastUtils.showToast(R.string.please_select_a_specific_time);
            }
            else
            {
                // Spans over 2678400 seconds, which is 31 days, are clamped to that limit.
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

    private static void onEntryTimeSet(final TimePicker view,
            final ParkingOptionsActivity activity)
    {
        final int hour = view.getCurrentHour(), minute = view.getCurrentMinute();
        activity.logger.debug(String.format("Start time set: %d:%02d", hour, minute));
        final Calendar calendar = (Calendar)activity.entryCalendar.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // now is cut to whole minutes, so an entry time in the past snaps to the start of the
        // current minute.
        final Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (calendar.before(now))
        {
            activity.logger.debug("Updating start date/time to currency time");
            ToastUtils.showToast(R.string.set_start_time_to_current_time);
            activity.entryCalendar = now;
        }
        else
        {
            activity.entryCalendar = calendar;
        }
        activity.refreshTimeLabels();
    }

    private static void onTotalTimeSet(final int hourOfDay, final int minute,
            final ParkingOptionsActivity activity)
    {
        activity.logger.debug(String.format("Total time set: %d:%02d:00", hourOfDay, minute));
        // The duration comes straight from the picker; e.g. 2 h 15 min gives 7200 + 900 = 8100
        // seconds. A 0:00 pick is refused, and no clamp is applied on this path.
        final int duration = 3600*hourOfDay + 60*minute;
        if (duration == 0)
        {
            ToastUtils.showToast(R.string.please_select_a_specific_time);
        }
        else
        {
            activity.durationSeconds = duration;
            activity.refreshTimeLabels();
        }
    }
}
