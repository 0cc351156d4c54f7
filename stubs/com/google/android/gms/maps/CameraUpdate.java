/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera change, applied by the stand-in map to its current camera. */
public final class CameraUpdate {
	interface Op {
		CameraPosition apply(GoogleMap map, CameraPosition current);
	}

	final Op op;

	CameraUpdate(Op op) {
		this.op = op;
	}
}
