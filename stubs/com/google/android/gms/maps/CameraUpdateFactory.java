/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
	private CameraUpdateFactory() {
	}

	public static CameraUpdate zoomIn() {
		return zoomBy(1.0f);
	}

	public static CameraUpdate zoomOut() {
		return zoomBy(-1.0f);
	}

	public static CameraUpdate zoomBy(float amount) {
		return new CameraUpdate((map, c) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
	}

	public static CameraUpdate zoomBy(float amount, Point focus) {
		return zoomBy(amount);
	}

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
	}

	public static CameraUpdate scrollBy(float xPixel, float yPixel) {
		return new CameraUpdate((map, c) -> {
			Projection projection = map.getProjection();
			Point center = projection.toScreenLocation(c.target);
			LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x + xPixel), Math.round(center.y + yPixel)));
			return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
		});
	}

	public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
		return new CameraUpdate((map, c) -> cameraPosition);
	}

	public static CameraUpdate newLatLng(LatLng latLng) {
		return new CameraUpdate((map, c) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate((map, c) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate((map, c) -> map.fit(bounds, map.viewWidth(), map.viewHeight(), padding));
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
		return new CameraUpdate((map, c) -> map.fit(bounds, width, height, padding));
	}
}
