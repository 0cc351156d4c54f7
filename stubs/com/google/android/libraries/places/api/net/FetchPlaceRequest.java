/* Stand-in for the Google Places SDK (Google's server is not reachable here): its client finds places through Google's geocoding, which the stand-in server answers. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the Places SDK's setSessionToken, so the token stays null; fields and token have no
 * getters, and PlacesClient reads only the id and cancellation token.
 */
public final class FetchPlaceRequest {
	private final String placeId;
	private final List<Place.Field> placeFields;
	private final AutocompleteSessionToken sessionToken;
	private final CancellationToken cancellationToken;

	private FetchPlaceRequest(Builder builder) {
		placeId = builder.placeId;
		placeFields = builder.placeFields;
		sessionToken = builder.sessionToken;
		cancellationToken = builder.cancellationToken;
	}

	public static Builder builder(String placeId, List<Place.Field> placeFields) {
		return new Builder(placeId, placeFields);
	}

	public String getPlaceId() {
		return placeId;
	}

	public CancellationToken getCancellationToken() {
		return cancellationToken;
	}

	public static final class Builder {
		private final String placeId;
		private final List<Place.Field> placeFields;
		private AutocompleteSessionToken sessionToken;
		private CancellationToken cancellationToken;

		private Builder(String placeId, List<Place.Field> placeFields) {
			this.placeId = placeId;
			this.placeFields = new ArrayList<>(placeFields);
		}

		public Builder setCancellationToken(CancellationToken cancellationToken) {
			this.cancellationToken = cancellationToken;
			return this;
		}

		public FetchPlaceRequest build() {
			return new FetchPlaceRequest(this);
		}
	}
}
