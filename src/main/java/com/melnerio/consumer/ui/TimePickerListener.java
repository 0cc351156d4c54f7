/*
 * Passes the time set on a picker to the DatePickerDialog2's listener at most once. It is guarded
 * by the delegate's handled flag, which DatePickerListener also reads and sets.
 */
package com.melnerio.consumer.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.parcel.DatePickerDialog2;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final DatePickerDialog2 delegate;

    public TimePickerListener(DatePickerDialog2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        DatePickerDialog2 d = this.delegate;
        // The delegate's listener must implement OnTimeSetListener; handled is set whether or not
        // the call was made.
        if (!d.handled)
            ((TimePickerDialog.OnTimeSetListener) d.listener).onTimeSet(view, hour, minute);
        d.handled = true;
    }
}
