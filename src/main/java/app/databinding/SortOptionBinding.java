/*
 * Binds a two-option sort row. mapBindings fills a three-slot array from the root's tree, the two
 * RobotoTextViews go to the base class, and slot 0, the root RelativeLayout, has its plain tag
 * cleared. The constructor then stores this binding on the root view and calls invalidateAll,
 * which marks a rebind as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class SortOptionBinding extends SortOptionBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sort_by_price, 1);
        viewIdMap.put(R.id.sort_by_distance, 2);
    }

    public SortOptionBinding(final View rootLayout) {
        // 3 covers the root in slot 0 plus the two mapped ids.
        this(rootLayout, mapBindings(rootLayout, 3, null, viewIdMap));
    }

    private SortOptionBinding(final View rootLayout, final Object[] _matchingViews) {
        super(null, rootLayout, (RobotoTextView) _matchingViews[2], (RobotoTextView) _matchingViews[1]);
        // Starts with all bits set until invalidateAll runs below.
        this.dirtyFlags = -1;

        ((RelativeLayout) _matchingViews[0]).setTag(null);

        rootLayout.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag; no view is written.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the constructor's -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 under the lock, then calls requestRebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
