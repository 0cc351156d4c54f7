package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.g_2;

/**
 * Base type that holds an icon view and an action ImageButton.
 */
public abstract class ImageButtonBindingBase extends g_2 {

    public final ImageView icon;
    public final ImageButton actionButton;

    /**
     * The icon argument comes before actionButton. Subclasses must pass them in this order.
     */
    public ImageButtonBindingBase(final Object component, final View rootLayout, final ImageView icon, final ImageButton actionButton) {
        super(rootLayout, 0, component);
        this.icon = icon;
        this.actionButton = actionButton;
    }

}
