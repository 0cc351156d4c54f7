/*
 * Binds time sheets to rows of four text fields: clock-in time, clock-out time, clock-in date and
 * worked duration, using the timeFormat and dateFormat inherited from TimeSheetAdapterBase. The
 * sheets list is given after construction and must be set before the adapter is attached, since
 * the count and each bind read it directly.
 */
package app.parking.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuadTextBaseBinding;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.TimeSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;

public final class TimeSheetAdapter2 extends TimeSheetAdapterBase
{
    /**
     * Stays null until the caller assigns it, and getItemCount throws NullPointerException while
     * it is null.
     */
    public ArrayList<TimeSheet> sheets;
    public final MelnerioActivity activity;
    
    public final Logger log = LoggerFactory.getLogger
    		(TimeSheetAdapter2.class);
    
    public TimeSheetAdapter2(MelnerioActivity activity)
    {        
    	this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        TimeSheet sheet = sheets.get(position);
        TimeSheetViewHolder holder = (TimeSheetViewHolder)viewHolder;
        
        holder.binding.firstTextView.setText
        	(timeFormat.format(sheet.getClockIn()));
        
        holder.binding.thirdTextView.setText(dateFormat.format(sheet.getClockIn()));
        
        // A sheet with no clock-out yet shows empty clock-out and duration fields, which also
        // clears text left by a recycled row.
        holder.binding.secondTextView.setText((sheet.getClockOut() != null) ? 
        		timeFormat.format(sheet.getClockOut()) : "");
        
        holder.binding.fourthTextView.setText((
        		sheet.getClockOut() != null && sheet.getClockIn() != null) ?
        		com.google.gson.internal.AppSettings.formatDuration(sheet.getClockOut(), sheet.getClockIn())
        		:
        		"");
        
        log.info("Added time sheet");
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{    
		QuadTextBaseBinding b = DataBindingUtil.inflate(LayoutInflater.
			from(activity), R.layout.time_sheet_layout, parent, false);
 
		return new TimeSheetViewHolder(b);
	}

	@Override
	public int getItemCount()
	{
		return sheets.size();
	}
}
