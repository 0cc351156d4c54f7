package app.parking.list;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.databinding.TimesheetListBinding;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.TimeSheet;
import com.melnerio.consumer.ui.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This dialog pops up a scrolling list of time sheets for a particular date, and gives
 * you a dismiss button.
 */
public final class TimeSheetDialogFragment extends DialogFragment
{
	public final MelnerioActivity activity;
	public TimeSheetAdapter2 adapter;
	
	/**
	 * The time sheets we are going to show.
	 */
    public final List<TimeSheet> timeSheets;
    
    public static final int defaultPosition = 0;
    
    public TimeSheetDialogFragment()
    {
    	this(null, new ArrayList<TimeSheet>());
    }
    
    public TimeSheetDialogFragment(final MelnerioActivity activity, 
    			final List<TimeSheet> timeSheets)
    {
    	this.activity = activity;
    	this.timeSheets = timeSheets;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
    			Bundle savedInstanceState)
    {
    	TimesheetListBinding b = DataBindingUtil.
    			inflate(inflater, R.layout.fragment_timesheet_date_list, container, false);
    	// The title reads "date_to_show" as a String, while the code below reads the same key as a
    	// Serializable Date, so both reads must hold for the same argument.
    	getDialog().setTitle("Time sheets for " + getArguments().getSerializable("date_to_show"));

        adapter = new TimeSheetAdapter2(activity != null ? activity : (MelnerioActivity) getActivity());

        Date dateToShow = (Date) getArguments().getSerializable("date_to_show");
        ArrayList<TimeSheet> shownTimeSheets = new ArrayList<TimeSheet>();

        // Sheets are matched by calendar day, ignoring time, so every sheet clocked in on that day
        // is shown.
        Date timeSheetDateToShow = TimeSheetAdapter2.truncateToDay(dateToShow);

        for (TimeSheet timeSheet : this.timeSheets)
        {
            // Each sheet's clock-in is truncated the same way, so equals() compares day against
            // day.
            Date sheetDay = TimeSheetAdapter2.truncateToDay(timeSheet.getClockIn());

            if (timeSheetDateToShow.equals(sheetDay))
            {
                shownTimeSheets.add(timeSheet);
            }
        }
        
        // Set layout manager onto the recycler view 
        RecyclerView timesheetDateList = b.timesheetDateList;
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity(), 
        		LinearLayoutManager.VERTICAL, false);
        timesheetDateList.setLayoutManager(layoutManager);
        
        // Adds an item divider to the recycler view
        timesheetDateList.setHasFixedSize(true);
        timesheetDateList.addItemDecoration(new DividerItemDecoration(timesheetDateList.
        		getContext(), layoutManager.getOrientation()));

        // The sheets are set before the adapter is attached, because getItemCount reads sheets and
        // fails on null. A re-created dialog gets no sheets from its constructor and shows the
        // ones it saved.
        adapter.sheets = savedInstanceState != null ? savedInstanceState.<TimeSheet>getParcelableArrayList("time_sheets") : shownTimeSheets;
        timesheetDateList.setAdapter(adapter);
        
        // Get screen density
        float dp = AppConstants.dp1;
        // 30 dp is turned into pixels; with a density of 2.0 this gives a 60 px left margin.
        int marginLeft = (int) (30 * dp);
        
        timesheetDateList.addItemDecoration(new SpacingItemDecoration(marginLeft));
        timesheetDateList.invalidate();        
        
        // Assign dismiss button click listener
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        b.dismissButton.setOnClickListener(listener);
        
        return b.getRoot();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("time_sheets", adapter.sheets);
    }
    
    @Override
	public void onResume()
	{
		super.onResume();
		
		WindowManager.LayoutParams params = getDialog().
		        getWindow().getAttributes();
		
		// Sets the dialog window to fill the screen. This is done in onResume because the dialog's
		// window attributes are applied here, after the dialog has been created.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getDialog().getWindow().setAttributes(params);
	}
}
