/*
 * Holds the frame layout for the account fragment as a final field and tells the library, through
 * the 0, that there are no observed variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AccountBindingBase extends ViewDataBinding {
    public final FrameLayout accountFragmentHolder;
    public AccountBindingBase(Object bindingComponent, View root, FrameLayout accountFragmentHolder) {
        super(bindingComponent, root, 0);
        this.accountFragmentHolder = accountFragmentHolder;
    }

}
