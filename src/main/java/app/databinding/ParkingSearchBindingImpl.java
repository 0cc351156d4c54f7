/*
 * Binds a search bar with a back control, an overflow button, a list button and a custom search
 * view. The views are found through a 5-slot mapBindings array and passed to SearchBarBindingBase.
 * mDirtyFlags tracks pending bindings: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.MelnerioSearchView;

public final class ParkingSearchBindingImpl extends SearchBarBindingBase {


    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.overflow, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.parking_list_button, 4);
    }

    public ParkingSearchBindingImpl(View root) {
        // Five slots: the root at 0, then overflow, back_btn, search_view and parking_list_button
        // at 1 to 4.
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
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

    private ParkingSearchBindingImpl(View root, Object[] bindingComponents) {
        // Slot 2 (back_btn) is cast to ImageView, while slots 1 and 4 are cast to ImageButton.
        // ImageButton extends ImageView, so the first cast accepts either type in the layout.
        super(null, root, (ImageView) bindingComponents[2], (ImageButton) bindingComponents[1], (ImageButton) bindingComponents[4], (MelnerioSearchView) bindingComponents[3]);
        RelativeLayout newRoot = (RelativeLayout)bindingComponents[0];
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
