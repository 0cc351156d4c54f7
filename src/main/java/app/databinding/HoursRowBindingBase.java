package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Base type that holds the name and cost text views of an hours row.
 */
public abstract class HoursRowBindingBase extends g_2 {

    public final RobotoTextView hoursName;
    public final RobotoTextView hoursCost;

    /**
     * The hoursName argument comes before hoursCost. Subclasses must pass the views in that order.
     */
    public HoursRowBindingBase(final Object component, final View rootLayout, final RobotoTextView hoursName, final RobotoTextView hoursCost) {
        super(rootLayout, 0, component);
        this.hoursName = hoursName;
        this.hoursCost = hoursCost;
    }

}
