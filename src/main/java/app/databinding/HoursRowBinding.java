package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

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
        this(rootLayout, mapBindings(rootLayout, 3, null, viewIdMap));
    }

    private HoursRowBinding(final View rootLayout, final Object[] _matchingViews) {
        // Slot 2 is passed as the first view and slot 1 as the second.
        super(null, rootLayout, (RobotoTextView) _matchingViews[2], (RobotoTextView) _matchingViews[1]);
        // Starts with all bits set. The invalidateAll call below sets the flag to 1.
        this.dirtyFlags = -1;

        ((LinearLayout) _matchingViews[0]).setTag(null);

        // Stores this binding on its root view.
        rootLayout.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1, then calls requestRebind outside the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
