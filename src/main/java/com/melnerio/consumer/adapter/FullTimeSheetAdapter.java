/*
 * Fills a RecyclerView with one row per time sheet, showing its date, clock-in and clock-out times
 * and worked duration. onCreateViewHolder inflates a row into a ViewItemHolder, and
 * onBindViewHolder fills it from the sheets list and sets a click listener. A click opens a
 * fragment built from the static timeSheets list and that row's clock-in date. The constructor
 * stores the activity statically, and both inflation and clicks use it.
 */
package com.melnerio.consumer.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.TimeSheet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import logging.LogWriter;
import logging.Logger;

import ui.BaseRecyclerAdapter;

import util.DateUtils;

public final class FullTimeSheetAdapter extends BaseRecyclerAdapter {

    /**
     * This list is shared by all instances and passed whole to the fragment on click. It is
     * separate from the per-instance sheets list that drives the rows.
     */
    public static List<TimeSheet> timeSheets;
    public static MelnerioActivity activity;
    public final ArrayList sheets = new ArrayList<>();

    public final LogWriter logger = Logger.forClass(FullTimeSheetAdapter.class);

    public FullTimeSheetAdapter(MelnerioActivity activity) {
        FullTimeSheetAdapter.activity = activity;
        MelnerioApplication.instance.getTracker();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // sheets is a raw list, so this cast holds only while every entry is a TimeSheet.
        final TimeSheet s = (TimeSheet) sheets.get(position);
        final ViewItemHolder itemHolder = (ViewItemHolder) holder;
        // Both the date cell and the clock-in cell format getClockIn, so a row's date is the day
        // the sheet was clocked in.
        itemHolder.date.setText(BaseRecyclerAdapter.DATE_FORMAT.format(s.getClockIn()));
        itemHolder.clockIn.setText(BaseRecyclerAdapter.TIME_FORMAT.format(s.getClockIn()));
        itemHolder.clockOut.setText(s.getClockOut() != null ? BaseRecyclerAdapter.TIME_FORMAT.format(s.getClockOut()) : "");
        // The duration needs both ends, so a sheet with no clock-out shows blank here and in the
        // clock-out cell.
        itemHolder.workHours.setText(s.getClockOut() != null && s.getClockIn() != null
                ? DateUtils.formatDuration(s.getClockOut(), s.getClockIn())
                : "");
        // Each bind makes a new listener that captures this row's clock-in, so a recycled view
        // opens the date of the sheet it now shows.
        View.OnClickListener dailyTimeSheetView = new TimeSheetDateClickListener(s.getClockIn());
        itemHolder.itemView.setOnClickListener(dailyTimeSheetView);
        logger.info("Added time sheet");
    }

    @Override
    public final int getItemCount() {
        return sheets.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.time_sheet_layout, parent, false);
        return new ViewItemHolder(view);
    }
    /*--------------------------Inner Class------------------------------------------------*/

    public final class TimeSheetDateClickListener implements View.OnClickListener {

        public final Date date;

        public TimeSheetDateClickListener(Date date) {
            this.date = date;
        }

        @Override
        public final void onClick(View v) {
            // The fragment receives the whole static list, not only this row's sheet, and this
            // row's date goes separately in the arguments bundle.
            final ShortTimeSheetAdapter.AllTimeSheetDateFragment fragment =
                    new ShortTimeSheetAdapter.AllTimeSheetDateFragment(activity, timeSheets);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("date_to_show", date);
            fragment.setArguments(bundle);
            fragment.show(activity.getFragmentManager(), "time_sheet");
        }
    }

    public class ViewItemHolder extends RecyclerView.ViewHolder {

        @BindView
        public TextView date;
        @BindView
        public TextView clockIn;
        @BindView
        public TextView clockOut;
        @BindView
        public TextView workHours;

        public final View itemView;

        public ViewItemHolder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
            this.itemView = itemView;
            // Tagging the row view with its holder lets code that holds only the view reach the
            // holder through getTag.
            itemView.setTag(this);
        }
    }
}
