package com.melnerio.consumer.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzcv;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;
import com.melnerio.consumer.activity.MainLocationListener;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationTracker
{
  public static final ra.b_2 log = ra.c_2.b(LocationTracker.class);

  public static boolean started = false;

  public static LocationRequest locationRequest;
  public static zzbi locationClient;

  public static Location lastLocation;
  public static MainLocationListener listener;
  public static final LocationUpdateListener locationCallback = new LocationUpdateListener();

  public static Location getLastLocation() {
    log.e("Location = " + lastLocation);
    return lastLocation;
  }

  public static void startLocationUpdates(Activity activity, boolean skipSettingsCheck) {
    if (started) {
      return;
    }

    log.e("On Start");

    if (locationRequest == null) {
      LocationRequest request = new LocationRequest(102,
              3600000L,
              600000L,
              0L,
              9223372036854775807L,
              9223372036854775807L,
              2147483647,
              0.0F,
              true,
              3600000L,
              0,
              0,
              false,
              new WorkSource(),
              null);
      locationRequest = request;
      b5.d_2.r(100);
      request.b = 100;
      long fastestInterval = request.h;
      long interval = request.g;
      if (fastestInterval == interval / 6L) {
        request.h = 4166L;
      }
      if (request.n == interval) {
        request.n = 25000L;
      }
      request.g = 25000L; // 25 seconds
      request.h = 5000L; // 5 seconds
      request.l = 1.0F; // in meters

      locationClient = new zzbi(activity);
    }

    if (!skipSettingsCheck) {
      boolean enabled = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);

      if (!enabled) {
        List<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null) {
          requests.add(locationRequest);
        }
        new zzcv(activity).checkLocationSettings(new LocationSettingsRequest(requests, true, false))
                .b(new f0.f_2(activity, 26));
      }
    }

    log.e("Get last location run...");

    Task lastLocationTask = locationClient.getLastLocation();
    s5.r_2 task = (s5.r_2) lastLocationTask;
    o0.g_2 executor = s5.j_2.a;
    task.d(executor, new FirebaseCallback(5));
    task.c(executor, new FirebaseCallback(6));

    if (u8.a_2.c(activity)) {
      started = true;
      locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }
  }

  public static void stopLocationUpdates() {
    if (!started) {
      return;
    }

    log.e("On Stop");

    locationClient.removeLocationUpdates(locationCallback);
    started = false;
  }

}
