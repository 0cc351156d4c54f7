/*
 * Holds the one floating action button of a layout for subclasses to pass in; the 0 tells
 * ViewDataBinding that no local fields are observed.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;

public abstract class FabBindingBase extends ViewDataBinding {

    public final FloatingActionButton fab;

    public FabBindingBase(final Object propertyGetter, final View root, final FloatingActionButton fab) {
        super(propertyGetter, root, 0);
        this.fab = fab;
    }

}
