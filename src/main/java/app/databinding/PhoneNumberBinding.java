/*
 * Binds a phone-number layout whose base, EmptyBindingBase, receives no views, only the root.
 * mapBindings still locates phone_text and phone_number in slots 1 and 2, three slots counting the
 * root, and the constructor uses only slot 0 to clear its tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class PhoneNumberBinding extends EmptyBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.phone_text, 1);
        viewIdMap.put(R.id.phone_number, 2);
    }

    public PhoneNumberBinding(View root) {
        this(root, mapBindings(root, 3, null, viewIdMap));
    }

    private PhoneNumberBinding(View root, Object[] bindings) {
        super(null, root);
        ((LinearLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single bit marking the whole layout dirty; requestRebind then schedules a
            // pass that clears it.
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
