/*
 * Binds a RelativeLayout with a date list and a dismiss button. The views are found through a
 * 3-slot mapBindings array and passed to TimesheetListBinding. The only state that changes after
 * construction is mDirtyFlags: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

public final class TimesheetListBindingImpl extends TimesheetListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.timesheet_date_list, 1);
        sViewsWithIds.put(R.id.dismiss, 2);
    }

    public TimesheetListBindingImpl(View root) {
        // Three slots: the root, timesheet_date_list at 1 and dismiss at 2.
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

    private TimesheetListBindingImpl(View root, Object[] bindingComponents) {
        // Slot 2 (dismiss) is passed first because TimesheetListBinding takes the button before
        // the list.
        super(null, root, (RobotoButton) bindingComponents[2], (RecyclerView) bindingComponents[1]);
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
