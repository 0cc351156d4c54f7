/*
 * Finds a layout's views once by resource id and passes ten of them to ParkingLotItemBinding in
 * its parameter order. The root LinearLayout fills slot 0, and VIEW_IDS places the rest in slots 1
 * to 11. There are no bound variables, so the flag methods only record and clear rebind requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class SpaceListItemBinding extends ParkingLotItemBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.thumb, 1);
        VIEW_IDS.put(R.id.image_progress, 2);
        VIEW_IDS.put(R.id.main_info, 3);
        VIEW_IDS.put(R.id.name, 4);
        VIEW_IDS.put(R.id.space_occupancy, 5);
        VIEW_IDS.put(R.id.space_format, 6);
        VIEW_IDS.put(R.id.distance, 7);
        VIEW_IDS.put(R.id.travel_time, 8);
        VIEW_IDS.put(R.id.amenities, 9);
        VIEW_IDS.put(R.id.cost, 10);
        VIEW_IDS.put(R.id.reserve, 11);
    }
    /**
     * Starts with every bit set; invalidateAll narrows it to a single bit during construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SpaceListItemBinding(View root_) {
        // Twelve slots: 11, the highest VIEW_IDS value, plus one for the root.
        this(root_, mapBindings(root_, 12, null, VIEW_IDS));
    }

    private SpaceListItemBinding(View root_, Object[] bindings) {
        // Indices are positional: R.id.reserve maps to 11, so bindings[11] is cast to
        // RobotoButton. A wrong index among the six RobotoTextView arguments still compiles.
        super(null, root_, (LinearLayout) bindings[9], (RobotoTextView) bindings[10], (RobotoTextView) bindings[7],
                (ProgressBar) bindings[2], (RobotoTextView) bindings[4], (RobotoButton) bindings[11],
                (RobotoTextView) bindings[6], (RobotoTextView) bindings[5], (ImageView) bindings[1],
                (RobotoTextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing the bindings only marks nothing
            // as pending.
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
