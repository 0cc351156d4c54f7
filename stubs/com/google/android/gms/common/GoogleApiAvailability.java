/* Stand-in for Google Play services availability (the Play services app is not on this machine): answers that the services are available. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
	public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

	private static final GoogleApiAvailability instance = new GoogleApiAvailability();

	GoogleApiAvailability() {
	}

	public static GoogleApiAvailability getInstance() {
		return instance;
	}

	/** Always ConnectionResult.SUCCESS (0). */
	public int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}

	/** Always ConnectionResult.SUCCESS (0). */
	public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
		return 0;
	}

	/** Errors 1 (missing), 2 (update required), 3 (disabled) and 9 (invalid) can be resolved by the user. */
	public boolean isUserResolvableError(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	/** A plain dialog naming the error; null for success or an error the user can't resolve. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
		if (!isUserResolvableError(errorCode)) {
			return null;
		}
		// Ignores requestCode, and OK only closes this dialog, while the library's dialog opens
		// the Play Store to fix the error.
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		return dialog;
	}
}
