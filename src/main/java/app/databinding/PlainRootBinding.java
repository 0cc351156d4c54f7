/*
 * Binds a layout whose only mapped view is its RelativeLayout root, so mapBindings gets one slot
 * and no id map, and the binding keeps nothing but its dirty word.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class PlainRootBinding extends PlainBinding {

    public long mDirtyFlags = -1;


    public PlainRootBinding(final View root) {
        // With a null id map, only the root is collected, into slot 0.
        this(root, mapBindings(root, 1, null, null));
    }

    private PlainRootBinding(final View root, final Object[] bindings) {
        // Arguments go root first, as PlainBinding's constructor expects.
        super(root, null);
        ((RelativeLayout) bindings[0]).setTag(null);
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
