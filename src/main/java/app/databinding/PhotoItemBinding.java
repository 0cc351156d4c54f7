/*
 * Binds a photo list item: a LinearLayout root with a progress bar, a thumbnail image, photo id
 * text and status text, all four passed to PhotoItemBindingBase. mapBindings gets five slots, the
 * root plus the four ids, and after construction the dirty word is set so that a pass is
 * scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class PhotoItemBinding extends PhotoItemBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.progress, 1);
        viewIdMap.put(R.id.thumb, 2);
        viewIdMap.put(R.id.photo_id, 3);
        viewIdMap.put(R.id.status, 4);
    }

    public PhotoItemBinding(View root) {
        this(root, mapBindings(root, 5, null, viewIdMap));
    }

    private PhotoItemBinding(View root, Object[] bindings) {
        // Arguments follow the base's alphabetical parameters (photoId, progress, status, thumb),
        // which take slots 3, 1, 4 and 2 in that order.
        super(null, root, ((RobotoTextView) (bindings[3])), ((ProgressBar) (bindings[1])), ((RobotoTextView) (bindings[4])), ((ImageView) (bindings[2])));
        ((LinearLayout) (bindings[0])).setTag(null);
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
