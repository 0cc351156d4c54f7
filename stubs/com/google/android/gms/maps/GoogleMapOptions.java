/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions {
	private Integer mapType;
	private CameraPosition camera;
	private Boolean zoomControlsEnabled;
	private Boolean liteMode;

	public GoogleMapOptions mapType(int mapType) {
		this.mapType = mapType;
		return this;
	}

	public GoogleMapOptions camera(CameraPosition camera) {
		this.camera = camera;
		return this;
	}

	public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
		return this;
	}

	public GoogleMapOptions liteMode(boolean enabled) {
		liteMode = enabled;
		return this;
	}

	public Integer getMapType() {
		return mapType;
	}

	public CameraPosition getCamera() {
		return camera;
	}

	public Boolean getZoomControlsEnabled() {
		return zoomControlsEnabled;
	}

	public Boolean getLiteMode() {
		return liteMode;
	}
}
