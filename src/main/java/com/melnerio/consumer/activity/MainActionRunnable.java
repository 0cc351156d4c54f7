/*
 * Runs one of two main-screen jobs chosen by the action code. Code 0 shows the rating prompt. Any
 * other code handles the save-my-spot action from the flags in AppSettings, either clearing the
 * saved car, moving the map to it or saving the current car location, and then closes the
 * navigation drawer.
 */
package com.melnerio.consumer.activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.kopfgeldjaeger.ratememaybe.RateMeMaybe;

public final class MainActionRunnable implements Runnable {

    public final int action;
    public final MainActivity activity;

    public MainActionRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        if (this.action != 0) {
            // The car is left untouched unless saveMySpotPressed is set, but the drawer closes
            // either way.
            if (com.google.gson.internal.AppSettings.saveMySpotPressed) {
                // clearCurrentSpot is checked before carMarkerSaved, so a clear request wins over
                // showing the saved car.
                if (com.google.gson.internal.AppSettings.clearCurrentSpot) {
                    this.activity.carMarker.clearCurrentCar();
                    ToastUtils.showToast(R.string.location_cleared);
                    // A JSONException only skips the analytics event; the car has already been
                    // cleared and the toast shown.
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("action", "Car position cleared");
                        jSONObject.put("app client", AppConstants.getVersionInfo());
                        MelnerioApplication.mixpanel.track("Map View", jSONObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (com.google.gson.internal.AppSettings.carMarkerSaved) {
                    // Resets the selected parkable, then centres the camera on the saved car at
                    // the activity's zoom and opens its info window.
                    this.activity.selectedParkableManager.reset(true);
                    // Stored car coordinates are kept in micro-degrees.
                    this.activity.mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(((double) com.google.gson.internal.AppSettings.savedCarLat) * 1.0E-6d, ((double) com.google.gson.internal.AppSettings.savedCarLon) * 1.0E-6d), this.activity.zoom));
                    this.activity.carMarker.savedCarMarker.showInfoWindow();
                } else {
                    // With no clear request and no saved marker, the current car location is
                    // saved.
                    this.activity.saveCarLocation();
                }
            }
            this.activity.drawerLayout.closeDrawers();
            return;
        }
        RateMeMaybe ratePrompt = new RateMeMaybe(this.activity);
        ratePrompt.setPromptMinimums(5, 0, 5, 0);
        // An IllegalStateException from the prompt is only logged at debug level, so the runnable
        // still returns normally.
        try {
            ratePrompt.run();
        } catch (IllegalStateException e3) {
            this.activity.logger.debug(e3.getLocalizedMessage());
        }
    }
}
