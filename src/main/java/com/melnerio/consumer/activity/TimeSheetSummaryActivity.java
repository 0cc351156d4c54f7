package com.melnerio.consumer.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.SpacingItemDecoration;
import com.melnerio.consumer.utils.ToastUtils;

import app.parking.list.TimeSheetAdapter;
import app.databinding.TimeSheetBindingBase;
import network.BaseRequest;
import network.RequestDispatcher;
import app.parcel.DatePickerDialog2;
import app.net.ClockHelper;
import timesheet.TimeSheetClient;
import timesheet.TimeSheetRequest;
import timesheet.TimeSheetResponseListener;

/**
 * The TimeSheetSummaryActivity class.
 *
 */

public class TimeSheetSummaryActivity extends MelnerioActivity {

    public static final int DEFAULT_STATE = 0;

    /** Property of TimeSheet summary binding.*/
    public TimeSheetBindingBase binding;
    /** ClockHelper viewModel .*/
    public ClockHelper viewModel;
    /**
     * Activity init.
     *
     * @param savedInstanceState instance
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.setTitleRes(getSupportActionBar(), R.string.timesheet_summary);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
        binding =
                DataBindingUtil.setContentView(this, R.layout.timesheet_summary);
        binding.selectDateFrom.setOnClickListener(new TimeSheetDateClickListener(this, 0));
        binding.selectDateTo.setOnClickListener(new TimeSheetDateClickListener(this, 1));

        viewModel = new ClockHelper();
        // Orientation 1 is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        binding.timeSheetList.setLayoutManager(layoutManager);
        binding.timeSheetList.setHasFixedSize(true);
        binding.timeSheetList.setAdapter(new TimeSheetAdapter(this));
        // Items are spaced 30 dp apart, converted to pixels with the dp1 factor.
        binding.timeSheetList.g(new SpacingItemDecoration((int)(AppConstants.dp1 * 30)));

        loadTimeSheet();
    }
    /**
     * Select menu items to create.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clocks_menu, menu);
        menu.findItem(R.id.clock_in_menu).setOnMenuItemClickListener(new TimeSheetMenuListener(this, 0));
        menu.findItem(R.id.clock_out_menu).setOnMenuItemClickListener(new TimeSheetMenuListener(this, 1));
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Select menu items to return from activity main view item, up menu item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /** Requests the time sheet data from the server.
     */
    public final void loadTimeSheet(){
        // The progress bar stays visible until a response listener hides it.
        binding.loadProgress.setVisibility(View.VISIBLE);
        ClockHelper helper = viewModel;
        TimeSheetErrorListener listener = new TimeSheetErrorListener(this, 2);
        TimeSheetClient client = (TimeSheetClient) helper.client;
        // Both response listeners share one error handler; the last number picks success or error
        // handling.
        TimeSheetResponseListener successListener = new TimeSheetResponseListener(helper, listener, 0);
        TimeSheetResponseListener errorListener = new TimeSheetResponseListener(helper, listener, 1);
        BaseRequest request = new TimeSheetRequest(client, (String) client.url, successListener, errorListener);
        // The tag lets requests for this screen be found again in the queue by name.
        request.setTag("TIME_SHEET_REQUEST");
        ((RequestDispatcher) client.queue).add(request);

    }
    /** Method to show DatePickerDialog for From value in Date format.
     * @param view action view for call Popup.
     */
    public void showDateFromDialog(View view) {
        DatePickerDialog2
                datePickerDialog2 = new DatePickerDialog2(this,
                null,
                new TimeSheetDateListener(this, 0));
        datePickerDialog2.show();
    }
    /** Method to show DatePickerDialog for To value in Date format.
     * @param view action view for call Popup.
     */
    public void showDateToDialog(View view) {
        DatePickerDialog2
                datePickerDialog2 = new DatePickerDialog2(this,
                null,
                new TimeSheetDateListener(this, 1));
        datePickerDialog2.show();
    }
}
