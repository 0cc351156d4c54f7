package app.parking.list;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.TimeSheet;

import java.util.ArrayList;
import java.util.Date;

/**
 * The timesheet summary's list: a row per shift (date, clock-in, clock-out, hours) as TimeSheetAdapter2
 * draws it; a tap on a row opens TimeSheetDialogFragment with the shifts of that row's day.
 */
public final class TimeSheetAdapter extends TimeSheetAdapterBase
{
    public ArrayList<TimeSheet> sheets = new ArrayList<>();
    public final MelnerioActivity activity;
    public final TimeSheetAdapter2 rows;

    public TimeSheetAdapter(MelnerioActivity activity)
    {
        this.activity = activity;
        this.rows = new TimeSheetAdapter2(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Both adapters share one list, so rows always binds from the current sheets, even after
        // this field is replaced.
        rows.sheets = sheets;
        rows.onBindViewHolder(holder, position);
        // Each bind captures its row's clock-in, so a recycled row opens the right day.
        final Date day = sheets.get(position).getClockIn();
        holder.itemView.setOnClickListener(v -> {
            // The dialog receives the whole list, and the day goes into its arguments under
            // "date_to_show".
            TimeSheetDialogFragment dialog = new TimeSheetDialogFragment(activity, sheets);
            Bundle arguments = new Bundle();
            arguments.putSerializable("date_to_show", day);
            dialog.setArguments(arguments);
            dialog.show(activity.getFragmentManager(), "time_sheet");
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Holders come from rows, so they match the views that rows binds.
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount()
    {
        return sheets.size();
    }
}
