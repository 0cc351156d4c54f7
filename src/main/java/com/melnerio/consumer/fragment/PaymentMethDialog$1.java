/*
 * Receives the camera permission result for a PaymentMethDialog: it toasts whether the permission
 * was granted or denied, and only on grant goes on to the dialog's add-card screen.
 */
package com.melnerio.consumer.fragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.utils.ToastUtils;

class PaymentMethDialog$1
  extends Rationale.OnPermissionResult
{
  public final PaymentMethDialog dialog;
  
  public PaymentMethDialog$1(PaymentMethDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onResult(boolean granted)
  {
    if (granted)
    {
      ToastUtils.showToast(dialog.getString(R.string.camera) + " " + dialog.getString(R.string.permission_granted));
      dialog.addCard();
      return;
    }
    ToastUtils.showToast(dialog.getString(R.string.camera) + " " + dialog.getString(R.string.permission_denied));
  }
}
