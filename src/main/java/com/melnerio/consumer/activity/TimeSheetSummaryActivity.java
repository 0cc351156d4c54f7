package com.melnerio.consumer.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.TimeSheet;
import com.melnerio.consumer.ui.SpacingItemDecoration;
import com.melnerio.consumer.utils.ToastUtils;

import app.parking.list.TimeSheetAdapter;
import app.databinding.TimeSheetBindingBase;
import app.parcel.DatePickerDialog2;
import app.net.ClockHelper;
import app.net.ObjectRequest;
import app.net.ResponseHandler;
import app.net.Session;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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
    /** Lists the time sheets that fall between the picked dates; a row opens its day's time sheets. */
    public TimeSheetAdapter adapter;
    /** Start of the first shown day, or null for no lower limit. */
    public Calendar dateFrom;
    /** End of the last shown day, or null for no upper limit. */
    public Calendar dateTo;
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
        viewModel.timeSheets.observe(this, this::showTimeSheets);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.timeSheetList.setLayoutManager(layoutManager);
        binding.timeSheetList.setHasFixedSize(true);
        binding.timeSheetList.setAdapter(new TimeSheetAdapter(this));
        adapter = (TimeSheetAdapter) binding.timeSheetList.getAdapter();
        // Items are spaced 30 dp apart, converted to pixels with the dp1 factor.
        binding.timeSheetList.addItemDecoration(new SpacingItemDecoration((int)(AppConstants.dp1 * 30)));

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
        Session client = (Session) helper.client;
        // Both response listeners share one error handler; the last number picks success or error
        // handling.
        ResponseHandler successListener = new ResponseHandler(helper, listener, 0);
        ResponseHandler errorListener = new ResponseHandler(helper, listener, 1);
        Request request = new ObjectRequest(client, (String) client.baseUrl, successListener, errorListener);
        // The tag lets requests for this screen be found again in the queue by name.
        request.setTag("TIME_SHEET_REQUEST");
        ((RequestQueue) client.client).add(request);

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

    /**
     * Shows the loaded time sheets whose clock-in falls between dateFrom and dateTo.
     */
    public final void showTimeSheets(List<TimeSheet> timeSheets) {
        binding.loadProgress.setVisibility(View.GONE);
        ArrayList<TimeSheet> shownTimeSheets = new ArrayList<>();
        if (timeSheets != null) {
            for (TimeSheet timeSheet : timeSheets) {
                Date clockIn = timeSheet.getClockIn();
                if (clockIn == null
                        || (dateFrom != null && clockIn.before(dateFrom.getTime()))
                        || (dateTo != null && clockIn.after(dateTo.getTime()))) {
                    continue;
                }
                shownTimeSheets.add(timeSheet);
            }
        }
        adapter.sheets = shownTimeSheets;
        adapter.notifyDataSetChanged();
    }
}
