/*
 * Keeps one app-wide location subscription in static state. startLocationUpdates builds the
 * request and fused client once, optionally asks the user to turn on GPS, fetches the cached fix
 * and then subscribes the shared LocationUpdateListener. That listener stores each fix in
 * lastLocation, which getLastLocation reads. The started flag pairs start and stop calls, so a
 * repeated start does not register twice.
 */
package com.melnerio.consumer.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.melnerio.consumer.activity.MainLocationListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LocationTracker
{
  public static final Logger log = LoggerFactory.getLogger(LocationTracker.class);

  /**
   * True only between a start that had location permission and the next stop; without permission
   * it stays false, so a later start call tries again.
   */
  public static boolean started = false;

  public static LocationRequest locationRequest;
  public static FusedLocationProviderClient locationClient;

  public static Location lastLocation;
  public static MainLocationListener listener;
  /**
   * A single instance is shared, so stopLocationUpdates removes exactly the callback that was
   * registered.
   */
  public static final LocationUpdateListener locationCallback = new LocationUpdateListener();

  public static Location getLastLocation() {
    log.debug("Location = " + lastLocation);
    return lastLocation;
  }

  public static void startLocationUpdates(Activity activity, boolean skipSettingsCheck) {
    if (started) {
      return;
    }

    log.debug("On Start");

    // Request and client are created together on the first call only; the client stays bound to
    // that first activity. Updates then arrive about every 25 s, no faster than every 5 s, and
    // only after a move of at least 1 m.
    if (locationRequest == null) {
      LocationRequest request = LocationRequest.create();
      locationRequest = request;
      request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      request.setInterval(25000L); // 25 seconds
      request.setFastestInterval(5000L); // 5 seconds
      request.setSmallestDisplacement(1.0F); // in meters

      locationClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    // Only the GPS provider is checked. When it is off, setAlwaysShow lets a resolvable settings
    // failure open the system dialog.
    if (!skipSettingsCheck) {
      boolean enabled = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);

      if (!enabled) {
        List<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null) {
          requests.add(locationRequest);
        }
        LocationServices.getSettingsClient(activity).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build())
                .addOnFailureListener(activity, e -> {
                  // GPS is off: the user is offered the system dialog that turns it on.
                  if (e instanceof ResolvableApiException) {
                    try {
                      ((ResolvableApiException) e).startResolutionForResult(activity, 6);
                    } catch (IntentSender.SendIntentException sendException) {
                      log.warn("Could not open the location settings dialog", sendException);
                    }
                  }
                });
      }
    }

    log.debug("Get last location run...");

    // The cached fix is requested on every start, before the permission check, and both outcomes
    // go to FirebaseCallback objects on the main thread.
    Task lastLocationTask = locationClient.getLastLocation();
    lastLocationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FirebaseCallback(5));
    lastLocationTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FirebaseCallback(6));

    // Fine or coarse permission is enough. Updates are delivered on the main looper.
    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      started = true;
      locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }
  }

  /**
   * Does nothing unless a start actually subscribed, so a stop without a start is harmless.
   */
  public static void stopLocationUpdates() {
    if (!started) {
      return;
    }

    log.debug("On Stop");

    locationClient.removeLocationUpdates(locationCallback);
    started = false;
  }

}
