/*
 * Keeps an ImageView icon and an ImageButton action button as final fields set once in the
 * constructor. The root View is passed to ViewDataBinding with no local observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBindingBase extends ViewDataBinding {

    public final ImageView icon;
    public final ImageButton actionButton;

    public ImageButtonBindingBase(final Object component, final View rootLayout, final ImageView icon, final ImageButton actionButton) {
        super(component, rootLayout, 0);
        this.icon = icon;
        this.actionButton = actionButton;
    }

}
