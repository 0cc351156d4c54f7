/*
 * Holds one RobotoTextView reference for a text-only layout, set once by a subclass;
 * ViewDataBinding is told that no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class TextBindingBase extends ViewDataBinding {

    public final RobotoTextView textView;

    public TextBindingBase(final Object propertyGetter, final View root, final RobotoTextView textView) {
        super(propertyGetter, root, 0);
        this.textView = textView;
    }

}
