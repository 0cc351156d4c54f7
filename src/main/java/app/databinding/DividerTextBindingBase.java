/*
 * Keeps the single RobotoTextView found by DividerTextBinding as a final field and registers zero
 * observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class DividerTextBindingBase extends ViewDataBinding {

    // Views
    public final RobotoTextView dividerText;

    public DividerTextBindingBase(Object dataBindingComponent, View root_, final RobotoTextView dividerText) {
        super(dataBindingComponent, root_, 0);
        this.dividerText = dividerText;
    }
}
