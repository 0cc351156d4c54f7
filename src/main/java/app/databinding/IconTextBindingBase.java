/*
 * Keeps an icon image and a title text view for subclasses; the 0 passed up tells the binding
 * library it observes no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class IconTextBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final RobotoTextView titleView;
    public IconTextBindingBase(Object bindingComponent, View root, RobotoTextView titleView, ImageView iconView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
