/*
 * Applies a date picked in a DatePickerDialog to the custom-duration screen, either to the end or
 * to the start of the stay held on the activity. The constructor's mode picks the branch: 0 edits
 * the end date, and any other value edits the start date. The end branch turns activity.exitTime
 * and activity.entryTime into a duration in seconds. The start branch moves activity.entryTime
 * instead. Each accepted change ends with updateTimeViews, so the screen reflects the shared
 * fields.
 */
package com.melnerio.consumer.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;

public final class CustomDurationDateListener implements DatePickerDialog.OnDateSetListener
{
    public final int mode;
    public final CustomDurationActivity activity;

    public CustomDurationDateListener(final CustomDurationActivity activity, final int mode)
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
                onEndDateSet(activity, year, monthOfYear, dayOfMonth);
                break;

            default:
                onStartDateSet(activity, year, monthOfYear, dayOfMonth);
        }
    }

    private static void onEndDateSet(final CustomDurationActivity activity, final int year,
            final int monthOfYear,
            final int dayOfMonth)
    {
        // Working on a clone leaves exitTime untouched when the pick is refused. set replaces only
        // year, month and day, so the clone keeps its time of day.
        final Calendar calendar = (Calendar)activity.exitTime.clone();
        calendar.set(year, monthOfYear, dayOfMonth);
        if (calendar.before(activity.entryTime))
        {
            CustomDurationActivity.LOG.debug("End date is before start date!");
            ToastUtils.showToast(R.string.end_date_must_be_before_start_date);
        }
        else
        {
            // Duration is whole seconds from the start to the chosen end, and the long quotient is
            // cast to int; e.g. start 10:00 on day 1 and end 10:00 on day 3 gives 172800.
            int duration = (int)((calendar.getTimeInMillis() - activity.entryTime
                    .getTimeInMillis())/1000L);
            if (duration == 0)
            {
                ToastUtils.showToast(R.string.please_select_a_specific_time);
            }
            else
            {
                // 31 days is 2678400 seconds, and any longer span is clamped to it with a message.
                final int MAX = 31*24*60*60;
                if (duration > MAX)
                {
                    CustomDurationActivity.LOG.debug("Setting time to max (31 days)");
                    ToastUtils.showToast(R.string.set_parking_time_to_max_31_days);
                    duration = MAX;
                }
                activity.durationSeconds = duration;
                activity.updateTimeViews();
            }
        }
    }

    private static void onStartDateSet(final CustomDurationActivity activity, final int year,
            final int monthOfYear,
            final int dayOfMonth)
    {
        final Calendar calendar = (Calendar)activity.entryTime.clone();
        calendar.set(year, monthOfYear, dayOfMonth);
        // Zeroing the seconds and milliseconds makes the comparison work to the minute, and a
        // start earlier than now is replaced by now itself.
        final Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (calendar.before(now))
        {
            CustomDurationActivity.LOG.debug("Updating start date/time to current time");
            ToastUtils.showToast(R.string.set_start_date_to_today);
            activity.entryTime = now;
        }
        else
        {
            activity.entryTime = calendar;
        }
        activity.updateTimeViews();
    }
}
