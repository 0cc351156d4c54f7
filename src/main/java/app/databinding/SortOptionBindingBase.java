/*
 * Holds the price and distance sort RobotoTextViews as final fields assigned once in the
 * constructor. The root View goes to ViewDataBinding, which tracks no local observable fields
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class SortOptionBindingBase extends ViewDataBinding {

    public final RobotoTextView sortByPrice;
    public final RobotoTextView sortByDistance;

    public SortOptionBindingBase(final Object component, final View rootLayout, final RobotoTextView sortByPrice, final RobotoTextView sortByDistance) {
        super(component, rootLayout, 0);
        this.sortByPrice = sortByPrice;
        this.sortByDistance = sortByDistance;
    }

}
