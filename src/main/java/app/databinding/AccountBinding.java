/*
 * Binds a layout whose tagged root holds a progress bar and a frame that hosts the account
 * fragment. The static table maps each view id to a slot in the array that mapBindings fills, and
 * the private constructor casts those slots into the base's one field. There are no variables to
 * bind, so the dirty flag only tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melnerio.consumer.R;

public final class AccountBinding extends AccountBindingBase {
    /**
     * Maps view id to slot; slot 0 is the tagged root, so ids start at 1 and the array needs 3
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.account_fragment_holder, 2);
    }

    public AccountBinding(View root) {
        this(root, mapBindings(root, 3, null, sViewsWithIds));
    }

    private AccountBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[2]);
        // Views without a field of their own are only type-checked.
        ProgressBar progressBar = (ProgressBar) bindings[1];
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
