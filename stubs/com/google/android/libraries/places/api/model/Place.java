/* Stand-in for the Google Places SDK (not runnable here: Google's server is not reachable): answers from nothing. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
	public enum Field {
		ADDRESS, ADDRESS_COMPONENTS, BUSINESS_STATUS, ID, LAT_LNG, NAME, OPENING_HOURS, PHONE_NUMBER,
		PHOTO_METADATAS, PLUS_CODE, PRICE_LEVEL, RATING, TYPES, USER_RATINGS_TOTAL, UTC_OFFSET, VIEWPORT, WEBSITE_URI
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

	public static Builder builder() {
		return new Builder();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public static final class Builder {
		private String id;
		private String name;
		private String address;
		private LatLng latLng;

		public Builder setId(String id) {
			this.id = id;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setAddress(String address) {
			this.address = address;
			return this;
		}

		public Builder setLatLng(LatLng latLng) {
			this.latLng = latLng;
			return this;
		}

		public Place build() {
			return new Place(this);
		}
	}
}
