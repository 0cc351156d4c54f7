/*
 * Abstract binding that exposes a dismiss button and a RecyclerView of timesheet dates. The
 * dismiss parameter is stored as dismissButton, and both fields are fixed after construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.ui.RobotoButton;

public abstract class TimesheetListBinding extends ViewDataBinding {
    public final RobotoButton dismissButton;
    public final RecyclerView timesheetDateList;

    public TimesheetListBinding(Object bindingComponent, View root, RobotoButton dismiss, RecyclerView timesheetDateList) {
        super(bindingComponent, root, 0);
        this.dismissButton = dismiss;
        this.timesheetDateList = timesheetDateList;
    }
}
