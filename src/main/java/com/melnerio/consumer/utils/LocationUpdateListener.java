/*
 * Takes each batch of fixes in order, storing every fix in LocationTracker.lastLocation and
 * passing it to LocationTracker.listener when one is set. The last fix in a batch is the one left
 * stored.
 */
package com.melnerio.consumer.utils;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationUpdateListener extends LocationCallback
{
  @Override
  public final void onLocationResult(LocationResult locationResult) {
    // A null result leaves the stored fix unchanged.
    if (locationResult == null) {
      return;
    }
    List<Location> locations = locationResult.getLocations();
    for (Location location : locations) {
      if (locations.size() > 0) {
        LocationTracker.log.debug("Current location " + location + ", provider = " + location.getProvider());
        LocationTracker.lastLocation = location;
        if (LocationTracker.listener != null) {
          LocationTracker.listener.onLocationChanged(location);
        }
      }
    }
  }
}
