/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * No setters here, so both values stay null.
 */
public final class GoogleMapOptions {
	private Integer mapType;
	private CameraPosition camera;

	public Integer getMapType() {
		return mapType;
	}

	public CameraPosition getCamera() {
		return camera;
	}
}
