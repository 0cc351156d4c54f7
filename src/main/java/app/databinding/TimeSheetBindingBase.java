/*
 * Keeps the load progress bar, the from and to date labels and the time sheet list as final fields
 * for subclasses to use, with 0 observed variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class TimeSheetBindingBase extends ViewDataBinding {
    public final ProgressBar loadProgress;
    public final RobotoTextView selectDateFrom;
    public final RobotoTextView selectDateTo;
    public final RecyclerView timeSheetList;
    /**
     * Parameters come in hours, progress, from, to, list order, which subclasses must match.
     */
    public TimeSheetBindingBase(Object bindingComponent, View root, RobotoTextView hoursWorked, ProgressBar loadProgress, RobotoTextView selectDateFrom, RobotoTextView selectDateTo, RecyclerView timeSheetList) {
        super(bindingComponent, root, 0);
        this.loadProgress = loadProgress;
        this.selectDateFrom = selectDateFrom;
        this.selectDateTo = selectDateTo;
        this.timeSheetList = timeSheetList;
    }

}
