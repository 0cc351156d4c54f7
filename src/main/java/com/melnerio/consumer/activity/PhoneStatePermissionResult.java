/*
 * Reports the result of a phone-state permission request as a toast that joins the IMEI label and
 * a granted or denied string, both read from the web view activity's resources.
 */
package com.melnerio.consumer.activity;

import com.melnerio.consumer.R;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.utils.ToastUtils;

class PhoneStatePermissionResult extends Rationale.OnPermissionResult {

	public final WebViewActivity activity;

	public PhoneStatePermissionResult(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean accept) {
		if (accept) {
			ToastUtils.showToast(this.activity.getString(R.string.phone_imei_number) + " " + this.activity.getString(R.string.permission_granted));
		}
		else {
			ToastUtils.showToast(this.activity.getString(R.string.phone_imei_number) + " " + this.activity.getString(R.string.permission_denied));
		}
	}
}
