/*
 * Finishes the splash screen activity when a dialog is dismissed, but only if the code passed at
 * construction is 9; any other code leaves the activity open.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
	public final SplashScreenActivity activity;
	public final int finishCode;
	
	public DismissFinishListener(SplashScreenActivity activity, int finishCode) {
		this.activity = activity;
		this.finishCode = finishCode;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		int defaultCode = SplashScreenActivity.DEFAULT_STATE;
		if (9 == finishCode) {
			activity.finish();
		}
	}
}
