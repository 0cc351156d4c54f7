/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

/**
 * No getters here; the real class has isGpsUsable.
 */
public final class LocationSettingsStates {
	private final boolean gpsUsable;
	private final boolean networkLocationUsable;

	LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
		this.gpsUsable = gpsUsable;
		this.networkLocationUsable = networkLocationUsable;
	}
}
