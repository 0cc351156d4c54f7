/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

/**
 * No getLocationSettingsStates here, unlike the real class.
 */
public class LocationSettingsResponse {
	private final LocationSettingsStates states;

	LocationSettingsResponse(LocationSettingsStates states) {
		this.states = states;
	}
}
