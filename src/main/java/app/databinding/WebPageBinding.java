/*
 * Binds a page layout that holds a WebView and a ProgressBar. mapBindings fills a three-slot array
 * from the root's tree, both views go to the WebViewBinding base, and slot 0, the root
 * RelativeLayout, has its plain tag cleared. The binding is then stored on the root view and
 * marked dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class WebPageBinding extends WebViewBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.webview, 1);
        viewIdMap.put(R.id.progress_bar, 2);
    }

    public WebPageBinding(final View rootLayout) {
        this(rootLayout, mapBindings(rootLayout, 3, null, viewIdMap));
    }

    private WebPageBinding(final View rootLayout, final Object[] _matchingViews) {
        // The base takes the ProgressBar (slot 2) before the WebView (slot 1). Mixing the slots up
        // fails at runtime with ClassCastException.
        super(null, rootLayout, (ProgressBar) _matchingViews[2], (WebView) _matchingViews[1]);
        // All bits are set until invalidateAll below narrows the value to 1.
        this.dirtyFlags = -1;

        ((RelativeLayout) _matchingViews[0]).setTag(null);

        rootLayout.setTag(R.id.dataBinding, this);
        
        // Marks the binding dirty before requestRebind runs, so the first pass does not see a clean state.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag; no view is written.
            dirtyFlags = 0;
        }
    }

    /**
     * True while any flag bit is set, including the 1 set by invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
