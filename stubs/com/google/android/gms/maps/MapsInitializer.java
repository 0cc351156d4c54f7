/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
	private MapsInitializer() {
	}

	public static synchronized int initialize(Context context) {
		return 0;
	}
}
