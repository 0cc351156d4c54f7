/*
 * Binds the photo upload screen through ButtonFooterBinding, which receives the photos container
 * and the upload button. mapBindings fills four slots: the RelativeLayout root, photos,
 * reserve_button_divider and upload.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

public final class PhotoUploadBinding extends ButtonFooterBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.photos, 1);
        viewIdMap.put(R.id.reserve_button_divider, 2);
        viewIdMap.put(R.id.upload, 3);
    }

    public PhotoUploadBinding(View root) {
        this(root, mapBindings(root, 4, null, viewIdMap));
    }

    private PhotoUploadBinding(View root, Object[] bindings) {
        // The photos container from slot 1 comes before the upload button from slot 3, matching
        // the base constructor's parameter order.
        super(null, root, ((LinearLayout) (bindings[1])), ((RobotoButton) (bindings[3])));
        ((RelativeLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The same single bit is set on every invalidation. hasPendingBindings treats any
            // nonzero word as pending, and executeBindings resets it to zero.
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
