/* Stand-in for the Google Places SDK (not runnable here: Google's server is not reachable): answers from nothing. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
	public enum Field {
		ADDRESS, ID, LAT_LNG, NAME, PLUS_CODE
	}

	private final String id;
	private final String name;
	private final String address;
	private final LatLng latLng;

	private Place(Builder builder) {
		id = builder.id;
		name = builder.name;
		address = builder.address;
		latLng = builder.latLng;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public static final class Builder {
		private String id;
		private String name;
		private String address;
		private LatLng latLng;
	}
}
