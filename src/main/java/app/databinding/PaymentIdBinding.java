/*
 * Binds a layout whose LinearLayout root holds one RobotoTextView, which is passed up to
 * TextOnlyBinding. The root is slot 0 and paymentId_txt is slot 1, so mapBindings is given two
 * slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class PaymentIdBinding extends TextOnlyBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.paymentId_txt, 1);
    }

    public PaymentIdBinding(View root) {
        this(root, mapBindings(root, 2, null, viewIdMap));
    }

    private PaymentIdBinding(View root, Object[] bindings) {
        // Only the text view goes to the base; the root is reached through bindings[0] and only
        // has its tag cleared.
        super(null, root, ((RobotoTextView) (bindings[1])));
        ((LinearLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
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
