/* Stand-in for Google Play services base API (not runnable here): plain status and exception values. */
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
