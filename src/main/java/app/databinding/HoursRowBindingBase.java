/*
 * Holds the name and cost RobotoTextViews of one hours row as final fields set once in the
 * constructor. The 0 tells ViewDataBinding there are no local observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class HoursRowBindingBase extends ViewDataBinding {

    public final RobotoTextView hoursName;
    public final RobotoTextView hoursCost;

    public HoursRowBindingBase(final Object component, final View rootLayout, final RobotoTextView hoursName, final RobotoTextView hoursCost) {
        super(component, rootLayout, 0);
        this.hoursName = hoursName;
        this.hoursCost = hoursCost;
    }

}
