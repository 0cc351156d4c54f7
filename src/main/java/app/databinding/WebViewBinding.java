/*
 * Abstract binding that exposes a ProgressBar and a WebView as public final fields, each set once
 * in the constructor, with no observable fields to track.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View root, ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
