package app.databinding;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.g_2;

/**
 * Holds a single floating action button supplied by a subclass.
 */
public abstract class FabBindingBase extends g_2 {

    public final FloatingActionButton fab;

    public FabBindingBase(final Object propertyGetter, final View root, final FloatingActionButton fab) {
        super(root, 0, propertyGetter);
        this.fab = fab;
    }

}
