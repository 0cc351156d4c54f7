/*
 * Runs the clock-in or clock-out form for TimeSheetActivity, keeping the start date, end date and
 * clock state on the activity. onCreateView inflates the layout, picks locale date and time
 * formats, and applies an optional ARG_MODE clock state. It then shows the current time and wires
 * TimeSheetClickListener modes 0 to 2 to the submit, confirm and cancel buttons. The public
 * helpers read that activity state to validate the times and refresh the text.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ClockEvent;
import com.melnerio.consumer.activity.TimeSheetActivity;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.DialogBindingBase;
import app.net.ClockHelper;

import org.slf4j.LoggerFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeSheetFragment extends Fragment
{
	public static final int MODE_NONE;
	public ClockHelper helper;
	public TimeSheetActivity activity;
	public DialogBindingBase binding;
	public DateFormat dateFormat, timeFormat;
	public final FormTextWatcher dateTimeWatcher;

	static {
		MODE_NONE = 0;
		LoggerFactory.getLogger(TimeSheetFragment.class);
	}

	public TimeSheetFragment() {
		// The watcher is created in the constructor, before any view exists, and is attached to
		// messageText in onCreateView.
		this.dateTimeWatcher = new FormTextWatcher(this, 6);
	}

	/**
	 * Leaving the submitting state also sets the activity's clock state back to CLOCK_IN; entering
	 * it only relabels and disables the button.
	 */
	public void setSubmitting(boolean submitting) {
		if (submitting) {
			this.binding.secondaryButton.setText(R.string.submitting);
			this.binding.secondaryButton.setBackground(this.getResources().getDrawable(R.drawable.main_action_btn_off));
			this.binding.secondaryButton.setEnabled(false);
		}
		else {
			this.binding.secondaryButton.setText(R.string.submit);
			this.binding.secondaryButton.setBackground(this.getResources().getDrawable(R.drawable.main_action_btn));
			this.binding.secondaryButton.setEnabled(true);
			this.activity.setClockState(ClockEvent.CLOCK_IN);
		}
	}

	public void displayDateTime(final Date date) {
		// When timeFormat is null only the date is shown; otherwise the date and time are shown,
		// separated by one space.
		if (this.timeFormat == null) {
			this.binding.messageText.setText(this.dateFormat.format(date));
		}
		else {
			this.binding.messageText.setText(this.dateFormat.format(date) + " " + this.timeFormat.format(date));
		}
	}

	public void updateDuration() {
		if (this.activity.startDate != null && this.activity.endDate != null) {
			// End is passed before start to formatDuration; if either date is missing, the --:--
			// placeholder is shown.
			this.binding.footerText.setText(com.google.gson.internal.AppSettings.formatDuration(this.activity.endDate.getTime(), this.activity.startDate.getTime()));
		}
		else {
			this.binding.footerText.setText("--:--");
		}
	}

	/**
	 * Shows one toast for the first failing check and returns false. In CLOCK_IN only a start date
	 * is needed. In CLOCK_OUT the end date, then the start date, then end strictly after start are
	 * checked, so equal times fail. Any other state passes.
	 */
	public boolean validateTimes() {
		boolean validated = true;
		if (this.activity.clockState == ClockEvent.CLOCK_IN) {
			if (this.activity.startDate == null) {
				validated = false;
				ToastUtils.showToast(R.string.clock_in_missing);
			}
		}
		else if (this.activity.clockState == ClockEvent.CLOCK_OUT) {
			if (this.activity.endDate == null) {
				validated = false;
				ToastUtils.showToast(R.string.clock_out_missing);
			}
			else if (this.activity.startDate == null) {
				validated = false;
				ToastUtils.showToast(R.string.clock_in_missing);
			}
			else if (this.activity.endDate.compareTo(this.activity.startDate) <= 0) {
				validated = false;
				// The message's format placeholder is filled with the start date only, formatted
				// with dateFormat.
				ToastUtils.showMessage(String.format(this.getString(R.string.clock_out_date_bigger_clock_in), this.dateFormat.format(this.activity.startDate.getTime())));
			}
		}
		return validated;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.clock_layout, container, false);
		this.activity = (TimeSheetActivity)this.getActivity();
		this.dateFormat = android.text.format.DateFormat.getMediumDateFormat(this.activity);
		this.timeFormat = android.text.format.DateFormat.getTimeFormat(this.activity);
		// This fallback pattern is used only when the platform gives no medium date format, and it
		// carries its own time part.
		if (this.dateFormat == null) {
			this.dateFormat = new SimpleDateFormat("MMM dd   HH:mm");
		}
		this.helper = new ClockHelper();
		// The argument, when present, sets the clock state before the title is chosen, because the
		// title reads that state.
		if (this.getArguments() != null && this.getArguments().containsKey("ARG_MODE")) {
			this.activity.setClockState((ClockEvent)this.getArguments().getSerializable("ARG_MODE"));
		}
		this.displayDateTime(new Date());
		if (this.activity.clockState == ClockEvent.CLOCK_IN) {
			this.binding.titleText.setText(R.string.clock_in);
		}
		else if (this.activity.clockState == ClockEvent.CLOCK_OUT) {
			this.binding.titleText.setText(R.string.clock_out);
		}
		this.binding.secondaryButton.setOnClickListener(new TimeSheetClickListener(this, 0));
		this.binding.confirmButton.setOnClickListener(new TimeSheetClickListener(this, 1));
		this.binding.cancelButton.setOnClickListener(new TimeSheetClickListener(this, 2));
		this.binding.messageText.addTextChangedListener(this.dateTimeWatcher);
		return this.binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {	}
}
