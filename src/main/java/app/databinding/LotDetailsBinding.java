/*
 * Binds the lot details layout through ProgressContentBinding, handing it thirteen views from a
 * fifteen-slot array that mapBindings fills from the root and fourteen id entries. After that, the
 * constructor clears the root's tag, registers the binding on the root view, and marks everything
 * dirty so a pass is scheduled. The dirty word is the only state, and any nonzero value means a
 * pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class LotDetailsBinding extends ProgressContentBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.lot_details_linear_layout, 1);
        viewIdMap.put(R.id.thumb, 2);
        viewIdMap.put(R.id.progress, 3);
        viewIdMap.put(R.id.main_info, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.occupancy, 6);
        viewIdMap.put(R.id.space_closed_title, 7);
        viewIdMap.put(R.id.space_format, 8);
        viewIdMap.put(R.id.distance, 9);
        viewIdMap.put(R.id.travel_time, 10);
        viewIdMap.put(R.id.amenities, 11);
        viewIdMap.put(R.id.cost, 12);
        viewIdMap.put(R.id.reserve, 13);
        viewIdMap.put(R.id.directions_wrapper, 14);
    }

    public LotDetailsBinding(View root) {
        this(root, mapBindings(root, 15, null, viewIdMap));
    }

    private LotDetailsBinding(View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, which differs from slot
        // order. For example, amenities (slot 11) comes first and directions_wrapper (slot 14)
        // third.
        super(null, root, ((LinearLayout) (bindings[11])), ((RobotoTextView) (bindings[12])), ((RelativeLayout) (bindings[14])), ((RobotoTextView) (bindings[9])), ((LinearLayout) (bindings[1])), ((RobotoTextView) (bindings[6])), ((ProgressBar) (bindings[3])), ((RobotoButton) (bindings[13])), ((RobotoTextView) (bindings[7])), ((RobotoTextView) (bindings[8])), ((ImageView) (bindings[2])), ((RobotoTextView) (bindings[5])), ((RobotoTextView) (bindings[10])));
        ((RelativeLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last so every base field is set before the first rebind is requested.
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
            // Clears the flags after a pass. Until invalidateAll runs again, hasPendingBindings reports false.
            mDirtyFlags = 0x0L;
        }
    }
}
