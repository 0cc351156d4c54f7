/*
 * Concrete binding for the add-lot form layout. A static table gives each view id a slot number,
 * the public constructor has ViewDataBinding.mapBindings fill a 20-slot array from the inflated
 * tree, and a private constructor casts slots into the parent's fields. No variables are bound, so
 * the dirty flag is the only state that changes: invalidateAll marks the binding dirty and
 * schedules a rebind, executeBindings clears the flag, and hasPendingBindings reports whether that
 * clear has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.CollapseLinearView;
import com.melnerio.consumer.ui.MelnerioNumberPicker;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class AddLotFormBindingImpl extends AddLotFormBinding {

    /**
     * Id-to-slot table that mapBindings reads. It is static, so every instance shares it, and it
     * is filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * A nonzero value means bindings are pending. It starts at -1, with all bits set, and is only
     * read or written inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 19 must match the indices the private constructor casts. Moving an id to a
        // new slot without changing the cast gives a ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.address_collapse_view, 1);
        sViewsWithIds.put(R.id.space_address, 2);
        sViewsWithIds.put(R.id.parking_available_wrapper, 3);
        sViewsWithIds.put(R.id.parking_available_here_yes_chk, 4);
        sViewsWithIds.put(R.id.parking_available_here_no_chk, 5);
        sViewsWithIds.put(R.id.available_spaces_numbpick, 6);
        sViewsWithIds.put(R.id.errors_collapsed_view, 7);
        sViewsWithIds.put(R.id.description_collapse_view, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.clear_desc_txt, 10);
        sViewsWithIds.put(R.id.map_wrapper, 11);
        sViewsWithIds.put(R.id.photos_collapse_view, 12);
        sViewsWithIds.put(R.id.add_photo, 13);
        sViewsWithIds.put(R.id.take_photo, 14);
        sViewsWithIds.put(R.id.view_all_images, 15);
        sViewsWithIds.put(R.id.upload_btn, 16);
        sViewsWithIds.put(R.id.upload_via_wifi_btn, 17);
        sViewsWithIds.put(R.id.submit_alert, 18);
        sViewsWithIds.put(R.id.voice_update_btn, 19);
    }

    public AddLotFormBindingImpl(View root) {
        // The size 20 covers slot 0 for the root plus the 19 mapped slots. It must be larger than
        // the highest slot number, or mapBindings would index past the end of the array.
        this(root, ViewDataBinding.mapBindings(root, 20, null, sViewsWithIds));
        // Tagging the root with this binding lets DataBindingUtil.getBinding find the binding from
        // the view later.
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

    private AddLotFormBindingImpl(View root, Object[] bindingComponents) {
        // Each cast index is a slot from the table above. For example, slot 13 (add_photo) becomes
        // addPhotoButton and slot 19 (voice_update_btn) becomes voiceUpdateButton.
        super(null, root, (RobotoButton) bindingComponents[13], (CollapseLinearView) bindingComponents[1], (MelnerioNumberPicker) bindingComponents[6], (EditText) bindingComponents[9], (CollapseLinearView) bindingComponents[8], (CollapseLinearView) bindingComponents[7], (LinearLayout) bindingComponents[11], (CheckBox) bindingComponents[4], (CheckBox) bindingComponents[5], (LinearLayout) bindingComponents[3], (CollapseLinearView) bindingComponents[12], (RobotoTextView) bindingComponents[2], (RobotoButton) bindingComponents[14], (RobotoButton) bindingComponents[16], (RobotoButton) bindingComponents[17], (RobotoButton) bindingComponents[15], (FloatingActionButton) bindingComponents[19]);
        RelativeLayout newRoot = (RelativeLayout)bindingComponents[0];
        // Clears the root's plain tag, which mapBindings read while walking the tree. The keyed
        // dataBinding tag, set afterwards, is separate and not affected.
        newRoot.setTag((Object)null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Set to 1 rather than 0 so that hasPendingBindings returns true until executeBindings
            // runs.
            this.mDirtyFlags = 1L;
        }

        // Called outside the lock, so scheduling the rebind never holds this object's monitor.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables bound, the binding pass only clears the flag, after which
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }
}
