/* Stand-in for Google Play services base API (not runnable here): names an API a client can add. */
package com.google.android.gms.common.api;

public final class Api<O> {
	private final String name;

	public Api(String name) {
		this.name = name;
	}
}
