/*
 * Binds the parking-times layout, in which the entry and exit dates and times and a total time are
 * shown in ShadowTextViews. mapBindings fills thirteen slots from the root and twelve id entries.
 * The constructor passes nine of them to ParkingTimesBindingBase, then tags the root with this
 * binding and invalidates. Its overrides keep one dirty word under the object lock and set no view
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.ShadowTextView;

public final class ParkingTimesBinding extends ParkingTimesBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.tell_us_when_text, 1);
        viewIdMap.put(R.id.total_time_container, 2);
        viewIdMap.put(R.id.total_time_layout, 3);
        viewIdMap.put(R.id.total_time, 4);
        viewIdMap.put(R.id.button_table, 5);
        viewIdMap.put(R.id.entry_date_layout, 6);
        viewIdMap.put(R.id.entry_date, 7);
        viewIdMap.put(R.id.entry_time, 8);
        viewIdMap.put(R.id.exit_date_layout, 9);
        viewIdMap.put(R.id.exit_date, 10);
        viewIdMap.put(R.id.exit_time, 11);
        viewIdMap.put(R.id.save_update_map_button, 12);
    }

    public ParkingTimesBinding(View root) {
        this(root, mapBindings(root, 13, null, viewIdMap));
    }

    private ParkingTimesBinding(View root, Object[] bindings) {
        // Order follows the base's parameters, which run alphabetically by field name, not by slot
        // number: entryDate is slot 7, while totalTimeLayout, last, is slot 3.
        super(null, root, ((ShadowTextView) (bindings[7])), ((LinearLayout) (bindings[6])), ((ShadowTextView) (bindings[8])), ((ShadowTextView) (bindings[10])), ((LinearLayout) (bindings[9])), ((ShadowTextView) (bindings[11])), ((Button) (bindings[12])), ((ShadowTextView) (bindings[4])), ((LinearLayout) (bindings[3])));
        ((RelativeLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting exactly 0x1 replaces the initial -1, so after construction the word holds
            // only this bit.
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
            // Clearing the flags lets hasPendingBindings report that nothing is pending.
            mDirtyFlags = 0x0L;
        }
    }
}
