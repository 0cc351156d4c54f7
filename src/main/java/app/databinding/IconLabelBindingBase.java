package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.g_2;

/**
 * Base type that holds the icon and label views. It passes 0 to the g_2 constructor.
 */
public abstract class IconLabelBindingBase extends g_2 {

    public final ImageView icon;
    public final TextView label;

    public IconLabelBindingBase(final Object component, final View rootLayout, final ImageView icon, final TextView label) {
        super(rootLayout, 0, component);
        this.icon = icon;
        this.label = label;
    }

}
