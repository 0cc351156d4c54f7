/*
 * Binds a RelativeLayout that holds a WebView and a progress bar, passing both to
 * WebViewBindingBase. mapBindings gets three slots, the root plus the two ids, and the constructor
 * registers the binding on the root and invalidates so that a pass is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class WebViewBinding2 extends WebViewBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.webview, 1);
        viewIdMap.put(R.id.progress_bar, 2);
    }

    public WebViewBinding2(View root) {
        this(root, mapBindings(root, 3, null, viewIdMap));
    }

    private WebViewBinding2(View root, Object[] bindings) {
        // The progress bar in slot 2 goes before the web view in slot 1, matching the base's
        // parameter order.
        super(null, root, ((ProgressBar) (bindings[2])), ((WebView) (bindings[1])));
        ((RelativeLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
