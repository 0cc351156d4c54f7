/*
 * Binds a reservation support form of one text field in an input layout and a submit button under
 * a linear layout root. The three id-mapped slots go straight to the base's fields, and binding
 * passes only clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

public final class ReservationSupportBinding extends ReservationSupportBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_reservation_layout, 1);
        sViewsWithIds.put(R.id.input_reservation, 2);
        sViewsWithIds.put(R.id.reservation_support_submit, 3);
    }

    public ReservationSupportBinding(View root) {
        // Four slots: the root at 0 plus the input layout, field and submit button at 1 to 3.
        this(root, mapBindings(root, 4, null, sViewsWithIds));
    }

    private ReservationSupportBinding(View root, Object[] bindings) {
        // Slots are passed in the base's parameter order, field, layout, button, which is 2, 1, 3
        // rather than slot order.
        super(null, root, (AppCompatEditText) bindings[2], (TextInputLayout) bindings[1], (RobotoButton) bindings[3]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
