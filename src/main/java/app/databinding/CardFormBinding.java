/*
 * Wraps an inflated card-entry layout as a data binding. The public constructor has mapBindings
 * collect the root and nine id-matched views into a ten-slot array, and the private constructor
 * hands seven of them to CardFormBindingBase and then registers the binding on the root. Its three
 * overrides only track a dirty-flag word: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

public final class CardFormBinding extends CardFormBindingBase {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the highest
     * slot, 9, gives the array size of 10.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.card_progress, 1);
        viewIdMap.put(R.id.card_number, 2);
        viewIdMap.put(R.id.expires, 3);
        viewIdMap.put(R.id.month, 4);
        viewIdMap.put(R.id.year, 5);
        viewIdMap.put(R.id.security_code, 6);
        viewIdMap.put(R.id.card_btns, 7);
        viewIdMap.put(R.id.retake_photo_btn, 8);
        viewIdMap.put(R.id.save_btn, 9);
    }

    public CardFormBinding(View root) {
        this(root, mapBindings(root, 10, null, viewIdMap));
    }

    private CardFormBinding(View root, Object[] bindings) {
        super(null, root, ((EditText) (bindings[2])), ((ProgressBar) (bindings[1])), ((Spinner) (bindings[4])), ((RobotoButton) (bindings[8])), ((RobotoButton) (bindings[9])), ((EditText) (bindings[6])), ((Spinner) (bindings[5])));
        ((RelativeLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            mDirtyFlags = 0x0L;
        }
    }
}
