/*
 * Binds the intent-chooser layout. mapBindings fills a two-slot array from the root's tree; slot 0
 * becomes the RelativeLayout rootLayout field and slot 1 the GridView of items. The constructor
 * then clears that container's plain tag, stores the binding on the root view and calls
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class IntentChooserBinding extends GridBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.intent_chooser_items, 1);
    }

    public IntentChooserBinding(final View rootLayout) {
        this(rootLayout, mapBindings(rootLayout, 2, null, viewIdMap));
    }

    private IntentChooserBinding(final View rootLayout, final Object[] _matchingViews) {
        super(null, rootLayout, (RelativeLayout) _matchingViews[0], (GridView) _matchingViews[1]);
        // Starts with all bits set until invalidateAll below narrows it to 1.
        this.dirtyFlags = -1;

        // this.rootLayout is the inherited RelativeLayout from slot 0, not the View parameter with
        // the same name.
        this.rootLayout.setTag(null);

        rootLayout.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
