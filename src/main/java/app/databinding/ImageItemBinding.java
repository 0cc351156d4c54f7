/*
 * Finds a LinearLayout's ImageView and remove ImageButton once by resource id and passes them to
 * ImageButtonBindingBase. There are no bound variables, so executeBindings simply clears
 * mDirtyFlags, and hasPendingBindings reports whether invalidateAll has set a bit since then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class ImageItemBinding extends ImageButtonBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.image, 1);
        VIEW_IDS.put(R.id.remove_image_btn, 2);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ImageItemBinding(View root_) {
        // Three slots: the root LinearLayout at 0, the ImageView at 1 and the ImageButton at 2,
        // matching VIEW_IDS.
        this(root_, mapBindings(root_, 3, null, VIEW_IDS));
    }

    private ImageItemBinding(View root_, Object[] bindings) {
        super(null, root_, (ImageView) bindings[1], (ImageButton) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root_.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with bit 0 and schedules a rebind, so the first
        // executeBindings has something pending to clear.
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
