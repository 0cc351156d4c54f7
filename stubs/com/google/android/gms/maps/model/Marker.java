/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

/** A marker on the stand-in map: plain state; the map hit-tests it for clicks and drags. */
public final class Marker {
	private static long infoWindowCounter;

	private final String id;
	private LatLng position;
	private String title;
	private String snippet;
	private BitmapDescriptor icon;
	private float anchorU;
	private float anchorV;
	private float infoWindowAnchorU;
	private float infoWindowAnchorV;
	private boolean draggable;
	private boolean visible;
	private boolean flat;
	private float rotation;
	private float alpha;
	private float zIndex;
	private boolean removed;
	private long infoWindowShownAt;

	/** Made by GoogleMap.addMarker. */
	public Marker(String id, MarkerOptions options) {
		this.id = id;
		position = options.getPosition();
		title = options.getTitle();
		snippet = options.getSnippet();
		icon = options.getIcon();
		anchorU = options.getAnchorU();
		anchorV = options.getAnchorV();
		infoWindowAnchorU = options.getInfoWindowAnchorU();
		infoWindowAnchorV = options.getInfoWindowAnchorV();
		draggable = options.isDraggable();
		visible = options.isVisible();
		flat = options.isFlat();
		rotation = options.getRotation();
		alpha = options.getAlpha();
		zIndex = options.getZIndex();
	}

	public String getId() {
		return id;
	}

	public void remove() {
		removed = true;
		infoWindowShownAt = 0;
	}

	/** Stand-in only: whether remove() (or GoogleMap.clear()) took this marker off the map. */
	public boolean isRemoved() {
		return removed;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng latlng) {
		if (latlng == null) throw new NullPointerException("latlng cannot be null - a position is required.");
		position = latlng;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	/** Stand-in only: the icon last given, or null for the default pin. */
	public BitmapDescriptor getIcon() {
		return icon;
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public boolean isVisible() {
		return visible;
	}

	public float getZIndex() {
		return zIndex;
	}

	public void showInfoWindow() {
		if (!removed && visible) {
			synchronized (Marker.class) {
				infoWindowShownAt = ++infoWindowCounter;
			}
		}
	}

	public void hideInfoWindow() {
		infoWindowShownAt = 0;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShownAt != 0;
	}

	/** Stand-in only: order in which info windows were opened (0 = closed); the map shows the latest. */
	public long getInfoWindowShownAt() {
		return infoWindowShownAt;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Marker && ((Marker) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
