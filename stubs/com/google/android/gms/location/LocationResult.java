/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No getLastLocation here, unlike the real class.
 */
public final class LocationResult {
	private final List<Location> locations;

	private LocationResult(List<Location> locations) {
		this.locations = locations;
	}

	public static LocationResult create(List<Location> locations) {
		return new LocationResult(locations == null ? Collections.<Location>emptyList() : new ArrayList<>(locations));
	}

	public List<Location> getLocations() {
		return locations;
	}

	@Override
	public String toString() {
		return "LocationResult[locations: " + locations + "]";
	}
}
