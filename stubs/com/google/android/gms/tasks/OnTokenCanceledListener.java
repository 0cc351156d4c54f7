/* Stand-in for Google Play services Tasks (not runnable here): a plain in-process task. */
package com.google.android.gms.tasks;

public interface OnTokenCanceledListener {
	void onCanceled();
}
