package com.melnerio.consumer.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Date-set listener for the timesheet screen.
 */
public final class TimeSheetDateListener implements DatePickerDialog.OnDateSetListener {

    public final int action;
    public final TimeSheetSummaryActivity activity;

    public TimeSheetDateListener(TimeSheetSummaryActivity timeSheetSummaryActivity, int action) {
        this.action = action;
        this.activity = timeSheetSummaryActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Both date modes end in an unconditional NullPointerException.
        switch (this.action) {
            case 0:
                // throw null raises a NullPointerException whenever a date is set.
                throw null;
            default:
                throw null;
        }
    }
}
