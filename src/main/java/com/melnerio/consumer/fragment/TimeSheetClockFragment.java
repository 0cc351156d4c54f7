/*
 * Fragment for entering one clock time of a timesheet, in either clock-in or clock-out mode. The
 * mode and both Calendar times live on the host TimeSheetActivity, so the handlers read and write
 * that shared state rather than fragment fields. The user sets the time with the now button or
 * with a date dialog that chains into a time dialog, and each change redraws the shown time and
 * the total. Submitting in clock-in mode validates and then swaps in a new instance running in
 * clock-out mode. Submitting in clock-out mode validates, locks the submit button and sends the
 * clock-in time through ClockOutRequester.
 */
package com.melnerio.consumer.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Xml;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.TimeSheetActivity;
import com.melnerio.consumer.ui.DatePickerBuilder;
import com.melnerio.consumer.ui.TimePickerBuilder;
import com.melnerio.consumer.utils.MessageUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import formatting.DurationFormatter;
import logging.Logger;
import org.xmlpull.v1.XmlPullParserException;
import requests.ClockOutRequester;

public class TimeSheetClockFragment extends Fragment {

    public static final int UNSET = 0;

    static {
        Logger.getLogger(TimeSheetClockFragment.class);
    }

    /**
     * Set in onCreateView. dateFormat falls back to a fixed pattern when the platform returns
     * null, and a null timeFormat makes showCurrentTime print the date alone.
     */
    public DateFormat dateFormat;
    public DateFormat timeFormat;
    @BindView(R.id.submit)
    Button submitBtn;
    @BindView(R.id.create_entry)
    Button createEntryBtn;
    @BindView(R.id.current_time_btn)
    Button nowBtn;

    @BindView(R.id.total_hours)
    TextView totalHoursTxt;

    @BindView(R.id.timesheet_clock_mode)
    TextView clockModeTxt;

    @BindView(R.id.current_time)
    TextView currentTimeTxt;

    /**
     * Host activity, cast in onCreateView, which holds clockMode, clockInTime and clockOutTime
     * shared with the clock-out instance that onSubmit creates.
     */
    public TimeSheetActivity activity;
    /**
     * Created anew in each onCreateView and used only by onSubmit in clock-out mode.
     */
    public ClockOutRequester clockOutRequester;

    /**
     * Toggles the submit button between a disabled submitting look and its normal state. Leaving
     * the submitting state also resets the activity to clock-in mode, so a later onSubmit takes
     * the clock-in branch again.
     */
    public final void setSubmitting(boolean submitting) {
        if (submitting) {
            submitBtn.setText(R.string.submitting);
            submitBtn.setBackground(getResources().getDrawable(R.drawable.main_action_btn_off));
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setText(R.string.submit);
            submitBtn.setBackground(getResources().getDrawable(R.drawable.main_action_btn));
            submitBtn.setEnabled(true);
            activity.setClockMode(TimeSheetActivity.ClockMode.CLOCK_IN);
        }
    }

    /**
     * Writes the date, a space and the time into currentTimeTxt, and the text watcher bound to
     * that view then relabels the entry button through onTextChanged.
     */
    public final void showCurrentTime(Date date) {
        if (timeFormat == null)
            currentTimeTxt.setText(dateFormat.format(date));
        else
            currentTimeTxt.setText(dateFormat.format(date) + " " + timeFormat.format(date));
    }

    /**
     * Shows the span only when both times are set, passing clock-out and then clock-in
     * milliseconds to DurationFormatter; otherwise it shows a placeholder.
     */
    public final void updateTotalHours() {
        if (activity.clockInTime != null && activity.clockOutTime != null) {
            totalHoursTxt.setText(DurationFormatter.formatDuration(activity.clockOutTime.getTime(), activity.clockInTime.getTime()));
        } else {
            totalHoursTxt.setText("--:--");
        }
    }

    /**
     * Returns false and shows a message when the current mode's time is missing. In clock-out mode
     * the out time must also be strictly later than the in time, so equal times give compareTo 0
     * and are rejected. Any other mode passes.
     */
    public final boolean validateClock() {
        if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_IN) {
            if (activity.clockInTime == null) {
                MessageUtils.showMessage(R.string.clock_in_missing);
                return false;
            }
        }

        else if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_OUT) {
            if (activity.clockOutTime == null) {
                MessageUtils.showMessage(R.string.clock_out_missing);
                return false;
            }

            // clockInTime must be set here, because compareTo reads its time.
            int result = activity.clockOutTime.compareTo(activity.clockInTime);
            if (result <= 0) {
                MessageUtils.showMessageText(String.format(getString(R.string.clock_out_date_bigger_clock_in), dateFormat.format(activity.clockInTime.getTime())));
                return false;
            }
        }

        return true;
    }

    /**
     * Displays now and stamps a fresh Calendar into whichever time matches the mode, then
     * recomputes the total.
     */
    @OnClick
    public void onClockInNowClick(View v) {
        showCurrentTime(new Date());

        if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_IN) {
            activity.clockInTime = Calendar.getInstance();
        } else if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_OUT) {
            activity.clockOutTime = Calendar.getInstance();
        }
        this.updateTotalHours();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstance) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View root = layoutInflater.inflate(R.layout.clock_layout, parent, false);
        ButterKnife.a(root, this);

        // The host must be a TimeSheetActivity, or this cast throws ClassCastException.
        activity = (TimeSheetActivity)getActivity();
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(activity);
        timeFormat = android.text.format.DateFormat.getTimeFormat(activity);

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MMM dd   HH:mm");
        }

        clockOutRequester = new ClockOutRequester();

        // An ARG_MODE argument, as onSubmit sets, switches the activity-wide mode before the label
        // below is chosen; without it the activity's existing mode is kept.
        if (getArguments() != null && getArguments().containsKey("ARG_MODE"))
            activity.setClockMode((TimeSheetActivity.ClockMode) getArguments().getSerializable("ARG_MODE"));

        showCurrentTime(new Date());

        // Modes other than these two leave the label as inflated.
        if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_IN) {
            clockModeTxt.setText(R.string.clock_in);
        } else if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_OUT) {
            clockModeTxt.setText(R.string.clock_out);
        }

        return root;
    }

    @OnTextChanged
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.toString().length() > 0) {
            createEntryBtn.setText(getString(R.string.edit_entry));
        } else {
            createEntryBtn.setText(getString(R.string.new_entry));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {

    }

    @OnClick
    public void showClockInPickerClick(View view) {

        // Defaults the current mode's time to now, so the callbacks below have a Calendar to edit.
        if (activity.clockInTime == null && activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_IN) {
            activity.clockInTime = Calendar.getInstance();
        } else if (activity.clockOutTime == null && activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_OUT) {
            activity.clockOutTime = Calendar.getInstance();
        }

        // Both dialogs start from clockInTime whatever the mode, so in clock-out mode clockInTime
        // must already be set.
        final TimePickerBuilder timePicker = new TimePickerBuilder(getActivity(), activity.clockInTime.get(Calendar.HOUR_OF_DAY),
                activity.clockInTime.get(Calendar.MINUTE),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // The target Calendar is chosen when the user confirms, so any mode other
                        // than clock-in edits clockOutTime.
                        Calendar clockTime = activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_IN ? activity.clockInTime : activity.clockOutTime;

                        clockTime.set(Calendar.HOUR_OF_DAY, hour);
                        clockTime.set(Calendar.MINUTE, minute);
                        showCurrentTime(clockTime.getTime());
                        updateTotalHours();
                    }
                }, new CancelListener());

        DatePickerBuilder datePicker = new DatePickerBuilder(getActivity(), activity.clockInTime, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so month passes through
                // unchanged; March, for example, arrives as 2.
                Calendar clockTime = activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_IN ? activity.clockInTime : activity.clockOutTime;

                clockTime.set(Calendar.YEAR, year);
                clockTime.set(Calendar.MONTH, month);
                clockTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                showCurrentTime(clockTime.getTime());
                // The time dialog opens only after a date is confirmed, so hour and minute are set
                // last.
                timePicker.show();
            }

        });

        datePicker.show();
    }

    @OnClick
    public void onSubmit() {
        if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_IN && validateClock()) {
            // The next step is a fresh instance told through ARG_MODE to run in clock-out mode;
            // its onCreateView writes that mode to the shared activity.
            TimeSheetClockFragment fr = new TimeSheetClockFragment();
            Bundle args = new Bundle();
            args.putSerializable("ARG_MODE", TimeSheetActivity.ClockMode.CLOCK_OUT);
            fr.setArguments(args);

            // Inflate the slide-in transition for the clock-out screen
            w1.p transitionInflater = new w1.p(activity);
            XmlResourceParser parser = activity.getResources().getXml(R.transition.slide_right);
            Transition changeTransition;
            try {
                changeTransition = transitionInflater.b(parser, Xml.asAttributeSet(parser), null);
            } catch (XmlPullParserException e) {
                // Parse and read failures are rethrown unchecked as InflateException, and the I/O
                // case is prefixed with the parser's position.
                throw new InflateException(e.getMessage(), e);
            } catch (IOException e) {
                throw new InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
            } finally {
                // Closing in finally releases the parser even when inflation throws.
                parser.close();
            }
            fr.setEnterTransition(changeTransition);

            // Places the new fragment in fragment_holder under the CLOCK_OUT_FRAGMENT tag, using a
            // back-stack record built on the activity's manager.
            FragmentManager fm = activity.getSupportFragmentManager();
            BackStackRecord tr = new BackStackRecord(fm);
            tr.f(R.id.fragment_holder, fr, "CLOCK_OUT_FRAGMENT");
            tr.i();
            tr.c(null);
        }

        else if (activity.clockMode == TimeSheetActivity.ClockMode.CLOCK_OUT && validateClock()) {

            // Disables the button before the request so that repeated taps cannot submit twice,
            // and setSubmitting(false) re-enables it.
            setSubmitting(true);

            // Only the clock-in time's Date is sent, and ClockOutCallback receives this fragment.
            clockOutRequester.submit(activity.clockInTime.getTime(), new ClockOutCallback(this));
        }
    }

}
