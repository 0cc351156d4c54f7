/*
 * Lets the user pick a parking entry date and time and a duration, shows the resulting exit date
 * and time, and returns the choice to the caller. onResume loads the stored duration and entry
 * time and starts from whichever is later, the stored entry or now. It then schedules refreshTask
 * for the next whole minute, and onPause removes that task. The dialog listeners are created once
 * in onCreate and reused for every dialog that onTimeLayoutClick opens. updateTimeViews always
 * derives exitTime from entryTime plus durationSeconds. onUpdateMapClick sends analytics events to
 * Google Analytics and Mixpanel and finishes with the duration and entry time as the result.
 */
package com.melnerio.consumer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import androidx.databinding.DataBindingUtil;

import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.ParkingTimesBindingBase;

import app.parcel.DatePickerDialog2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDurationActivity extends MelnerioActivity {

    public static final Logger LOG = LoggerFactory.getLogger(CustomDurationActivity.class);

    public ParkingTimesBindingBase binding;
    /**
     * Formats a date as short weekday, short month and day of month, with no year.
     */
    public SimpleDateFormat dateFormat;
    /**
     * This format follows the device's 12-hour or 24-hour setting.
     */
    public DateFormat timeFormat;

    public Calendar entryTime;
    /**
     * Recomputed from entryTime and durationSeconds on every call to updateTimeViews.
     */
    public Calendar exitTime;

    /**
     * Created in onResume, so it stays null until the first resume.
     */
    public Handler handler;
    public androidx.activity.MergedRunnable refreshTask;

    public CustomDurationDateListener entryDateListener;
    public CustomDurationDateListener exitDateListener;
    public TimeSetListener entryTimeListener;
    public TimeSetListener exitTimeListener;
    public TimeSetListener totalTimeListener;

    public com.google.gson.internal.UserParser helper;
    public Tracker tracker;

    /**
     * The working duration in seconds, reloaded from AppSettings.parkingDuration on every resume.
     */
    public int durationSeconds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new com.google.gson.internal.UserParser(7);
        binding = DataBindingUtil.setContentView(this, R.layout.custom_duration_layout);

        ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.duration);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

        refreshTask = new androidx.activity.MergedRunnable(this, 23);
        entryDateListener = new CustomDurationDateListener(this, 1);
        exitDateListener = new CustomDurationDateListener(this, 0);
        entryTimeListener = new TimeSetListener(this, 1);
        exitTimeListener = new TimeSetListener(this, 0);
        totalTimeListener = new TimeSetListener(this, 2);

        //mix track
        tracker = ((MelnerioApplication) this.getApplication()).getTracker();
        // The &ec, &ea and &el keys are the Analytics event category, action and label, and the
        // label is left null.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.set("&ec", "CustomDurationActivity");
        builder.set("&ea", AnalyticsEvent.DURATION_SCREEN);
        builder.set("&el", null);
        tracker.send(builder.build());
        try {
            JSONObject props = new JSONObject();
            props.put("Event", AnalyticsEvent.DURATION_SCREEN);
            MelnerioApplication.mixpanel.track("CustomDurationActivity", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        timeFormat = android.text.format.DateFormat.getTimeFormat(this);
        dateFormat = new SimpleDateFormat("E, MMM d");


        binding.entryDateLayout.setOnClickListener(new DurationClickListener(this, 0));

        binding.exitTime.setOnClickListener(new DurationClickListener(this, 1));

        binding.totalTimeLayout.setOnClickListener(new DurationClickListener(this, 2));

        binding.entryTime.setOnClickListener(new DurationClickListener(this, 3));
        binding.exitDateLayout.setOnClickListener(new DurationClickListener(this, 4));
        binding.saveUpdateMapButton.setOnClickListener(new DurationClickListener(this, 5));


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.supportFinishAfterTransition();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the pending refresh so it cannot fire while the screen is paused. onResume posts
        // it again.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onResume() {
        durationSeconds = com.google.gson.internal.AppSettings.parkingDuration;
        LOG.debug("Current parking duration: " + durationSeconds + "s");
        Calendar currentTime = Calendar.getInstance();
        Calendar parkingEntry = (Calendar) currentTime.clone();
        parkingEntry.setTimeInMillis(com.google.gson.internal.AppSettings.parkingEntryTime);
        // A stored entry time in the past is replaced by now. For example, a stored 09:00 with the
        // time now 09:30 gives an entry of 09:30, while a stored 10:00 is kept.
        if (parkingEntry.after(currentTime)) {
            entryTime = parkingEntry;
        } else {
            entryTime = currentTime;
        }

        updateTimeViews();
        handler = new Handler();
        // The delay reaches the next minute boundary. At 12.5 s past a minute it is 60000 - 12500
        // = 47500 ms.
        handler.postDelayed(refreshTask, 60000L - System.currentTimeMillis() % 60000L);
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    public void onTimeLayoutClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.entry_date_layout) {
            new DatePickerDialog2(this, entryTime, entryDateListener).show();
        } else if (viewId == R.id.exit_date_layout) {
            new DatePickerDialog2(this, exitTime, exitDateListener).show();
        } else if (viewId == R.id.entry_time) {
            new DatePickerDialog2(this, entryTime, entryTimeListener).show();
        } else if (viewId == R.id.exit_time) {
            new DatePickerDialog2(this, exitTime, exitTimeListener).show();
        } else if (viewId == R.id.total_time_layout) {
            // The duration dialog is seeded from elements 1 and 2 of the splitDuration result, not
            // from a Calendar.
            int[] timeArray = ToastUtils.splitDuration(durationSeconds);
            new DatePickerDialog2(this, timeArray[1], timeArray[2], totalTimeListener, null).show();
        }

    }

    public void onUpdateMapClick(View v) {
        Date data = entryTime.getTime();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.set("&ec", "CustomDurationActivity");
        builder.set("&ea", AnalyticsEvent.DURATION_SET);
        builder.set("&el", null);
        tracker.send(builder.build());
        JSONObject props = new JSONObject();
        try {
            // Mixpanel receives the duration in seconds along with the event name.
            props.put("Event", AnalyticsEvent.DURATION_SET).put("Duration", durationSeconds);
            MelnerioApplication.mixpanel.track("CustomDurationActivity", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LOG.info("Set parking duration: " + com.google.gson.internal.AppSettings.parkingDuration + "s, starting on " + dateFormat.format(data) + " " + timeFormat.format(data));
        Intent data2 = new Intent();
        // The caller receives duration in seconds and entry_time in epoch milliseconds.
        data2.putExtra("duration", durationSeconds);
        data2.putExtra("entry_time", entryTime.getTime().getTime());
        this.setResult(Activity.RESULT_OK, data2);
        this.supportFinishAfterTransition();
    }

    public final void updateTimeViews() {
        // Cloning leaves entryTime unchanged. For example, an entry of 10:15 with 5400 s gives an
        // exit of 11:45, and a duration that crosses midnight moves the exit date forward.
        exitTime = (Calendar) entryTime.clone();
        exitTime.add(Calendar.SECOND, durationSeconds);

        binding.entryDate.setText(dateFormat.format(entryTime.getTime()));
        binding.entryTime.setText(timeFormat.format(entryTime.getTime()));
        binding.exitDate.setText(dateFormat.format(exitTime.getTime()));
        binding.exitTime.setText(timeFormat.format(exitTime.getTime()));
        binding.totalTime.setText(ToastUtils.formatDuration(durationSeconds, 4));
    }
}
