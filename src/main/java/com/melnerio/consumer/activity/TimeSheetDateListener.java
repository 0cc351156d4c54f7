/*
 * Applies a date chosen in the timesheet's picker. Code 0 sets the start of the range and any
 * other code sets the end; the date is shown in the matching field, and then the timesheet
 * reloads.
 */
package com.melnerio.consumer.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;

public final class TimeSheetDateListener implements DatePickerDialog.OnDateSetListener {

    public final int action;
    public final TimeSheetSummaryActivity activity;

    public TimeSheetDateListener(TimeSheetSummaryActivity timeSheetSummaryActivity, int action) {
        this.action = action;
        this.activity = timeSheetSummaryActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // getInstance starts at the current time, so every field down to milliseconds is
        // overwritten. The six-field set leaves milliseconds alone, which is why MILLISECOND gets
        // its own call.
        Calendar date = Calendar.getInstance();
        switch (this.action) {
            case 0:
                // The first shown day starts at midnight.
                date.set(year, month, dayOfMonth, 0, 0, 0);
                date.set(Calendar.MILLISECOND, 0);
                this.activity.dateFrom = date;
                this.activity.binding.selectDateFrom.setText(DateFormat.getDateInstance().format(date.getTime()));
                break;
            default:
                // The last shown day ends just before the next midnight.
                date.set(year, month, dayOfMonth, 23, 59, 59);
                date.set(Calendar.MILLISECOND, 999);
                this.activity.dateTo = date;
                this.activity.binding.selectDateTo.setText(DateFormat.getDateInstance().format(date.getTime()));
                break;
        }
        this.activity.loadTimeSheet();
    }
}
