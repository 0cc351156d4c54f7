/*
 * Forwards the date set on a picker to the DatePickerDialog2's listener, and uses the delegate's
 * handled flag so repeated callbacks are dropped.
 */
package com.melnerio.consumer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.parcel.DatePickerDialog2;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerDialog2 delegate;

    public DatePickerListener(DatePickerDialog2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        DatePickerDialog2 d = this.delegate;
        // handled is set even when the call is skipped, so the wrapped listener runs only on the
        // first callback until something resets the flag.
        if (!d.handled)
            ((DatePickerDialog.OnDateSetListener) d.listener).onDateSet(view, year, month, day);
        d.handled = true;
    }
}
