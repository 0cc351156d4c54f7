/* Stand-in for the Google Places SDK (Google's server is not reachable here): a place the stand-in client fetched. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
	public enum Field {
		ADDRESS, ID, LAT_LNG, NAME, PLUS_CODE
	}

	private final LatLng latLng;

	private Place(LatLng latLng) {
		this.latLng = latLng;
	}

	/** Stand-in only: a place at the given position. */
	public static Place newInstance(LatLng latLng) {
		return new Place(latLng);
	}

	public LatLng getLatLng() {
		return latLng;
	}
}
