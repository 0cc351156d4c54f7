/*
 * Draws and clears the user's saved car position on the main activity's map. showSavedCar rebuilds
 * the position from stored settings, adds a pin and titles it with a looked-up street address;
 * onResume redraws it only when needed, and clearCurrentCar removes the pin and resets the flags.
 * The marker and position live in this object, while the saved state lives in AppSettings.
 */
package com.melnerio.consumer.beans;

import android.location.Address;
import android.location.Geocoder;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CarMarker {

	private final Logger logger = LoggerFactory.getLogger(CarMarker.class);



	private final MainActivity mainActivity;

	// Saved car position.
	private LatLng savedCarPos;

	public Marker savedCarMarker;

	public CarMarker(MainActivity mainActivity) {
	    this.mainActivity = mainActivity;
    }

	/**
	 * Asks the Geocoder for at most one match and joins all its address lines with a trailing
	 * space after each; returns an empty string when nothing matches or the lookup throws.
	 */
	private String getAddressByCoord() {
		String address = "";

		Geocoder gcd = new Geocoder(this.mainActivity, Locale.getDefault());

		try {
			List<Address> addresses = gcd.getFromLocation(savedCarPos.latitude, savedCarPos.longitude, 1);
			if (addresses.size() > 0) {
				for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++)
					address += addresses.get(0).getAddressLine(i) + " ";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return address;
	}

	public void clearCurrentCar() {
		if (savedCarMarker != null){
			savedCarMarker.remove();
			savedCarMarker = null;
		}
		// Resets the three flags in memory and then hands them to saveSettings.
		AppSettings.clearCurrentSpot = false;
		AppSettings.saveMySpotPressed = false;
		AppSettings.carMarkerSaved = false;
		AppSettings.saveSettings(this.mainActivity);

	}

	public void onResume() {
		// The savedCarMarker == null test keeps repeated resumes from stacking duplicate pins.
		if (AppSettings.carMarkerSaved && this.mainActivity.mapView != null && savedCarMarker == null) {
			showSavedCar();
		}
	}

	public void showSavedCar() {
		// The saved coordinates are integers scaled by a million: a stored 48858370 becomes
		// 48.85837 degrees.
		savedCarPos = new LatLng(1e-06 * (double) AppSettings.savedCarLat, 1e-06 * (double) AppSettings.savedCarLon);
		logger.info(String.format("Parking spot saved to [%f, %f]", savedCarPos.latitude, savedCarPos.longitude));

		MarkerOptions markerOpts = new MarkerOptions();
		markerOpts.position(savedCarPos);
		markerOpts.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_car_pin));
		savedCarMarker = this.mainActivity.mapView.addMarker(markerOpts);
		String markerStr = this.mainActivity.getResources().getString(R.string.your_car_is_here) + "\n" + this.getAddressByCoord();
		this.savedCarMarker.setTitle(markerStr);
		this.savedCarMarker.setSnippet("");
	}
	
	public LatLng getSavedCarPos() {
		return savedCarPos;
	}
	
}
