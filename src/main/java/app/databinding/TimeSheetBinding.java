/*
 * Binds a time sheet screen: from and to date selectors in a wrapper, an hours worked label, a
 * list and a load progress bar. The constructor maps seven slots, passes five views to the base
 * and only casts the selector wrapper; binding passes carry no data and just clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class TimeSheetBinding extends TimeSheetBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_selectors_wrapper, 1);
        sViewsWithIds.put(R.id.select_date_from, 2);
        sViewsWithIds.put(R.id.select_date_to, 3);
        sViewsWithIds.put(R.id.hours_worked, 4);
        sViewsWithIds.put(R.id.time_sheet_list, 5);
        sViewsWithIds.put(R.id.load_progress, 6);
    }

    public TimeSheetBinding(View root) {
        this(root, mapBindings(root, 7, null, sViewsWithIds));
    }

    private TimeSheetBinding(View root, Object[] bindings) {
        // Order follows the base's parameters: hours worked (4), progress (6), from date (2), to
        // date (3), list (5).
        super(null, root, (RobotoTextView) bindings[4], (ProgressBar) bindings[6], (RobotoTextView) bindings[2], (RobotoTextView) bindings[3], (RecyclerView) bindings[5]);
        // Views without a field of their own are only type-checked.
        LinearLayout timeSelectorsWrapper = (LinearLayout) bindings[1];
        // All bits are set until invalidateAll, a few lines down, narrows the flag to 1.
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the library return it for that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
