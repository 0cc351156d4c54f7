/*
 * Shows a Google map for the assignments screen and keeps MapActivity's fields center, zoom,
 * bounds and viewportScale in step with the camera, for use by regionManager. onCreate loads
 * AppSettings and turns on its custom flag mode with a time taken from the intent, and onDestroy
 * turns the mode off. onResume asks for the map asynchronously until onMapReady stores it.
 * onMapReady chooses the start point from the saved position, then the device's last fix, then
 * default resources, and registers this activity for camera and load callbacks. The parkable,
 * center and helper callbacks do nothing or return null here.
 */
package com.melnerio.consumer.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MapHelper;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.SelectedParkableManager;
import com.melnerio.consumer.beans.meter.MeterRegionManager;
import com.melnerio.consumer.fragment.MapFragmentWithTouch;
import com.melnerio.consumer.fragment.ParkingListFragment;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.ToastUtils;
import app.databinding.ProgressBindingBase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

/**
 * Map screen for assignments; it reuses the shared map state held in AppSettings and loads meter regions
 * for the visible area.
 */
public class AssignmentsActivity extends MapActivity implements GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraIdleListener, OnMapReadyCallback {

    public final Logger log2 = LoggerFactory.getLogger(AssignmentsActivity.class);

    @Override
    public final void onCameraMoveStarted(int reason) {
        // viewportScale keeps the zoom from before this move, so the debug log in
        // updateCameraPosition shows the old value beside the new one.
        viewportScale = zoom;
        updateCameraPosition(mapView.getCameraPosition());
    }

    @Override
    public final void onCameraIdle() {
        updateCameraPosition(mapView.getCameraPosition());
    }

    @Override
    public final void onMapReady(GoogleMap mapView) {
        this.mapView = mapView;
        log2.info("Setting up new map");
                this.mapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.mapView.clear();
        UiSettings s = mapView.getUiSettings();

        // create UI based on current settings
        s.setZoomControlsEnabled(false);
        s.setCompassEnabled(false);
        s.setMyLocationButtonEnabled(false);
        s.setRotateGesturesEnabled(false);
        s.setTiltGesturesEnabled(false);
        s.setMapToolbarEnabled(false);

        // AppSettings.lastZoom of 0 means no zoom was saved, so 17.2 is used.
        center = new LatLng(AppSettings.lastKnownLat, AppSettings.lastKnownLon);
        zoom = (AppSettings.lastZoom == 0)?17.2F:AppSettings.lastZoom;
        // A center of exactly (0, 0) counts as unset. The saved position is tried first, then the
        // last fix, then the default_lat and default_lon strings, which Double.valueOf parses and
        // which throw if they are not numeric.
        if ((center.latitude == 0) && (center.longitude == 0)){
            Location currentLocation = LocationTracker.getLastLocation();
            if (currentLocation != null){
                log2.info("Using current location");
                center = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            }
        } else {
            log2.info("Using last location");
        }
        if ((center.latitude == 0) && (center.longitude == 0)) {
            log2.info("Using default location");
            center = new LatLng(Double.valueOf(getString(R.string.default_lat)), Double.valueOf(getString(R.string.default_lon)));
        }

        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(center, zoom);
        this.mapView.moveCamera(update);
        this.mapView.setOnCameraMoveStartedListener(this);
        this.mapView.setOnMapLoadedCallback(this);
        this.mapView.setOnCameraIdleListener(this);

        mapContainer = getSupportFragmentManager().findFragmentById(R.id.map).getView();

        // In this class bounds is set only by updateCameraPosition, so this branch runs only when
        // a map is set up after camera callbacks have already fired; regions are then invalidated
        // so they reload.
        if (bounds != null){// we have data to update
            AppSettings.loadSettings(AssignmentsActivity.this);
            if (this.mapView == null) {
                MapFragmentWithTouch f = (MapFragmentWithTouch)getSupportFragmentManager().findFragmentById(R.id.map);
                f.getMapAsync(this);
            }
            log2.info("Found current region during onCreateOptionsMenu - reloading data");
            regionManager.invalidateRegions(true);
        }
    }

    @Override
    public final void onMapLoaded() {
        updateCameraPosition(mapView.getCameraPosition());
        regionManager.manageMapRegion();
        regionManager.updateMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log2.info("Creating new MelneRio map activity");
        ProgressBindingBase binding = (ProgressBindingBase) DataBindingUtil.setContentView(this, R.layout.assignment_map_layout);
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        ToastUtils.setTitle(getSupportActionBar(), R.string.assignment);
        ToastUtils.setStatusBarColor(AssignmentsActivity.this, R.color.status_panel, false);
        AppSettings.loadSettings(AssignmentsActivity.this);
        // flagModeCustom is a static shared flag; it stays true until onDestroy resets it. The
        // time string is null when the extra is absent.
        AppSettings.flagModeCustom = true;
        AppSettings.flagModeCustomTime = getIntent().getStringExtra("FLAG_MODE_CUSTOM_TIME");
        regionManager = new MeterRegionManager(this);
        handler = new Handler();

    }

    @Override
    public final void onDestroy() {
        log2.info("Destroying activity");
        super.onDestroy();
        AppSettings.flagModeCustom = false;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();

                return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The map is requested only while none is stored; onMapReady fills mapView.
        if (mapView == null) {
            MapFragmentWithTouch f = (MapFragmentWithTouch)getSupportFragmentManager().findFragmentById(R.id.map);
            f.getMapAsync(this);
        }
        // On the first resume no camera callback has run yet, so scheduleUpdate receives the
        // bounds as they are, possibly null.
        regionManager.scheduleUpdate(bounds);
    }

    @Override
    public final void onCenterChanged(LatLng pos) {

    }

    @Override
    public final void onParkablesLoaded(List parkables) {

    }

    @Override
    public final void refreshMap() {

    }

    /**
     * This screen supplies no selection manager, map helper or list fragment.
     */
    @Override
    public final SelectedParkableManager getSelectedParkableManager() {
        return null;
    }

    @Override
    public final MapHelper getMapHelper() {
        return null;
    }

    @Override
    public final ParkingListFragment getInfoFragment() {
        return null;
    }



    /**
     * Cancels pending region updates before storing the new zoom, visible bounds and center. The
     * log prints longitude before latitude.
     */
    public final void updateCameraPosition(CameraPosition position) {
        regionManager.removeUpdates();
        zoom = position.zoom;
        log2.debug("Previous zoom level = " + viewportScale);
        log2.debug("Current zoom level = " + zoom);
        bounds = this.getVisibleBounds();
        center = position.target;
        log2.info(String.format("Camera change: [%f, %f] @%f", center.longitude, center.latitude, position.zoom));
    }

}
