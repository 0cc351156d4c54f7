/*
 * Lets the user choose a parking entry time, a duration, a maximum price and a set of checkbox
 * filters, and hands them back to the calling activity as result extras. onResume reloads the
 * saved duration and entry time from AppSettings, moves a past entry time up to now, derives the
 * exit time and fills the labels. It then schedules refreshTimeTask for the next full minute, and
 * onPause cancels it. The price seek bar writes into price through onProgressChanged, and Apply
 * packs duration, price, entry time and checked filter ids into the result before closing the
 * screen.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.databinding.FiltersBindingBase;
import app.parcel.DatePickerDialog2;

import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.AmenityFilterFragment;
import com.melnerio.consumer.fragment.BaseSelectionFragment;
import com.melnerio.consumer.fragment.CheckboxGroupFragment;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.utils.ToastUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class ParkingOptionsActivity extends MelnerioActivity
        implements SeekBar.OnSeekBarChangeListener
{
    public final Logger logger = LoggerFactory.getLogger(ParkingOptionsActivity.class);

    /**
     * Posted on handler in onResume and removed in onPause, so it is only pending while the screen
     * is in the foreground.
     */
    public final androidx.activity.MergedRunnable refreshTimeTask = new androidx.activity.MergedRunnable(this, 25);
    /**
     * The entry and exit listeners share their types and differ only in the index passed with this
     * activity; the total-time listener uses index 2.
     */
    public final ParkingOptionsDateListener entryDateListener = new ParkingOptionsDateListener(this, 1);
    public final ParkingOptionsTimeListener entryTimeListener = new ParkingOptionsTimeListener(this, 1);
    public final ParkingOptionsDateListener exitDateListener = new ParkingOptionsDateListener(this, 0);
    public final ParkingOptionsTimeListener exitTimeListener = new ParkingOptionsTimeListener(this, 0);
    public final ParkingOptionsTimeListener totalTimeListener = new ParkingOptionsTimeListener(this, 2);

    public DateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    /**
     * Both are null until onResume: entryCalendar is set there and exitCalendar is derived from it
     * in refreshTimeLabels, so the picker and apply handlers depend on a prior resume.
     */
    public Calendar entryCalendar, exitCalendar;

    public FiltersBindingBase binding;
    public String currencySymbol;
    /**
     * price is the seek bar progress in whole currency units, with 0 shown as off; durationSeconds
     * is copied from the saved parking duration in onResume.
     */
    public int price, durationSeconds;

    /**
     * Builds the result from the current fields, so entryCalendar must already have been set by
     * onResume; the entry time travels as epoch milliseconds.
     */
    public void onApplyFiltersClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("duration", durationSeconds)
                .putExtra("price", price)
                .putExtra("entry_time", entryCalendar.getTime().getTime())
                .putExtra("filters", filtersFragment.getCheckedIds());
        setResult(RESULT_OK, intent);
        supportFinishAfterTransition();
        String durationEvent = AnalyticsEvent.setDurationEvent;
        MelnerioApplication.mixpanel.track(durationEvent);
        HitBuilders.EventBuilder durationHit = new HitBuilders.EventBuilder();
        durationHit.set("&ec", "CustomDurationActivity");
        durationHit.set("&ea", durationEvent);
        durationHit.set("&el", null);
        analyticsTracker.send(durationHit.build());
        Date entryTime = entryCalendar.getTime();
        String msg = "Set parking duration: " + com.google.gson.internal.AppSettings.parkingDuration + "s, starting on " +
                dateFormat.format(entryTime) + " " + timeFormat.format(entryTime);
        logger.debug(msg);
    }

    public Handler handler;

    public BaseSelectionFragment filtersFragment;

    /**
     * Unchecks only the boxes that are checked, then asks the fragment to update its apply state;
     * with nothing checked, no box changes but the update still runs.
     */
    public void onClearFiltersClick(View view)
    {
        for (Map.Entry<Integer, CheckBox> entry : ((Map<Integer, CheckBox>) filtersFragment.checkBoxes).entrySet()) {
            final CheckBox checkBox = entry.getValue();
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
        }
        filtersFragment.updateApplyAlpha();
    }

    public com.google.gson.internal.UserParser helper;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        helper = new com.google.gson.internal.UserParser(7);

        ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.parking_options);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

        // The binding must exist before the steps below, which read views from it, and before
        // onProgressChanged is first called.
        binding = (FiltersBindingBase) DataBindingUtil.setContentView(this, R.layout.parking_options_layout);

        clearFiltersButton = binding.clearFiltersButton;

        analyticsTracker = ((MelnerioApplication) getApplication()).getTracker();
        HitBuilders.EventBuilder screenHit = new HitBuilders.EventBuilder();
        screenHit.set("&ec", "CustomDurationActivity");
        String screenEvent = AnalyticsEvent.parkingOptionsScreen;
        screenHit.set("&ea", screenEvent);
        screenHit.set("&el", null);
        analyticsTracker.send(screenHit.build());
        MelnerioApplication.mixpanel.track(screenEvent);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored with saved state is reused so a second copy is not added; a new one
        // is created only when the container is empty, with AppSettings.facilityLayer choosing
        // which type.
        filtersFragment = (BaseSelectionFragment) fragmentManager.findFragmentById(R.id.filters_wrapper);
        if (filtersFragment == null) {
            if (com.google.gson.internal.AppSettings.facilityLayer) {
                filtersFragment = new AmenityFilterFragment();
            }
            else {
                filtersFragment = new CheckboxGroupFragment();
            }
            fragmentManager.beginTransaction()
                    .add(R.id.filters_wrapper, filtersFragment)
                    .commit();
        }

        // Follows the device's locale and 12/24-hour preference, while dateFormat uses a fixed
        // pattern of short weekday, short month and day of month.
        timeFormat = android.text.format.DateFormat.getTimeFormat(this);
        dateFormat = new SimpleDateFormat("E, MMM d");
        // SeekBar.setMin exists only from API 26; older devices keep the default minimum of zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.priceSeekBar.setMin(0);
        }

        // The empty-string fallback matters because onProgressChanged builds the label with new
        // StringBuilder(currencySymbol), which throws on null.
        currencySymbol = (getIntent().getStringExtra("currency") != null) ?
                getIntent().getStringExtra("currency") : "";
        int maxPrice = getIntent().getIntExtra("max_price", 0);
        price = com.google.gson.internal.AppSettings.parkingPriceMaxValue;
        // Called directly to draw the saved price's label and tint, because the listener is not
        // attached yet and setProgress below will not report to it.
        onProgressChanged(binding.priceSeekBar, price, true);
        // A missing or zero max_price extra gives a bar that tops out at 15; the maximum is set
        // before the progress so the saved price is checked against the right range.
        binding.priceSeekBar.setMax((maxPrice == 0) ? 15 : maxPrice);
        binding.priceSeekBar.setProgress(price);
        binding.priceSeekBar.setOnSeekBarChangeListener(this);

        // Each tappable view gets its own ParkingOptionsClickListener, told apart by an index from
        // 0 to 6.
        binding.entryDateLayout.setOnClickListener(new ParkingOptionsClickListener(this, 0));
        binding.exitDateLayout.setOnClickListener(new ParkingOptionsClickListener(this, 1));
        binding.entryTime.setOnClickListener(new ParkingOptionsClickListener(this, 2));
        binding.exitTime.setOnClickListener(new ParkingOptionsClickListener(this, 3));
        binding.totalTimeLayout.setOnClickListener(new ParkingOptionsClickListener(this, 4));

        binding.applyFiltersButton.setOnClickListener(new ParkingOptionsClickListener(this, 5));
        binding.clearFiltersButton.setOnClickListener(new ParkingOptionsClickListener(this, 6));
    }

    /**
     * The entry date and entry time pickers both edit entryCalendar and differ only in the
     * listener that receives the choice; the exit pair does the same with exitCalendar.
     */
    public void onEntryDateClick(View view)
    {
        (new DatePickerDialog2(this, entryCalendar, entryDateListener)).show();
    }

    public void onEntryTimeClick(View view)
    {
        (new DatePickerDialog2(this, entryCalendar, entryTimeListener)).show();
    }

    public void onExitDateClick(View view)
    {
        (new DatePickerDialog2(this, exitCalendar, exitDateListener)).show();
    }

    public void onExitTimeClick(View view)
    {
        (new DatePickerDialog2(this, exitCalendar, exitTimeListener)).show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes without calling setResult, so the caller gets RESULT_CANCELED and keeps
                // its previous options.
                supportFinishAfterTransition();
                return true;
        }
        return false;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Stops the pending minute refresh; the next onResume creates a new handler and schedules
        // the task again.
        handler.removeCallbacks(refreshTimeTask);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // For example, with currency "$" and progress 7 the label reads $7.00 and the bar takes
        // the primary color; progress 0 shows the off string in upper case and greys out both the
        // bar and the thumb.
        price = progress;
        if (price == 0) {
            TextView maxPrice = binding.maxPrice;
            maxPrice.setText(getString(R.string.off).toUpperCase());
            binding.priceSeekBar.getProgressDrawable()
                    .setColorFilter(getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_ATOP);
            binding.priceSeekBar.getThumb()
                    .setColorFilter(getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_ATOP);
        }
        else {
            TextView maxPrice = binding.maxPrice;
            maxPrice.setText(new StringBuilder(currencySymbol)
                    .append(price).append(".00").toString());
            binding.priceSeekBar.getProgressDrawable()
                    .setColorFilter(getResources().getColor(R.color.app_primary), PorterDuff.Mode.SRC_ATOP);
            binding.priceSeekBar.getThumb()
                    .setColorFilter(getResources().getColor(R.color.app_primary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public final void onResume()
    {
        com.google.gson.internal.AppSettings.loadSettings(this);
        durationSeconds = com.google.gson.internal.AppSettings.parkingDuration;

        logger.debug("Current parking duration: " + durationSeconds + "s");

        Calendar now = Calendar.getInstance();
        Calendar imported = (Calendar) now.clone();
        imported.setTimeInMillis(com.google.gson.internal.AppSettings.parkingEntryTime);
        // A saved entry time in the past, or equal to now, is replaced by now, so the screen never
        // starts earlier than the present.
        entryCalendar = (imported.after(now)) ? imported : now;
        // Must follow the assignment above because the exit time is derived from entryCalendar.
        refreshTimeLabels();

        handler = new Handler();
        // first run at the start of the next full minute
        long delay = 60000L - System.currentTimeMillis() % 60000L;
        // For example, 45000 ms into the current minute gives a delay of 15000 ms.
        handler.postDelayed(refreshTimeTask, delay);

        super.onResume();
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar)
    {
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        GoogleAnalytics analyticsManager = GoogleAnalytics.getInstance(this);
        // Paired with reportActivityStop in onStop so Google Analytics can track the time the
        // screen is visible.
        analyticsManager.reportActivityStart(this);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        GoogleAnalytics analyticsManager = GoogleAnalytics.getInstance(this);
        analyticsManager.reportActivityStop(this);
    }

    public Tracker analyticsTracker;
    public void onTotalTimeClick(View view)
    {
        // Seeds the picker with the second and third parts of ToastUtils.splitDuration's result
        // and hands the choice to totalTimeListener.
        int[] duration = ToastUtils.splitDuration(durationSeconds);
        (new DatePickerDialog2(this, duration[1], duration[2], totalTimeListener, null)).show();
    }

    public final void refreshTimeLabels()
    {
        // exitCalendar is a fresh copy, so adding the duration leaves entryCalendar unchanged;
        // Calendar.add carries over midnight, so an entry at 23:30 plus 3600 seconds gives an exit
        // of 00:30 with the next day's date.
        exitCalendar = (Calendar) entryCalendar.clone();
        exitCalendar.add(Calendar.SECOND, durationSeconds);

        binding.entryDate.setText(dateFormat.format(entryCalendar.getTime()));
        binding.entryTime.setText(timeFormat.format(entryCalendar.getTime()));

        binding.exitDate.setText(dateFormat.format(exitCalendar.getTime()));
        binding.exitTime.setText(timeFormat.format(exitCalendar.getTime()));

        binding.totalTime.setText(ToastUtils.formatDuration(durationSeconds, 4));
    }

    public RobotoButton clearFiltersButton;
}
