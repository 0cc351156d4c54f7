/*
 * Hosts the clock-in and clock-out flow. onCreate shows a TimeSheetFragment tagged
 * CLOCK_IN_FRAGMENT in fragment_holder and wires the action button, while clockState, startDate
 * and endDate stay on the activity as shared state. Back and home first pop the fragment back
 * stack, and a pop while a visible CLOCK_OUT_FRAGMENT is found sets the state back to CLOCK_IN.
 * With an empty back stack the activity closes.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.TimeSheetFragment;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;

import app.databinding.SingleButtonBindingBase;
import org.slf4j.LoggerFactory;

/**
 * This Activity shows TimeSheet ClockEvent Activity.
 */
public class TimeSheetActivity extends MelnerioActivity {

    static {
        LoggerFactory.getLogger(TimeSheetActivity.class);
    }

    /** ClockEvent state.*/
    public ClockEvent clockState = ClockEvent.CLOCK_IN;

    /** Sets the clock state; switching to CLOCK_IN clears both dates.*/
    public final void setClockState(ClockEvent state) {
        // Any other value, including null, leaves the state and dates unchanged; CLOCK_OUT keeps
        // the existing dates.
        if(state == ClockEvent.CLOCK_IN){
            this.clockState = ClockEvent.CLOCK_IN;
            this.startDate = null;
            this.endDate = null;
        }else if (state == ClockEvent.CLOCK_OUT){
            this.clockState = ClockEvent.CLOCK_OUT;
        }
    }

    /** Property of StartDate initialization.*/
    public Calendar startDate;
    /** Property of EndDate initialization.*/
    public Calendar endDate;
    /**
     * Activity init.
     * 
     * @param savedInstanceState instance
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.setTitleRes(getSupportActionBar(), R.string.time_sheet);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
        SingleButtonBindingBase binding =
                DataBindingUtil.setContentView(this, R.layout.time_sheet_main);

        binding.actionButton.setOnClickListener(new ClickActionListener(this, 2));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The replace is not added to the back stack, so this first fragment has no entry, and a
        // back press with no entries ends the activity.
        ft.replace(R.id.fragment_holder,new TimeSheetFragment(), "CLOCK_IN_FRAGMENT");
        ft.commit();
    }

    /**
     * Method to manage a backPress button.
     */
    @Override
    public final void onBackPressed(){
        int al = getSupportFragmentManager().getBackStackEntryCount();
        // With no stacked fragments, the default back handling runs, then the activity finishes
        // with any return transition.
        if (al == 0) {
            super.onBackPressed();
            supportFinishAfterTransition();
        } else {
            // Found by tag and cast; the state is reset only when that fragment exists and is
            // visible before the pop.
            TimeSheetFragment fragment = (TimeSheetFragment)getSupportFragmentManager().findFragmentByTag("CLOCK_OUT_FRAGMENT");
            if (fragment != null){
                if (fragment.isVisible()){
                    setClockState(ClockEvent.CLOCK_IN);
                }
            }
            getSupportFragmentManager().popBackStack();
        }
    }
    /**
     * Setup actions on select item in activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            // Home shares the back logic, so it pops stacked fragments before leaving.
            onBackPressed();
            return true;
        }
        return false;
    }
    /**
     * Method to call Activity with TIme Sheet.
     *
     * @param  view View
     */
    public void onTimeSheetSummaryClick(View view) {
        Intent mainIntent = new Intent(this, TimeSheetSummaryActivity.class);
        startActivity(mainIntent);
    }


}
