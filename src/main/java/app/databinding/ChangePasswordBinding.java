/*
 * Binds a password-change form: old, new and confirmation password fields in their input layouts,
 * plus cancel and submit buttons. The constructor maps the layout into eleven slots, hands nothing
 * but the root to the base, and only casts the ten id-mapped views. Binding passes just reset the
 * dirty flag, since nothing is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;

public final class ChangePasswordBinding extends EmptyBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        // Slot numbers here must stay below the 11 passed to mapBindings; a higher one would index
        // past the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_account_labels, 1);
        sViewsWithIds.put(R.id.input_layout_wrapper_name, 2);
        sViewsWithIds.put(R.id.input_layout_old_password, 3);
        sViewsWithIds.put(R.id.old_password, 4);
        sViewsWithIds.put(R.id.input_layout_new_password, 5);
        sViewsWithIds.put(R.id.new_password, 6);
        sViewsWithIds.put(R.id.input_layout_new_password_confirmation, 7);
        sViewsWithIds.put(R.id.new_password_confirmation, 8);
        sViewsWithIds.put(R.id.cancel_btn, 9);
        sViewsWithIds.put(R.id.submit_btn, 10);
    }

    public ChangePasswordBinding(View root) {
        this(root, mapBindings(root, 11, null, sViewsWithIds));
    }

    private ChangePasswordBinding(View root, Object[] bindings) {
        super(null, root);
        // Views without a field of their own are only type-checked.
        RobotoButton cancelButton = (RobotoButton) bindings[9];
        TextInputLayout newPasswordLayout = (TextInputLayout) bindings[5];
        TextInputLayout newPasswordConfirmationLayout = (TextInputLayout) bindings[7];
        TextInputLayout oldPasswordLayout = (TextInputLayout) bindings[3];
        LinearLayout nameWrapper = (LinearLayout) bindings[2];
        RelativeLayout accountLabels = (RelativeLayout) bindings[1];
        AppCompatEditText newPassword = (AppCompatEditText) bindings[6];
        AppCompatEditText newPasswordConfirmation = (AppCompatEditText) bindings[8];
        AppCompatEditText oldPassword = (AppCompatEditText) bindings[4];
        RobotoButton submitButton = (RobotoButton) bindings[10];
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up from the root view
        // later.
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
