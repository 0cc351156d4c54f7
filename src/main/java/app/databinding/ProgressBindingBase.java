package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.g_2;

/**
 * Base type that exposes only a single ProgressBar.
 */
public abstract class ProgressBindingBase extends g_2 {

    public final ProgressBar progressBar;

    public ProgressBindingBase(final Object component, final View rootLayout, final ProgressBar progressBar) {
        super(rootLayout, 0, component);
        this.progressBar = progressBar;
    }

}
