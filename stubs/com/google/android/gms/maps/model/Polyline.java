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
	private Object tag;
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

	public String getId() {
		return id;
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

	public void setPoints(List<LatLng> points) {
		this.points = new ArrayList<>(points);
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getZIndex() {
		return zIndex;
	}

	public void setZIndex(float zIndex) {
		this.zIndex = zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isGeodesic() {
		return geodesic;
	}

	public void setGeodesic(boolean geodesic) {
		this.geodesic = geodesic;
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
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
