/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polygon on the stand-in map: plain state. */
public final class Polygon {
	private final String id;
	private List<LatLng> points;
	private List<List<LatLng>> holes;
	private float strokeWidth;
	private int strokeColor;
	private int fillColor;
	private float zIndex;
	private boolean visible;
	private boolean geodesic;
	private boolean clickable;
	private boolean removed;

	/** Made by GoogleMap.addPolygon. */
	public Polygon(String id, PolygonOptions options) {
		this.id = id;
		points = new ArrayList<>(options.getPoints());
		holes = new ArrayList<>(options.getHoles());
		strokeWidth = options.getStrokeWidth();
		strokeColor = options.getStrokeColor();
		fillColor = options.getFillColor();
		zIndex = options.getZIndex();
		visible = options.isVisible();
		geodesic = options.isGeodesic();
		clickable = options.isClickable();
	}

	public void remove() {
		removed = true;
	}

	/** Stand-in only: whether remove() (or GoogleMap.clear()) took this polygon off the map. */
	public boolean isRemoved() {
		return removed;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<>(points);
	}

	public void setStrokeWidth(float width) {
		strokeWidth = width;
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
	}

	public float getZIndex() {
		return zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isClickable() {
		return clickable;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Polygon && ((Polygon) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
