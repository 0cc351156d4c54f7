package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Holds the one text view of the divider layout.
 */
public abstract class DividerTextBindingBase extends g_2 {

    // Views
    public final RobotoTextView dividerText;

    public DividerTextBindingBase(Object dataBindingComponent, View root_, final RobotoTextView dividerText) {
        super(root_, 0, dataBindingComponent);
        this.dividerText = dividerText;
    }
}
