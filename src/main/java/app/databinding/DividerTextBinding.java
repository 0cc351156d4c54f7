/*
 * Binds a layout whose root LinearLayout holds one RobotoTextView. It finds that view once and
 * exposes it as DividerTextBindingBase.dividerText. There are no bound variables, so the
 * dirty-flag methods only record and clear rebind requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class DividerTextBinding extends DividerTextBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.divider_txt, 1);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DividerTextBinding(View root_) {
        // Two slots: index 0 holds the root LinearLayout and index 1 holds divider_txt from
        // VIEW_IDS, so the size must stay one above the highest mapped index.
        this(root_, mapBindings(root_, 2, null, VIEW_IDS));
    }

    private DividerTextBinding(View root_, Object[] bindings) {
        super(null, root_, (RobotoTextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
