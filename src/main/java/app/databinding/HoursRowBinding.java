package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.g_2;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Binding for an hours row with a LinearLayout root and two text views.
 */
public final class HoursRowBinding extends HoursRowBindingBase {

    /**
     * The name view is in slot 1 and the cost view in slot 2.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.list_hours_name, 1);
        viewIdMap.put(R.id.list_hours_cost, 2);
    }

    public HoursRowBinding(final View rootLayout) {
        // The length of 3 covers the root plus two mapped views.
        final Object[] _matchingViews = g_2.e0(rootLayout, 3, null, viewIdMap);
        // Slot 2 is passed as the first view and slot 1 as the second.
        super(null, rootLayout, (RobotoTextView) _matchingViews[2], (RobotoTextView) _matchingViews[1]);
        // Starts with all bits set. The c0 call below sets the flag to 1.
        this.dirtyFlags = -1;

        ((LinearLayout) _matchingViews[0]).setTag(null);

        // Stores this binding on its root view.
        rootLayout.setTag(R.id.dataBinding, this);
        
        c0();
    }

    @Override
    public final void X() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock that X and c0 use.
     */
    @Override
    public final boolean b0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1, then calls f0 outside the lock.
     */
    @Override
    public final void c0() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        f0();
    }
}
