/*
 * Binds a ScrollView that wraps one LinearLayout. mapBindings fills a 2-slot array, and the
 * wrapper at slot 1 goes to ReviewsBinding. invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings clears the flag that hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class ReviewsBindingImpl extends ReviewsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.reviews_wrapper, 1);
    }

    public ReviewsBindingImpl(View root) {
        // Two slots: the ScrollView root at 0 and reviews_wrapper at 1.
        this(root, ViewDataBinding.mapBindings(root, 2, null, sViewsWithIds));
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

    private ReviewsBindingImpl(View root, Object[] bindingComponents) {
        super(null, root, (LinearLayout) bindingComponents[1]);
        ScrollView newRoot = (ScrollView)bindingComponents[0];
        // Clears the plain tag that mapBindings read from the root. The keyed dataBinding tag set
        // by the public constructor is separate.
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
