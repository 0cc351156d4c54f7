package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.g_2;

/**
 * Holds a progress bar and a web view supplied by subclasses.
 */
public abstract class WebViewBindingBase extends g_2 {

    public final ProgressBar progressBar;
    public final WebView webView;

    public WebViewBindingBase(final Object propertyGetter, final View root, final ProgressBar progressBar,
        final WebView webView) {
        // Passes 0 to g_2, like the other single-layout bases.
        super(root, 0, propertyGetter);
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
