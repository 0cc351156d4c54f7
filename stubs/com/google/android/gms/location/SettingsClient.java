/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Checks the settings against the platform LocationManager's providers; the resolution opens the location settings. */
public class SettingsClient {
	private final Context context;

	public SettingsClient(Context context) {
		this.context = context;
	}

	/**
	 * Returns an already completed task, while the library answers asynchronously; alwaysShow and
	 * needBle are never read here, while the library uses them for the dialog's wording and for
	 * Bluetooth scanning.
	 */
	public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = enabled(manager, LocationManager.GPS_PROVIDER);
		boolean network = enabled(manager, LocationManager.NETWORK_PROVIDER);
		boolean needGps = false;
		for (LocationRequest locationRequest : request.getLocationRequests()) {
			needGps |= locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
		}
		boolean satisfied = request.getLocationRequests().isEmpty() || (needGps ? gps : gps || network);
		if (satisfied) {
			return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(gps, network)));
		}
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		PendingIntent resolution = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		return Tasks.forException(new ResolvableApiException(
				new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied", resolution)));
	}

	private static boolean enabled(LocationManager manager, String provider) {
		try {
			return manager != null && manager.isProviderEnabled(provider);
		} catch (RuntimeException e) {
			return false;
		}
	}
}
