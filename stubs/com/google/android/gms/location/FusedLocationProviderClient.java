/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers with what the platform LocationManager holds (its last known fix of the GPS, fused or
 * network provider) and forwards that manager's updates to the app's LocationCallback.
 */
public class FusedLocationProviderClient {
	private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, "fused", LocationManager.NETWORK_PROVIDER};
	private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

	private final Context context;

	public FusedLocationProviderClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public Task<Location> getLastLocation() {
		try {
			return Tasks.forResult(lastKnown());
		} catch (SecurityException e) {
			return Tasks.forException(e);
		}
	}

	private Location lastKnown() {
		LocationManager manager = manager();
		if (manager == null) return null;
		Location best = null;
		for (String provider : PROVIDERS) {
			Location location;
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (IllegalArgumentException e) {
				continue;
			}
			if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
		}
		return best;
	}

	public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
		LocationManager manager = manager();
		if (manager == null) return Tasks.forException(new IllegalStateException("no LocationManager"));
		removeLocationUpdates(callback);
		LocationListener listener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		Looper target = looper != null ? looper : Looper.getMainLooper();
		List<String> available = new ArrayList<>(manager.getAllProviders());
		try {
			for (String provider : PROVIDERS) {
				if (available.contains(provider)) {
					// Only the request's fastest interval and smallest displacement are used, and
					// its priority and main interval are ignored. Each provider's fixes reach the
					// callback separately, one location per result, instead of as one fused
					// stream.
					manager.requestLocationUpdates(provider, request.getFastestInterval(), request.getSmallestDisplacement(), listener, target);
				}
			}
		} catch (SecurityException e) {
			manager.removeUpdates(listener);
			return Tasks.forException(e);
		}
		synchronized (listeners) {
			listeners.put(callback, listener);
		}
		return Tasks.forResult(null);
	}

	public Task<Void> removeLocationUpdates(LocationCallback callback) {
		LocationListener listener;
		synchronized (listeners) {
			listener = listeners.remove(callback);
		}
		LocationManager manager = manager();
		if (listener != null && manager != null) manager.removeUpdates(listener);
		return Tasks.forResult(null);
	}
}
