/*
 * Holds one ProgressBar, set in the constructor. The given root View goes to ViewDataBinding,
 * which tracks no local observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBindingBase extends ViewDataBinding {

    public final ProgressBar progressBar;

    public ProgressBindingBase(final Object component, final View rootLayout, final ProgressBar progressBar) {
        super(component, rootLayout, 0);
        this.progressBar = progressBar;
    }

}
