/*
 * Applies a picked hour and minute to the activity's start date while clocking in, or to its end
 * date in any other state. The date part is kept, and then the new value is shown and the duration
 * is recomputed.
 */
package com.melnerio.consumer.fragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.melnerio.consumer.activity.ClockEvent;
import com.melnerio.consumer.activity.TimeSheetActivity;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final TimeSheetFragment fragment;

    public TimeSetListener(TimeSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        final TimeSheetActivity activity = fragment.activity;
        // The chosen Calendar is changed in place and must not be null.
        Calendar calendar = activity.clockState == ClockEvent.CLOCK_IN ? activity.startDate : activity.endDate;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        fragment.displayDateTime(calendar.getTime());
        fragment.updateDuration();
    }
}
