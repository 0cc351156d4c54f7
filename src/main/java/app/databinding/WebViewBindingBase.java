/*
 * Keeps final references to a web view and its progress bar, assigned once from the subclass's
 * mapped views; the base constructor takes the progress bar first.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final WebView webView;

    public WebViewBindingBase(final Object propertyGetter, final View root, final ProgressBar progressBar,
        final WebView webView) {
        // Passes 0 to ViewDataBinding, like the other single-layout bases.
        super(propertyGetter, root, 0);
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
