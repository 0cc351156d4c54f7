/*
 * Finds a layout's views once by resource id and hands twelve of them to FiltersBindingBase as
 * final fields. The root RelativeLayout sits at index 0 of the mapped array, and every other view
 * sits at the index VIEW_IDS gives it. There are no bound variables, so executeBindings only
 * clears mDirtyFlags, and invalidateAll sets one bit and asks ViewDataBinding to rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class FiltersBinding2 extends FiltersBindingBase {

    /**
     * Maps resource ids to slots in the bindings array; each index must be unique and below the
     * size passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.timer_wrapper, 1);
        VIEW_IDS.put(R.id.duration, 2);
        VIEW_IDS.put(R.id.button_table, 3);
        VIEW_IDS.put(R.id.total_time_layout, 4);
        VIEW_IDS.put(R.id.total_time, 5);
        VIEW_IDS.put(R.id.entry_date_layout, 6);
        VIEW_IDS.put(R.id.entry_date, 7);
        VIEW_IDS.put(R.id.entry_time, 8);
        VIEW_IDS.put(R.id.exit_date_layout, 9);
        VIEW_IDS.put(R.id.exit_date, 10);
        VIEW_IDS.put(R.id.exit_time, 11);
        VIEW_IDS.put(R.id.price_wrapper, 12);
        VIEW_IDS.put(R.id.price, 13);
        VIEW_IDS.put(R.id.max_price, 14);
        VIEW_IDS.put(R.id.price_seekbar, 15);
        VIEW_IDS.put(R.id.clear_filters_wrapper, 16);
        VIEW_IDS.put(R.id.clear_filters_btn, 17);
        VIEW_IDS.put(R.id.apply_filters_btn, 18);
        VIEW_IDS.put(R.id.filters_wrapper, 19);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FiltersBinding2(View root_) {
        // Twenty slots cover index 0 plus the VIEW_IDS values 1 to 19.
        this(root_, mapBindings(root_, 20, null, VIEW_IDS));
    }

    private FiltersBinding2(View root_, Object[] bindings) {
        // Arguments are positional: R.id.total_time is stored at 5, so bindings[5] becomes the
        // totalTime parameter. Swapping two RobotoTextView indices still compiles but binds the
        // wrong view.
        super(null, root_, (RobotoButton) bindings[18], (RobotoButton) bindings[17], (RobotoTextView) bindings[7],
                (LinearLayout) bindings[6], (RobotoTextView) bindings[8], (RobotoTextView) bindings[10],
                (LinearLayout) bindings[9], (RobotoTextView) bindings[11], (RobotoTextView) bindings[14],
                (SeekBar) bindings[15], (RobotoTextView) bindings[5], (LinearLayout) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
