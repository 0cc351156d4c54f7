/*
 * Shows a dialog with a date picker and a 12-hour time picker, both preset from a Calendar in the
 * arguments, plus Apply and Cancel buttons. Before the dialog is created, the caller must put
 * "title" and a serializable "calendar" into the arguments and set clickListener. That listener
 * handles both buttons and can read the chosen moment through getSelectedCalendar.
 */
package com.melnerio.consumer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melnerio.consumer.R;

import java.util.Calendar;

public class ConfirmDialog extends DialogFragment {

    public DatePicker datePicker;
    public TimePicker timePicker;
    public Calendar calendar;
    public String title;
    /**
     * Receives both the positive and the negative click; the which argument tells them apart.
     */
    public DialogInterface.OnClickListener clickListener;

    /**
     * Starts from a Calendar for now and overwrites year, month, day, hour and minute from the
     * pickers, so seconds and milliseconds keep the current time's values. It works only after
     * onCreateDialog has assigned the pickers.
     */
    public final Calendar getSelectedCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.set(this.datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth(),
                this.timePicker.getCurrentHour(), this.timePicker.getCurrentMinute());
        return cal;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertView = inflater.inflate(R.layout.date_time_pickers, null);
        this.datePicker = (DatePicker) alertView.findViewById(R.id.datePicker);
        this.timePicker = alertView.findViewById(R.id.timePicker);
        // The picker shows AM/PM, but setCurrentHour still takes 0–23, so hour 14 appears as 2 PM.
        this.timePicker.setIs24HourView(Boolean.FALSE);

        Bundle args = getArguments();
        this.title = args.getString("title");
        // If the "calendar" entry is absent, the next line throws NullPointerException.
        this.calendar = (Calendar) getArguments().getSerializable("calendar");
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based like DatePicker's, so the value passes through unchanged;
        // e.g. March is 2.
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        this.datePicker.updateDate(year, monthOfYear, dayOfMonth);

        this.timePicker.setCurrentHour(hourOfDay);
        this.timePicker.setCurrentMinute(minute);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(this.title);
        // Both buttons share clickListener; if it is null, either button only closes the dialog.
        alertDialogBuilder.setPositiveButton(R.string.apply, this.clickListener);
        alertDialogBuilder.setNegativeButton(R.string.cancel, this.clickListener);
        // use the pickers as the dialog's custom view
        alertDialogBuilder.setView(alertView);

        return alertDialogBuilder.create();
    }

}
