/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngBounds implements Parcelable {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		if (southwest == null || northeast == null) throw new NullPointerException("null southwest or northeast");
		if (northeast.latitude < southwest.latitude) {
			throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
					+ southwest.latitude + " > " + northeast.latitude + ")");
		}
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static Builder builder() {
		return new Builder();
	}

	public boolean contains(LatLng point) {
		double lat = point.latitude;
		return southwest.latitude <= lat && lat <= northeast.latitude && containsLongitude(point.longitude);
	}

	private boolean containsLongitude(double lng) {
		double west = southwest.longitude;
		double east = northeast.longitude;
		return west <= east ? (west <= lng && lng <= east) : (west <= lng || lng <= east);
	}

	public LatLng getCenter() {
		double lat = (southwest.latitude + northeast.latitude) / 2.0d;
		double west = southwest.longitude;
		double east = northeast.longitude;
		double lng = west <= east ? (east + west) / 2.0d : ((east + 360.0d) + west) / 2.0d;
		return new LatLng(lat, lng);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LatLngBounds)) return false;
		LatLngBounds other = (LatLngBounds) o;
		return southwest.equals(other.southwest) && northeast.equals(other.northeast);
	}

	@Override
	public int hashCode() {
		return 31 * southwest.hashCode() + northeast.hashCode();
	}

	@Override
	public String toString() {
		return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the two corners as bare LatLng fields, not in Play services' SafeParcelable
		// layout, so only this CREATOR can read the parcel.
		southwest.writeToParcel(dest, flags);
		northeast.writeToParcel(dest, flags);
	}

	public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
		@Override
		public LatLngBounds createFromParcel(Parcel in) {
			LatLng sw = LatLng.CREATOR.createFromParcel(in);
			return new LatLngBounds(sw, LatLng.CREATOR.createFromParcel(in));
		}

		@Override
		public LatLngBounds[] newArray(int size) {
			return new LatLngBounds[size];
		}
	};

	public static final class Builder {
		private double south = Double.POSITIVE_INFINITY;
		private double north = Double.NEGATIVE_INFINITY;
		private double west = Double.NaN;
		private double east = Double.NaN;

		public Builder include(LatLng point) {
			if (point == null) throw new NullPointerException("point must not be null");
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			double lng = point.longitude;
			if (Double.isNaN(west)) {
				west = lng;
				east = lng;
			} else {
				boolean inside = west <= east ? (west <= lng && lng <= east) : (west <= lng || lng <= east);
				if (!inside) {
					if (((west - lng) + 360.0d) % 360.0d < ((lng - east) + 360.0d) % 360.0d) {
						west = lng;
					} else {
						east = lng;
					}
				}
			}
			return this;
		}

		public LatLngBounds build() {
			if (Double.isNaN(west)) throw new IllegalStateException("no included points");
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
