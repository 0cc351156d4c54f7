/* Stand-in for Google Play services base API (not runnable here). */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
	void onResult(R result);
}
