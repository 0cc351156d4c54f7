/*
 * Binds a RelativeLayout that holds a title and a filters list. mapBindings fills three slots, the
 * private constructor casts slots 2 and 1 into FiltersBinding, and the root's plain tag is then
 * cleared. invalidateAll and executeBindings set and clear mDirtyFlags, and hasPendingBindings
 * reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class FiltersBindingImpl extends FiltersBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.filters_title, 1);
        sViewsWithIds.put(R.id.filters_list, 2);
    }

    public FiltersBindingImpl(View root) {
        // Three slots: the root, filters_title at 1 and filters_list at 2.
        this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    private FiltersBindingImpl(View root, Object[] bindingComponents) {
        // Slot 2 (filters_list) goes first because FiltersBinding takes the list before the title.
        super(null, root, (LinearLayout) bindingComponents[2], (RobotoTextView) bindingComponents[1]);
        RelativeLayout newRoot = (RelativeLayout)bindingComponents[0];
        newRoot.setTag((Object)null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
