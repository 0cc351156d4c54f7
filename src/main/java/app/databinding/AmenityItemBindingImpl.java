/*
 * Binds a LinearLayout row that holds an icon and a text description. Both views are found once
 * through a 3-slot mapBindings array and handed to IconTextBindingBase. invalidateAll sets
 * mDirtyFlags, and executeBindings clears it and binds nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class AmenityItemBindingImpl extends IconTextBindingBase {


    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.amenity_image, 1);
        sViewsWithIds.put(R.id.amenity_description, 2);
    }

    public AmenityItemBindingImpl(View root) {
        // Three slots: the root at 0, amenity_image at 1 and amenity_description at 2.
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

    private AmenityItemBindingImpl(View root, Object[] bindingComponents) {
        // The text view (slot 2) is passed before the image (slot 1) because the base constructor
        // takes them in that order.
        super(null, root, (RobotoTextView) bindingComponents[2], (ImageView) bindingComponents[1]);
        LinearLayout newRoot = (LinearLayout)bindingComponents[0];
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
