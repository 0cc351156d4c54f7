/*
 * Base for bindings with no view fields; its parameters put the root before the getter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    public PlainBinding(final View root, final Object propertyGetter) {
        super(propertyGetter, root, 0);
    }

}
