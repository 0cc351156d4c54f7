/* Stand-in for Google Play services base API (not runnable here): plain status and exception values. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
	public ResolvableApiException(Status status) {
		super(status);
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		getStatus().startResolutionForResult(activity, requestCode);
	}
}
