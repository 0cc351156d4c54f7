/* Stand-in for Google Play services Maps (not runnable here): plain value classes, the map keeps them as state and draws nothing. */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		if (target == null) throw new NullPointerException("camera target must not be null.");
		if (tilt < 0.0f || tilt > 90.0f) throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt + 0.0f;
		this.bearing = ((bearing <= 0.0f ? (bearing % 360.0f) + 360.0f : bearing) % 360.0f);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CameraPosition)) return false;
		CameraPosition other = (CameraPosition) o;
		return target.equals(other.target) && Float.floatToIntBits(zoom) == Float.floatToIntBits(other.zoom)
				&& Float.floatToIntBits(tilt) == Float.floatToIntBits(other.tilt)
				&& Float.floatToIntBits(bearing) == Float.floatToIntBits(other.bearing);
	}

	@Override
	public int hashCode() {
		return ((target.hashCode() * 31 + Float.floatToIntBits(zoom)) * 31 + Float.floatToIntBits(tilt)) * 31
				+ Float.floatToIntBits(bearing);
	}

	@Override
	public String toString() {
		return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the raw fields in a fixed order, without the SafeParcelable header and field tags
		// that Play services writes, so only this CREATOR can read these parcels.
		target.writeToParcel(dest, flags);
		dest.writeFloat(zoom);
		dest.writeFloat(tilt);
		dest.writeFloat(bearing);
	}

	public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
		@Override
		public CameraPosition createFromParcel(Parcel in) {
			LatLng target = LatLng.CREATOR.createFromParcel(in);
			float zoom = in.readFloat();
			float tilt = in.readFloat();
			return new CameraPosition(target, zoom, tilt, in.readFloat());
		}

		@Override
		public CameraPosition[] newArray(int size) {
			return new CameraPosition[size];
		}
	};
}
