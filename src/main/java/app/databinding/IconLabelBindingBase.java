package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base type that holds the icon and label views. It passes 0 to the ViewDataBinding constructor.
 */
public abstract class IconLabelBindingBase extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;

    public IconLabelBindingBase(final Object component, final View rootLayout, final ImageView icon, final TextView label) {
        super(component, rootLayout, 0);
        this.icon = icon;
        this.label = label;
    }

}
