/*
 * Lists time sheets in a RecyclerView: onCreateViewHolder inflates time_sheet_layout into a
 * ViewItemHolder, and onBindViewHolder writes one sheet's date, clock-in, clock-out and worked
 * hours into it using formats and helpers from BaseTimeSheetAdapter. Callers must assign sheets
 * before the list asks for its count. The nested dialog fragment does so with the sheets whose
 * clock-in matches a requested day, shown full screen.
 */
package com.melnerio.consumer.adapter;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnerio.consumer.ApiConfig;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.TimeSheet;
import com.melnerio.consumer.ui.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timesheet.BaseTimeSheetAdapter;

import qb.b_2;
import qb.c_2;

import util.DurationFormatter;

public final class ShortTimeSheetAdapter extends BaseTimeSheetAdapter {
    public final MelnerioActivity activity;
    public ArrayList<TimeSheet> sheets;

    public final b_2 log = c_2.b(ShortTimeSheetAdapter.class);

    public ShortTimeSheetAdapter(MelnerioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return sheets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeSheet sheet = sheets.get(position);
        ViewItemHolder viewHolder = (ViewItemHolder) holder;

        // Date and clock-in text both format getClockIn, using DATE_FORMAT and TIME_FORMAT
        // inherited from the base adapter.
        viewHolder.date.setText(DATE_FORMAT.format(sheet.getClockIn()));
        viewHolder.clockIn.setText(TIME_FORMAT.format(sheet.getClockIn()));
        // When getClockOut is null, both this cell and the hours cell are set to an empty string
        // instead of being formatted.
        viewHolder.clockOut.setText(
                sheet.getClockOut() != null ? TIME_FORMAT.format(sheet.getClockOut()) : ""
        );
        viewHolder.workHours.setText(
                sheet.getClockOut() != null && sheet.getClockIn() != null
                ? DurationFormatter.formatBetween(sheet.getClockOut(), sheet.getClockIn())
                : ""
        );
        log.i("Added time sheet");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.time_sheet_layout, parent, false
        );
        return new ViewItemHolder(view);
    }

    public class ViewItemHolder extends RecyclerView.ViewHolder {

        @BindView public TextView date;
        @BindView public TextView clockIn;
        @BindView public TextView clockOut;
        @BindView public TextView workHours;

        public ViewItemHolder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
            // Stores the holder on its view so code holding only the row view can reach the holder
            // through getTag.
            itemView.setTag(this);
        }
    }

    @SuppressLint("ValidFragment")
    public static class AllTimeSheetDateFragment extends DialogFragment {
        public final MelnerioActivity activity;

        public final List<TimeSheet> sheets;

        public ShortTimeSheetAdapter adapter;

        @BindView public Button dismiss;

        @BindView public RecyclerView timeSheetList;

        /**
         * The sheets list is kept as given and filtered later in onCreateView; the day to show
         * comes from the fragment arguments instead.
         */
        public AllTimeSheetDateFragment(MelnerioActivity activity, List<TimeSheet> sheets) {
            this.activity = activity;
            this.sheets = sheets;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View myView = inflater.inflate(R.layout.fragment_timesheet_date_list, container, false);
            ButterKnife.a(myView, this);

            // Create an adapter and get a list of sheets for that date
            adapter = new ShortTimeSheetAdapter(activity);
            // The date_to_show key is read as a serializable Date and also used for the title.
            Date dateToShow = (Date) getArguments().getSerializable("date_to_show");
            // getArguments must already hold the date before onCreateView runs, since the cast
            // value feeds both this title and the filter below.
            getDialog().setTitle("Time sheets for " + adapter.DATE_FORMAT.format(dateToShow));
            ArrayList<TimeSheet> timeSheets = new ArrayList<>();

            // Sheets are kept when startOfDay of their clock-in equals startOfDay of the requested
            // date; if two of five input sheets match, timeSheets holds those two in input order.
            Date date = adapter.startOfDay(dateToShow);
            for (TimeSheet sheet : sheets) {
                if (date.equals(adapter.startOfDay(sheet.getClockIn()))) {
                    timeSheets.add(sheet);
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            timeSheetList.setLayoutManager(layoutManager);
            timeSheetList.setHasFixedSize(true);
            timeSheetList.addItemDecoration(new DividerItemDecoration(timeSheetList.getContext(), layoutManager.getOrientation()));

            // Set the adapter to the sheets for that date
            adapter.sheets = timeSheets;
            timeSheetList.setAdapter(adapter);

            // Add some spacing around the objects
            int spacing = (int) (ApiConfig.density * 30);
            // Spacing is density times 30, truncated to int: density 2.0 gives 60 pixels, and
            // 2.625 gives 78.75, which becomes 78.
            timeSheetList.addItemDecoration(new SpacingItemDecoration(spacing));

            // Refresh the list
            timeSheetList.invalidate();

            return myView;
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Setting both width and height to MATCH_PARENT makes the dialog fill the screen; the
            // cast back holds because getAttributes returns WindowManager.LayoutParams.
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        }

        /**
         * DismissClickListener calls this on a dismiss-button click; it closes the dialog through
         * DialogFragment.dismiss.
         */
        @OnClick
        public void onDismiss(View view) {
            dismiss();
        }
    }
}
