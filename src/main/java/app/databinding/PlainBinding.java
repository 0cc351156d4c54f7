package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

/**
 * A base with no view fields. It only forwards the root and property getter.
 */
public abstract class PlainBinding extends g_2 {

    public PlainBinding(final View root, final Object propertyGetter) {
        super(root, 0, propertyGetter);
    }

}
