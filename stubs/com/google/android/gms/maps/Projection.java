/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Web Mercator projection of the camera at the time it was taken (bearing and tilt ignored). */
public final class Projection {
	private final CameraPosition camera;
	private final int width;
	private final int height;
	private final int centerX;
	private final int centerY;
	private final double worldSize;

	Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
		this.camera = camera;
		this.width = width;
		this.height = height;
		centerX = padding[0] + (width - padding[0] - padding[2]) / 2;
		centerY = padding[1] + (height - padding[1] - padding[3]) / 2;
		worldSize = 256.0d * density * Math.pow(2.0d, camera.zoom);
	}

	static double worldX(double longitude) {
		return (longitude + 180.0d) / 360.0d;
	}

	static double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878d, Math.min(85.05112878d, latitude))));
		return 0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI);
	}

	static double latitudeOf(double worldY) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0d - 2.0d * worldY))));
	}

	public Point toScreenLocation(LatLng location) {
		double dx = worldX(location.longitude) - worldX(camera.target.longitude);
		if (dx > 0.5d) dx -= 1.0d;
		if (dx < -0.5d) dx += 1.0d;
		double dy = worldY(location.latitude) - worldY(camera.target.latitude);
		return new Point((int) Math.round(centerX + dx * worldSize), (int) Math.round(centerY + dy * worldSize));
	}

	public LatLng fromScreenLocation(Point point) {
		double wx = worldX(camera.target.longitude) + (point.x - centerX) / worldSize;
		double wy = worldY(camera.target.latitude) + (point.y - centerY) / worldSize;
		wy = Math.max(0.0d, Math.min(1.0d, wy));
		return new LatLng(latitudeOf(wy), wx * 360.0d - 180.0d);
	}
}
