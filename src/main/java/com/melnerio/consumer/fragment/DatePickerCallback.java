/*
 * Handles a date picked in a dialog for one of two screens, chosen by kind: kind 0 writes the date
 * into the time sheet's start or end calendar, and any other kind sets a construction end date.
 * fragment and target must be the types cast for that kind.
 */
package com.melnerio.consumer.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.parcel.DatePickerDialog2;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ClockEvent;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
	public final int kind;
	public final Fragment fragment;
	public final Object target;

	public DatePickerCallback(Fragment fragment, Object target, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.target = target;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
		switch (kind) {
			case 0:
				TimeSheetFragment timeSheet = (TimeSheetFragment) fragment;
				DatePickerDialog2 dialog = (DatePickerDialog2) target;

				// The clock-in state edits startDate and every other state edits endDate; only
				// year, month and day change, so the stored time of day stays.
				Calendar date = (timeSheet.activity.clockState == ClockEvent.CLOCK_IN) ?
						timeSheet.activity.startDate :
						timeSheet.activity.endDate;

				date.set(Calendar.YEAR, year);
				date.set(Calendar.MONTH, month);
				date.set(Calendar.DAY_OF_MONTH, day);

				timeSheet.displayDateTime(date.getTime());
				dialog.onDateChanged();
				break;
			default:
				ConstructionFragment construction = (ConstructionFragment) fragment;
				TextView textView = (TextView) target;

				// getInstance carries the current time of day, so only the date comes from the
				// picker; month is zero-based, as Calendar expects.
				Calendar cal = Calendar.getInstance();
				cal.set(year, month, day);

				// A result earlier than the current moment shows a toast and returns, leaving
				// endDate and the text unchanged.
				if (cal.before(Calendar.getInstance())) {
					ToastUtils.showToast(R.string.set_start_date_to_today);
					return;
				}
				construction.logger.debug("Updating construction end date");
				construction.endDate = cal;
				textView.setText(ToastUtils.formatDate(cal.getTime(), "MMM dd, yyyy"));
				break;
		}
	}
}
