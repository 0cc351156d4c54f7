/*
 * Binds a timesheet summary screen of a fragment holder frame and a summary button under a
 * relative layout root. Only the button, at slot 2, goes to the base; the frame at slot 1 is cast
 * and dropped. There is no data to bind, so a pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

public final class TimesheetSummaryBinding extends SingleButtonBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_holder, 1);
        sViewsWithIds.put(R.id.timesheet_summary, 2);
    }

    public TimesheetSummaryBinding(View root) {
        // Three slots: root at 0, frame at 1, button at 2.
        this(root, mapBindings(root, 3, null, sViewsWithIds));
    }

    private TimesheetSummaryBinding(View root, Object[] bindings) {
        super(null, root, (RobotoButton) bindings[2]);
        // Views without a field of their own are only type-checked.
        FrameLayout fragmentHolder = (FrameLayout) bindings[1];
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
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
            // 1 marks a single pending pass; executeBindings sets it back to 0.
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
