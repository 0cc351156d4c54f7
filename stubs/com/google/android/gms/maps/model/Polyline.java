/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polyline on the stand-in map: plain state. */
public final class Polyline {
	private final String id;
	private List<LatLng> points;
	private float width;
	private int color;
	private float zIndex;
	private boolean visible;
	private boolean geodesic;
	private boolean clickable;
	private boolean removed;

	/** Made by GoogleMap.addPolyline. */
	public Polyline(String id, PolylineOptions options) {
		this.id = id;
		points = new ArrayList<>(options.getPoints());
		width = options.getWidth();
		color = options.getColor();
		zIndex = options.getZIndex();
		visible = options.isVisible();
		geodesic = options.isGeodesic();
		clickable = options.isClickable();
	}

	public void remove() {
		removed = true;
	}

	/** Stand-in only: whether remove() (or GoogleMap.clear()) took this polyline off the map. */
	public boolean isRemoved() {
		return removed;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<>(points);
	}

	public float getWidth() {
		return width;
	}

	public float getZIndex() {
		return zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Polyline && ((Polyline) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
