package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Holds a single text view supplied by a subclass.
 */
public abstract class TextBindingBase extends g_2 {

    public final RobotoTextView textView;

    public TextBindingBase(final Object propertyGetter, final View root, final RobotoTextView textView) {
        super(root, 0, propertyGetter);
        this.textView = textView;
    }

}
