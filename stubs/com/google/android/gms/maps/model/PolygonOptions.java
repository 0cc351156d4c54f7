/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
	private final List<LatLng> points = new ArrayList<>();
	private final List<List<LatLng>> holes = new ArrayList<>();
	private float strokeWidth = 10.0f;
	/**
	 * This stub has no setters for stroke colour, holes, z-index, visibility, geodesic or
	 * clickable, so they keep these defaults. Play services' PolygonOptions can set all of them.
	 */
	private int strokeColor = 0xff000000;
	private int fillColor;
	private float zIndex;
	private boolean visible = true;
	private boolean geodesic;
	private boolean clickable;

	public PolygonOptions addAll(Iterable<LatLng> points) {
		for (LatLng point : points) this.points.add(point);
		return this;
	}

	public PolygonOptions strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}

	public PolygonOptions fillColor(int color) {
		fillColor = color;
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public List<List<LatLng>> getHoles() {
		return holes;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public int getFillColor() {
		return fillColor;
	}

	public float getZIndex() {
		return zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isGeodesic() {
		return geodesic;
	}

	public boolean isClickable() {
		return clickable;
	}
}
