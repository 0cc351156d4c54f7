/*
 * Binds a RelativeLayout with an image pool and an apply button. The two views are found through a
 * 3-slot mapBindings array and passed to ImagesPoolBinding. The binding then keeps only a dirty
 * flag: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

public final class ImagesPoolBindingImpl extends ImagesPoolBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.images_pool, 1);
        sViewsWithIds.put(R.id.apply_changes, 2);
    }

    public ImagesPoolBindingImpl(View root) {
        // Three slots: the root, images_pool at 1 and apply_changes at 2.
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

    private ImagesPoolBindingImpl(View root, Object[] bindingComponents) {
        // Slot 2 (apply_changes) is passed before slot 1 (images_pool) to match the parameter
        // order of ImagesPoolBinding.
        super(null, root, (RobotoButton) bindingComponents[2], (LinearLayout) bindingComponents[1]);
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
