/*
 * Keeps the date and description RobotoTextViews and the delete RobotoButton of one update entry
 * as final fields set once in the constructor. The root View is passed to ViewDataBinding with no
 * local observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class UpdateItemBindingBase extends ViewDataBinding {

    public final RobotoTextView date;
    public final RobotoButton deleteDate;
    public final RobotoTextView description;

    public UpdateItemBindingBase(final Object component, final View rootLayout, final RobotoTextView date, final RobotoButton deleteDate, final RobotoTextView description) {
        super(component, rootLayout, 0);
        this.date = date;
        this.deleteDate = deleteDate;
        this.description = description;
    }

}
