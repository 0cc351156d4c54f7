/* Stand-in for Google Play services base API (not runnable here): plain status and exception values. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Unlike the library's Status, this stub offers no isSuccess() and is not Parcelable.
 */
public final class Status implements Result {
	private final int statusCode;
	private final String statusMessage;
	private final PendingIntent resolution;

	public Status(int statusCode) {
		this(statusCode, null);
	}

	public Status(int statusCode, String statusMessage) {
		this(statusCode, statusMessage, null);
	}

	public Status(int statusCode, String statusMessage, PendingIntent resolution) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
		this.resolution = resolution;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (hasResolution()) {
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
		}
	}

	@Override
	public Status getStatus() {
		return this;
	}

	@Override
	public String toString() {
		return "Status{statusCode=" + (statusMessage != null ? statusMessage : CommonStatusCodes.getStatusCodeString(statusCode))
				+ ", resolution=" + resolution + "}";
	}
}
