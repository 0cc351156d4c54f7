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
	private Object tag;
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

	public String getId() {
		return id;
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

	public void setPoints(List<LatLng> points) {
		this.points = new ArrayList<>(points);
	}

	public List<List<LatLng>> getHoles() {
		return new ArrayList<>(holes);
	}

	public void setHoles(List<? extends List<LatLng>> holes) {
		this.holes = new ArrayList<>(holes);
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float width) {
		strokeWidth = width;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int color) {
		fillColor = color;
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
		return o instanceof Polygon && ((Polygon) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
