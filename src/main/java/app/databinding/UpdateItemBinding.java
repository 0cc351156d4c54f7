/*
 * Binds one update entry. mapBindings fills a five-slot array from the root's tree. The date text,
 * delete button and description go to the base class, the wrapper slot is only type-checked, and
 * slot 0, the root RelativeLayout, has its plain tag cleared. The constructor then stores this
 * binding on the root view and calls invalidateAll; the overrides share dirtyFlags under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class UpdateItemBinding extends UpdateItemBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.update_wrapper, 1);
        viewIdMap.put(R.id.date, 2);
        viewIdMap.put(R.id.description, 3);
        viewIdMap.put(R.id.delete_date, 4);
    }

    public UpdateItemBinding(final View rootLayout) {
        // 5 covers the root slot 0 plus the four mapped ids.
        this(rootLayout, mapBindings(rootLayout, 5, null, viewIdMap));
    }

    private UpdateItemBinding(final View rootLayout, final Object[] _matchingViews) {
        // Slots go in the base's order of date, deleteDate and description, so slot 4
        // (delete_date) sits between slots 2 and 3.
        super(null, rootLayout, (RobotoTextView) _matchingViews[2], (RobotoButton) _matchingViews[4], (RobotoTextView) _matchingViews[3]);
        // The wrapper has no field but is still type-checked
        final LinearLayout updateWrapper = (LinearLayout) _matchingViews[1];
        // Set to all bits here, then reduced to 1 by invalidateAll.
        this.dirtyFlags = -1;

        ((RelativeLayout) _matchingViews[0]).setTag(null);

        rootLayout.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag only; no view is written.
            dirtyFlags = 0;
        }
    }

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
     * Marks the binding dirty, then calls requestRebind after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
