/*
 * Handles the time-sheet buttons by actionId. For id 0 while clocking in with valid times, a new
 * TimeSheetFragment in CLOCK_OUT mode replaces the current one with a slide-in transition and is
 * added to the back stack. For id 0 while clocking out with valid times, the fragment is marked as
 * submitting and the start time is submitted. Id 1 sets the current moment. Every other id opens a
 * date picker that is chained to a time picker.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ClockEvent;
import com.melnerio.consumer.activity.DialogCancelListener;
import com.melnerio.consumer.activity.TimeSheetActivity;

import app.parcel.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

public final class TimeSheetClickListener implements View.OnClickListener {

    public final int actionId;
    public final TimeSheetFragment fragment;

    public TimeSheetClickListener(TimeSheetFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // validateTimes runs only when the clock state matches, because the &&
                // short-circuits.
                if (ClockEvent.CLOCK_IN == fragment.activity.clockState && fragment.validateTimes()) {
                    Fragment nextFragment = new TimeSheetFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("ARG_MODE", ClockEvent.CLOCK_OUT);
                    nextFragment.setArguments(b);
                    TimeSheetActivity activity = fragment.activity;
                    TransitionInflater transitionInflater = TransitionInflater.from(activity);
                    // Parse errors become InflateException.
                    Transition transition = transitionInflater.inflateTransition(R.transition.slide_right);
                    nextFragment.setEnterTransition(transition);
                    FragmentManager fragmentManager = fragment.activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The clock-out screen is tagged CLOCK_OUT_FRAGMENT and put on the back stack,
                    // so Back returns to the clock-in screen.
                    transaction.replace(R.id.fragment_holder, nextFragment, "CLOCK_OUT_FRAGMENT");
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else if (ClockEvent.CLOCK_OUT == fragment.activity.clockState && fragment.validateTimes()) {
                    fragment.setSubmitting(true);
                    // Only the start date is passed to submit, as a Date; a ClockErrorListener
                    // with code 0 receives the outcome.
                    fragment.helper.submit(fragment.activity.startDate.getTime(),
                            new ClockErrorListener(fragment, 0));
                }
                break;
            case 1: {
                // The display takes its own new Date, so it can differ by milliseconds from the
                // Calendar stored below.
                fragment.displayDateTime(new Date());
                TimeSheetActivity activity = fragment.activity;
                // In any other state the display is updated but no date is stored.
                if (activity.clockState == ClockEvent.CLOCK_IN) {
                    activity.startDate = Calendar.getInstance();
                } else if (activity.clockState == ClockEvent.CLOCK_OUT) {
                    activity.endDate = Calendar.getInstance();
                }
                fragment.updateDuration();
                break;
            }
            default: {

                TimeSheetActivity activity = fragment.activity;
                // A missing date for the current state is filled with now before the pickers are
                // built.
                if (activity.startDate == null && activity.clockState == ClockEvent.CLOCK_IN) {
                    activity.startDate = Calendar.getInstance();
                } else if (activity.endDate == null && activity.clockState == ClockEvent.CLOCK_OUT) {
                    activity.endDate = Calendar.getInstance();
                }
                // The time picker's initial hour and minute are always read from startDate, in
                // both states.
                final DatePickerDialog2 timePickerDialog = new DatePickerDialog2(fragment.getActivity(),
                        fragment.activity.startDate.get(Calendar.HOUR_OF_DAY), fragment.activity.startDate.get(Calendar.MINUTE),
                        new TimeSetListener(fragment), new DialogCancelListener(1));

                // Only the date picker is shown here; the time picker is handed to its
                // DatePickerCallback.
                final DatePickerDialog2 datePickerDialog = new DatePickerDialog2(
                        fragment.getActivity(), fragment.activity.startDate, new DatePickerCallback(fragment, timePickerDialog, 0));
                datePickerDialog.showPicker();
                break;
            }
        }
    }

}
