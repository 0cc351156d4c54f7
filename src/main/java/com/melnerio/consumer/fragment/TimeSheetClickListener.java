package com.melnerio.consumer.fragment;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ClockEvent;
import com.melnerio.consumer.activity.DialogCancelListener;
import com.melnerio.consumer.activity.TimeSheetActivity;

import app.parcel.DatePickerDialog2;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.xmlpull.v1.XmlPullParserException;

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
                // Clock-in moves on to a new clock-out screen; clock-out submits. Both require
                // validateTimes to pass.
                if (ClockEvent.CLOCK_IN == fragment.activity.clockState && fragment.validateTimes()) {
                    Fragment nextFragment = new TimeSheetFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("ARG_MODE", ClockEvent.CLOCK_OUT);
                    nextFragment.setArguments(b);
                    TimeSheetActivity activity = fragment.activity;
                    y1.i0_2 transitionInflater = new y1.i0_2(activity);
                    XmlResourceParser xml = activity.getResources().getXml(R.transition.slide_right);
                    Transition transition;
                    try {
                        // Parse errors become InflateException; the parser is always closed, even
                        // on failure.
                        transition = transitionInflater.b(xml, Xml.asAttributeSet(xml), null);
                    } catch (XmlPullParserException e) {
                        throw new InflateException(e.getMessage(), e);
                    } catch (IOException e) {
                        throw new InflateException(xml.getPositionDescription() + ": " + e.getMessage(), e);
                    } finally {
                        xml.close();
                    }
                    nextFragment.setEnterTransition(transition);
                    FragmentManager fragmentManager = fragment.activity.getSupportFragmentManager();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.e(R.id.fragment_holder, nextFragment, "CLOCK_OUT_FRAGMENT");
                    // The transaction goes on the back stack, so Back returns to the clock-in
                    // screen.
                    transaction.h(false);
                    transaction.c(null);
                } else if (ClockEvent.CLOCK_OUT == fragment.activity.clockState && fragment.validateTimes()) {
                    fragment.setSubmitting(true);
                    fragment.helper.submit(fragment.activity.startDate.getTime(),
                            new ClockErrorListener(fragment, 0));
                }
                break;
            case 1: {
                // "Now" sets the start time when clocking in and the end time when clocking out,
                // then refreshes the duration.
                fragment.displayDateTime(new Date());
                TimeSheetActivity activity = fragment.activity;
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
                // Missing dates are filled with the current time before the pickers read them.
                if (activity.startDate == null && activity.clockState == ClockEvent.CLOCK_IN) {
                    activity.startDate = Calendar.getInstance();
                } else if (activity.endDate == null && activity.clockState == ClockEvent.CLOCK_OUT) {
                    activity.endDate = Calendar.getInstance();
                }
                // Both pickers read startDate, even in clock-out mode.
                final DatePickerDialog2 timePickerDialog = new DatePickerDialog2(fragment.getActivity(),
                        fragment.activity.startDate.get(Calendar.HOUR_OF_DAY), fragment.activity.startDate.get(Calendar.MINUTE),
                        new TimeSetListener(fragment), new DialogCancelListener(1));

                // The date picker is shown first; its callback is given the time picker.
                final DatePickerDialog2 datePickerDialog = new DatePickerDialog2(
                        fragment.getActivity(), fragment.activity.startDate, new DatePickerCallback(fragment, timePickerDialog, 0));
                datePickerDialog.showPicker();
                break;
            }
        }
    }

}
