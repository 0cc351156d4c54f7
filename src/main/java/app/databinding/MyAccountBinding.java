/*
 * Binds the account details layout. A static table gives each view id a slot, and the constructor
 * walks the root once to fill a 21-slot array, then hands the kept views to MyAccountBindingBase
 * in its parameter order. After tagging the root with itself it marks everything dirty and asks
 * for a rebind. No variables are bound, so executeBindings just clears the flag; the binding's own
 * mutable state is that dirty flag, guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class MyAccountBinding extends MyAccountBindingBase
{

  /**
   * Maps layout ids to slots 1 to 20 of the array that mapBindings fills; slot 0 is the root,
   * which is why the array needs 21 entries.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so hasPendingBindings reports true until the first executeBindings.
   * invalidateAll sets it to 1 and executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1;

  static
  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.my_account_labels, 1);
    sparseIntArray.put(R.id.my_account_textview, 2);
    sparseIntArray.put(R.id.edit_details_btn, 3);
    sparseIntArray.put(R.id.user_info_table, 4);
    sparseIntArray.put(R.id.first_name_label, 5);
    sparseIntArray.put(R.id.first_name_text, 6);
    sparseIntArray.put(R.id.email_label, 7);
    sparseIntArray.put(R.id.email_text, 8);
    sparseIntArray.put(R.id.user_password_layout, 9);
    sparseIntArray.put(R.id.password_label, 10);
    sparseIntArray.put(R.id.password_text, 11);
    sparseIntArray.put(R.id.credit_card_label, 12);
    sparseIntArray.put(R.id.credit_card_text, 13);
    sparseIntArray.put(R.id.phone_number_label, 14);
    sparseIntArray.put(R.id.phone_number_text, 15);
    sparseIntArray.put(R.id.postal_code_label, 16);
    sparseIntArray.put(R.id.postal_code_text, 17);
    sparseIntArray.put(R.id.vehicle_label, 18);
    sparseIntArray.put(R.id.vehicle_text, 19);
    sparseIntArray.put(R.id.delete_account_btn, 20);
  }

  public MyAccountBinding(View root)
  {
    this(root, mapBindings(root, 21, null, sViewsWithIds));
  }

  private MyAccountBinding(View root, Object[] bindings)
  {
    // Slots follow the numbers in sViewsWithIds; for example slot 12 holds credit_card_label and
    // becomes creditCardLabel. A widget of another type throws ClassCastException here, and a view
    // missing from the layout leaves a null slot that is passed on as null.
    super(null, root, (RobotoTextView) bindings[12], (RobotoTextView) bindings[13], (RobotoTextView) bindings[20], (TextView) bindings[3], (RobotoTextView) bindings[7], (RobotoTextView) bindings[8], (RobotoTextView) bindings[5], (RobotoTextView) bindings[6], (RobotoTextView) bindings[11], (RobotoTextView) bindings[14], (RobotoTextView) bindings[15], (RobotoTextView) bindings[16], (RobotoTextView) bindings[17], (LinearLayout) bindings[9], (RobotoTextView) bindings[18], (RobotoTextView) bindings[19]);
    // These views are type-checked but not kept by this binding.
    RelativeLayout myAccountLabels = (RelativeLayout) bindings[1];
    TextView myAccountTextView = (TextView) bindings[2];
    // The password label is resolved but not stored; MyAccountBindingBase keeps only the password
    // value view.
    RobotoTextView passwordLabel = (RobotoTextView) bindings[10];
    TableLayout userInfoTable = (TableLayout) bindings[4];
    ((RelativeLayout) bindings[0]).setTag(null);

    // Stores this binding under the dataBinding key, so a lookup by root view finds this instance
    // instead of building a new one.
    root.setTag(R.id.dataBinding, this);
    // Sets the dirty flag to 1 and, through requestRebind, schedules executeBindings.
    invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any nonzero value counts as pending, including the initial -1.
      if (mDirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
