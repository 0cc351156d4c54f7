/* Stand-in for the Google Places SDK (not runnable here: Google's server is not reachable): answers from nothing. */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
	private final Place place;

	private FetchPlaceResponse(Place place) {
		this.place = place;
	}

	public Place getPlace() {
		return place;
	}
}
