/*
 * Concrete binding for a ScrollView-rooted screen with a map screenshot, an image pool with a
 * thumbnail, photo buttons, a description field and two add buttons. mapBindings finds the views
 * once and puts them into a 13-slot array, and the private constructor casts them into the
 * superclass. After that, the only thing that changes is mDirtyFlags: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class AddLotScreenBindingImpl extends AddLotScreenBinding {

    /**
     * Twelve ids map to slots 1 to 12. Slot 0 is kept for the ScrollView root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.signin_btn, 1);
        sViewsWithIds.put(R.id.add_lot_map_screenshot, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.horizontalScrollView, 4);
        sViewsWithIds.put(R.id.images_pool, 5);
        sViewsWithIds.put(R.id.thumb_image, 6);
        sViewsWithIds.put(R.id.layoutButtons, 7);
        sViewsWithIds.put(R.id.take_picture_bnt, 8);
        sViewsWithIds.put(R.id.choose_image_btn, 9);
        sViewsWithIds.put(R.id.add_lot_description, 10);
        sViewsWithIds.put(R.id.add_lot_btn, 11);
        sViewsWithIds.put(R.id.add_lot_btn_via_wifi, 12);
    }

    public AddLotScreenBindingImpl(View root) {
        // 13 slots are the 12 mapped ids plus the root at slot 0.
        this(root, ViewDataBinding.mapBindings(root, 13, null, sViewsWithIds));
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty right away, so the first binding pass is scheduled as soon as it
        // is built.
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

    private AddLotScreenBindingImpl(View root, Object[] bindingComponents) {
        // The argument order follows the superclass constructor, not the slot order. Slot 11
        // (add_lot_btn) comes first and slot 1 (signin_btn) comes seventh.
        super(null, root, (Button) bindingComponents[11], (Button) bindingComponents[12], (EditText) bindingComponents[10], (ImageView) bindingComponents[2], (Button) bindingComponents[9], (LinearLayout) bindingComponents[5], (Button) bindingComponents[1], (Button) bindingComponents[8], (ImageView) bindingComponents[6]);
        // Slot 0 must be a ScrollView in the layout, or this cast throws.
        ScrollView newRoot = (ScrollView)bindingComponents[0];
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
