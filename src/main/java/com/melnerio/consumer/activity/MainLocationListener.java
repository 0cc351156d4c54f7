/*
 * Recenters MainActivity's map on each location fix, animating the camera to the new position with
 * zero tilt.
 */
package com.melnerio.consumer.activity;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.ui.LocationListener;

public final class MainLocationListener implements LocationListener {
    public final MainActivity activity;

    public MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onLocationChanged(Location location) {
        // Fixes that arrive before the map exists are ignored.
        if(activity.mapView == null) {
            return;
        }

        activity.logger.debug(String.format("Location listener called with " + location));
        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
        // Bearing stays 0, which is north up, unless the fix has a bearing and
        // AppSettings.useLocationBearing is on.
        float bearing = 0.0F;
        if(location.hasBearing() && com.google.gson.internal.AppSettings.useLocationBearing) {
            bearing = location.getBearing();
        }

        activity.logger.debug(String.format("Location bearing " + location.hasBearing()));
        // Zoom defaults to 17, and in internal mode the activity's stored zoom is used instead. So
        // a fix without a bearing, outside internal mode, gives zoom 17 and bearing 0.
        float zoom = 17.0F;
        if(com.google.gson.internal.AppSettings.userInternalMode) {
            zoom = activity.zoom;
        }

        CameraPosition cameraPositionState = new CameraPosition(latlng, zoom, 0.0F, bearing);
        activity.mapView.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionState));
    }
}
