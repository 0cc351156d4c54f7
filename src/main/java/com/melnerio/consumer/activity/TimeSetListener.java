/*
 * Handles a time picked in a TimePickerDialog for two screens, chosen by mode. Modes 0, 1 and 2
 * cast the activity to CustomDurationActivity and edit the end time, the start time or the total
 * duration. Any other mode treats it as a TimerActivity and sets a countdown length. The
 * custom-duration branches share entryTime, exitTime and durationSeconds and refresh with
 * updateTimeViews. The timer branch stores seconds in timerValue, hands them to MainActivity and
 * finishes the timer screen.
 */
package com.melnerio.consumer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.TimePicker;

import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    public final int mode;
    public final MelnerioActivity activity;

    public TimeSetListener(final MelnerioActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // Each branch casts the activity, so the activity given to the constructor must match the
        // mode, or the cast throws ClassCastException.
        switch (mode)
        {
            case 0:
                onEndTimeSet(view, (CustomDurationActivity)activity);
                break;

            case 1:
                onStartTimeSet(view, (CustomDurationActivity)activity);
                break;

            case 2:
                onTotalTimeSet((CustomDurationActivity)activity, hourOfDay, minute);
                break;

            default:
                onTimerTimeSet(activity, view);
        }
    }

    private static void onEndTimeSet(final TimePicker view, final CustomDurationActivity activity)
    {
        final int hour = view.getCurrentHour(), minute = view.getCurrentMinute();
        CustomDurationActivity.LOG.debug(String.format("End time set: %d:%02d", hour, minute));
        // Only hour and minute change, on a clone of exitTime that keeps its date; an end before
        // entryTime is refused without touching any state.
        final Calendar calendar = (Calendar)activity.exitTime.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        if (calendar.before(activity.entryTime))
        {
            CustomDurationActivity.LOG.debug("End time before start time!");
            ToastUtils.showToast(R.string.end_time_must_be_after_start_time);
        }
        else
        {
            // E.g. entry 14:00 and end 18:45 on the same day gives 17100 seconds. Zero is refused,
            // and anything over 2678400 (31 days) is clamped.
            int duration = (int)((calendar.getTimeInMillis() - activity.entryTime
                    .getTimeInMillis())/1000L);
            if (duration == 0)
            {
                ToastUtils.showToast(R.string.please_select_a_specific_time);
            }
            else
            {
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

    private static void onStartTimeSet(final TimePicker view, final CustomDurationActivity activity)
    {
        final int hour = view.getCurrentHour(), minute = view.getCurrentMinute();
        CustomDurationActivity.LOG.debug(String.format("Start time set: %d:%02d", hour, minute));
        final Calendar calendar = (Calendar)activity.entryTime.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // now is truncated to the minute, and a start earlier than that is replaced by now, so
        // this path never moves entryTime into the past.
        final Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (calendar.before(now))
        {
            CustomDurationActivity.LOG.debug("Updating start date/time to current time");
            ToastUtils.showToast(R.string.set_start_time_to_current_time);
            activity.entryTime = now;
        }
        else
        {
            activity.entryTime = calendar;
        }
        activity.updateTimeViews();
    }

    private static void onTotalTimeSet(final CustomDurationActivity activity, final int hour,
            final int minute)
    {
        CustomDurationActivity.LOG.debug(String.format("Total time set: %d:%02d:00", hour, minute));
        // E.g. 1 h 30 min gives 5400 seconds, while a 0:00 pick only shows a message.
        final int duration = 3600*hour + 60*minute;
        if (duration == 0)
        {
            ToastUtils.showToast(R.string.please_select_a_specific_time);
        }
        else
        {
            activity.durationSeconds = duration;
            activity.updateTimeViews();
        }
    }

    private static void onTimerTimeSet(final MelnerioActivity activity, final TimePicker view)
    {
        // The selection event is tracked before the check, so it is recorded even for a refused
        // 0:00 pick.
        MelnerioApplication.mixpanel.track(AnalyticsEvent.TIMER_TIME_SELECTED);

        TimerActivity timerActivity = (TimerActivity)activity;
        final int hours = view.getCurrentHour();
        final int min = view.getCurrentMinute();
        if (hours == 0 && min == 0)
        {
            // A zero duration gets a dialog instead of a toast, and the timer screen stays open.
            AlertDialog dialog = new AlertDialog.Builder(timerActivity)
                    .setMessage(R.string.please_select_a_specific_time)
                    .setPositiveButton(android.R.string.ok, new DialogDismissListener(3))
                    .create();
            dialog.show();
        }
        else
        {
            MelnerioApplication.mixpanel.track(AnalyticsEvent.TIMER_DURATION_SET);
            // Hour and minute are read again through toString and parseInt; e.g. 0 h 45 min gives
            // 2700 seconds.
            int time = Integer.parseInt(view.getCurrentHour().toString());
            timerActivity.timerValue = Integer.parseInt(view.getCurrentMinute().toString())*60 +
                    time*3600;
            // Hand the duration back to a running main screen, or open it when launched on its own
            if (MainActivity.instance != null)
            {
                Intent intent = new Intent();
                intent.putExtra("duration", timerActivity.timerValue);
                timerActivity.setResult(Activity.RESULT_OK, intent);
            }
            else
            {
                Intent intent = new Intent(timerActivity, MainActivity.class);
                intent.putExtra("shortcut_code", 12);
                intent.putExtra("duration", timerActivity.timerValue);
                timerActivity.startActivity(intent);
            }
            // Finishing runs on both paths, so the timer screen closes whether the value went back
            // as a result or into a new MainActivity.
            timerActivity.supportFinishAfterTransition();
        }
    }
}
