/*
 * Binds an account details screen rooted in a RelativeLayout. Nineteen ids are mapped to slots 1
 * to 19: labels and inputs for name, email, phone, postal code, vehicle and card, plus cancel and
 * submit buttons. mapBindings fills a 20-slot array, and the private constructor casts some of
 * those slots into UserDetailsFormBindingBase. As in the other bindings here, mDirtyFlags is the
 * only state that changes afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class MyAccountBindingImpl extends UserDetailsFormBindingBase {

    /**
     * Filled by the static block below when the class loads, before any constructor can pass it to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_account_labels, 1);
        sViewsWithIds.put(R.id.my_account_textview, 2);
        sViewsWithIds.put(R.id.user_info_table, 3);
        sViewsWithIds.put(R.id.first_name_label, 4);
        sViewsWithIds.put(R.id.first_name_text, 5);
        sViewsWithIds.put(R.id.last_name_label, 6);
        sViewsWithIds.put(R.id.last_name_text, 7);
        sViewsWithIds.put(R.id.email_label, 8);
        sViewsWithIds.put(R.id.email_text, 9);
        sViewsWithIds.put(R.id.phone_number_label, 10);
        sViewsWithIds.put(R.id.phone_number_text, 11);
        sViewsWithIds.put(R.id.postal_code_label, 12);
        sViewsWithIds.put(R.id.postal_code_text, 13);
        sViewsWithIds.put(R.id.vehicle_label, 14);
        sViewsWithIds.put(R.id.vehicle_text, 15);
        sViewsWithIds.put(R.id.credit_card_label, 16);
        sViewsWithIds.put(R.id.credit_card_text, 17);
        sViewsWithIds.put(R.id.cancel_btn, 18);
        sViewsWithIds.put(R.id.submit_btn, 19);
    }

    /**
     * This is an instance field, so declaring it after the static block has no effect on when it
     * is set up.
     */
    public long mDirtyFlags = -1L;

    public MyAccountBindingImpl(View root) {
        // 20 slots: the root plus the 19 mapped ids.
        this(root, ViewDataBinding.mapBindings(root, 20, null, sViewsWithIds));
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    private MyAccountBindingImpl(View root, Object[] bindingComponents) {
        // Slot order and argument order differ: cancel_btn (18) is first and submit_btn (19) is
        // tenth. Slot 4 is cast to TextInputLayout, so the view with id first_name_label must be
        // that type in the layout, or construction fails.
        super(null, root, (RobotoButton) bindingComponents[18], (RobotoTextView) bindingComponents[16], (RobotoTextView) bindingComponents[17], (AppCompatEditText) bindingComponents[9], (TextInputLayout) bindingComponents[4], (AppCompatEditText) bindingComponents[5], (AppCompatEditText) bindingComponents[7], (AppCompatEditText) bindingComponents[11], (AppCompatEditText) bindingComponents[13], (RobotoButton) bindingComponents[19], (AppCompatEditText) bindingComponents[15]);
        RelativeLayout newRoot = (RelativeLayout)bindingComponents[0];
        newRoot.setTag((Object)null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
