/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

/**
 * Empty here; the real class has isLocationAvailable.
 */
public final class LocationAvailability {
}
