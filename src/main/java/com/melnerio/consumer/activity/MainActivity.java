/*
 * onCreate builds the helpers, binds the views, restores the layer from AppSettings and asks for
 * the map. Until onMapReady stores the map in the inherited mapView, searches and timer shortcuts
 * wait in pendingSearchIntent. Each time the camera settles, onCameraIdle saves it to AppSettings
 * and drives the inherited region manager, which answers through onParkablesLoaded and refreshMap.
 * Layer, filters, duration and camera live in static AppSettings fields that other screens read
 * and write, and MapFollowState.following decides whether location fixes reach the map.
 */
package com.melnerio.consumer.activity;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MapFollowState;
import com.melnerio.consumer.MapHelper;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.MeteredAreaOverlay;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.CarMarker;
import com.melnerio.consumer.beans.SelectedParkableManager;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityRegionManager;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.meter.MeterRegionManager;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.beans.parkable.Region;
import com.melnerio.consumer.fragment.AppChooserProvider;
import com.melnerio.consumer.fragment.MenuFragment;
import com.melnerio.consumer.fragment.ParkingListFragment;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.service.AppUpdater;
import com.melnerio.consumer.ui.MelnerioSearchView;
import com.melnerio.consumer.ui.MelnerioSeekBar;
import com.melnerio.consumer.ui.RelativeCollapseView;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.ui.ShadowTextView;
import com.melnerio.consumer.ui.TimeBucketView;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.MainActivityListener;
import com.melnerio.consumer.utils.SearchViewInitializer;
import com.melnerio.consumer.utils.ToastUtils;
import com.melnerio.consumer.utils.WorkerThreadManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.compass.CompassTracker;
import app.databinding.DrawerBinding;
import events.EventListener;
import listeners.FetchCompletionListener;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * The map screen: lots and street blocks around the camera, the selected parkable's details, the
 * side menu, search, the saved car, the nearest-parking pointer and the staff tools.
 */
public class MainActivity extends MapActivity implements MelnerioSeekBar.OnPositionChangeListener, OnMapReadyCallback,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnPolylineClickListener,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapLoadedCallback
{
    /**
     * Request codes of the screens started from here; onActivityResult tells results apart by
     * them, so each must stay distinct. REQUEST_DETAILS is also used by the parking list's click
     * listener.
     */
    public static final int REQUEST_PARKING_OPTIONS = 1;
    public static final int REQUEST_TIMER = 2;
    public static final int REQUEST_LOCATION_PERMISSION = 3;
    public static final int REQUEST_UPDATE = 4;
    public static final int REQUEST_DETAILS = 5;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
     * older instance's destroy does not clear a newer one.
     */
    public static MainActivity instance;
    public static EventListener noOpListener = new EventListener() {
    };

    public final Logger logger = LoggerFactory.getLogger(MainActivity.class);

    // data binding of map_layout_wrapper (the drawer, with map_layout included as mapLayout)
    public DrawerBinding binding;

    public SelectedParkableManager selectedParkableManager;
    public CarMarker carMarker;
    public MelnerioSearchView searchView;
    public View menuButton;
    public View rightButton;
    public View searchBackButton;
    public View actionBarView;
    public ParkingListFragment resultsFragment;
    public MenuFragment menuFragment;
    public AppChooserProvider appChooser;
    public AppUpdater appUpdater;
    public LocalBroadcastManager broadcastManager;
    public User userSession;
    public MapFollowState mapFollowState;
    public com.google.gson.internal.UserParser analytics;
    public Tracker analyticsTracker;
    public MainLocationListener locationListener;
    public CompassTracker compassTracker;
    public WorkerThreadManager workerThreadManager;
    /**
     * Slot n holds the receiver registered with kind n; the five actions in onCreate use kinds 0
     * to 4, and onDestroy unregisters every filled slot.
     */
    public final MainBroadcastReceiver[] receivers = new MainBroadcastReceiver[5];

    /**
     * Read from the launching intent's FIRST_RUN extra, passed to the details screen, and replaced
     * by the FIRST_RUN extra of its result.
     */
    public boolean firstRun;
    public boolean resumed;
    public boolean mapLoaded;
    /**
     * True while the add-lot panel is shown; back then cancels adding, and refreshMap leaves the
     * pointer alone.
     */
    public boolean addingLot;
    // the point distances are measured from: the camera target, or the search result
    public LatLng currentLocation;
    /**
     * Starts at -1 so that no slider position equals it before the first selectLayer call.
     */
    public int layerPosition = -1;
    /**
     * Holds either a search intent or a timer shortcut that arrived before the map was ready;
     * onMapReady hands it back to handleExtras.
     */
    public Intent pendingSearchIntent;
    // the layer flags saved by others (the pointer, the nearby cities): the slider and the layer follow them
    private final SharedPreferences.OnSharedPreferenceChangeListener layerFlagsListener = (prefs, key) -> followLayerFlags();

    // bound by MainActivity_ViewBinding
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ListView suggestionsList;
    public RelativeLayout topPanelWrapper;
    public LinearLayout rateBox;
    public MapHelper mapHelper;
    public RelativeLayout mapWrapper;
    public RelativeCollapseView bottomLayersView;
    public RobotoTextView filtersCountCircle;
    public ShadowTextView rateBoxTimeText;
    public ShadowTextView rateBoxTitleText;
    public ProgressBar rateBoxProgress;
    public LinearLayout notificationPanel;
    public MelnerioSeekBar layersSlider;
    public ImageView locationBtn;
    public RobotoButton addLotBtn;
    public RobotoButton cancelBtn;
    public RelativeLayout addLotPanel;
    // the layer button of the first commit's bindings: in view while the bottom panel is collapsed
    public View layerButton;
    public RelativeLayout addLotMarker;
    public RelativeLayout sliderLabelsHolder;
    public RelativeLayout rateBoxWrapper;
    public SwitchCompat flagginModeSwitch;
    public TimeBucketView timeBucketView;

    /** Action of the "location permission" snackbar (ClickActionListener kind 0). */
    public static final class PermissionAction
    {
        public final MainActivity activity;

        public PermissionAction(MainActivity activity)
        {
            this.activity = activity;
        }
    }

    /** Action of the "save car" snackbar (ClickActionListener kind 1). */
    public static final class SaveCarAction
    {
        public final MainActivity activity;

        public SaveCarAction(MainActivity activity)
        {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // MapHelper reads the instance while the layout is inflated.
        instance = this;
        logger.info("Creating new MelneRio map activity");
        AppSettings.loadSettings(this);
        // A missing extra counts as not the first run.
        firstRun = getIntent().getBooleanExtra("FIRST_RUN", false);
        handler = new Handler();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        analytics = new com.google.gson.internal.UserParser(7);
        analyticsTracker = ((MelnerioApplication) getApplication()).getTracker();
        // A fresh User is made here and again on each resume; the staff tools ask
        // canEnableInternalMode() of it when deciding whether to show.
        userSession = new User();
        mapFollowState = new MapFollowState();
        selectedParkableManager = new SelectedParkableManager(this);
        // The selection is restored from saved state before any view or map exists.
        selectedParkableManager.restore(savedInstanceState);
        carMarker = new CarMarker(this);
        workerThreadManager = new WorkerThreadManager(this);
        locationListener = new MainLocationListener(this);
        compassTracker = new CompassTracker((SensorManager) getSystemService(Context.SENSOR_SERVICE), this);

        binding = (DrawerBinding) DataBindingUtil.setContentView(this, R.layout.map_layout_wrapper);
        // Fills the view fields marked as bound by MainActivity_ViewBinding; everything below that
        // touches toolbar, drawerLayout, the slider or the panels needs this to run first.
        new MainActivity_ViewBinding(this, getWindow().getDecorView());
        layerButton = findViewById(R.id.layer_button);

        // The toolbar must be the support action bar before getSupportActionBar is called, or
        // there is no action bar to configure.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBarView = LayoutInflater.from(this).inflate(R.layout.action_bar, null);
        // showMainActionBar installs actionBarView as the custom view; the search view and buttons
        // are then looked up inside that same inflated view.
        showMainActionBar();
        searchView = actionBarView.findViewById(R.id.search_view);
        menuButton = actionBarView.findViewById(R.id.overflow);
        rightButton = actionBarView.findViewById(R.id.parking_list_button);
        searchBackButton = actionBarView.findViewById(R.id.back_btn);
        menuButton.setOnClickListener(new MainActivityClickListener(this, 6));
        final MainActivityClickListener listButtonListener = new MainActivityClickListener(this, 5);
        // the list button toggles the parking list
        rightButton.setOnClickListener(view -> {
            if (resultsFragment.isAdded()) {
                closeResultsList();
            } else {
                listButtonListener.onClick(view);
            }
        });
        searchBackButton.setOnClickListener(new MainActivityClickListener(this, 3));
        searchView.setTitleText(getString(R.string.i_want_to_park_near));
        // Posted, so it runs after onCreate has returned rather than during it.
        handler.post(new SearchViewInitializer(this));

        // side menu
        drawerLayout.addDrawerListener(new MainActivityListener(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        menuFragment = new MenuFragment();
        menuFragment.refreshTask = new MainActionRunnable(this, 1);
        fragmentManager.beginTransaction().replace(R.id.navigation_layout, menuFragment).commit();
        appChooser = (AppChooserProvider) fragmentManager.findFragmentById(R.id.intent_chooser);
        // Created but not attached; isAdded() on it tells whether the list is open, which back,
        // the list button and onCenterChanged all check.
        resultsFragment = new ParkingListFragment();

        // layers and the bottom panel
        bottomLayersView.setCallback(locationListener);
        bottomLayersView.setVisibility(View.VISIBLE);
        layersSlider.setOnPositionChangeListener(this);
        // SharedPreferences keeps its listeners only weakly, so the lambda is held in a field to
        // stay registered as long as the activity lives.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(layerFlagsListener);
        layersSlider.setLastPosition(AppSettings.sliderPosition);
        // Also builds the region manager that onCameraIdle and onResume rely on.
        selectLayer(AppSettings.sliderPosition);
        flagginModeSwitch.setChecked(AppSettings.userFlaggingMode);
        updateFlaggingSwitch();
        updateTimeBucketVisibility(true);
        updateTimeBucket(true);
        updateFiltersCount();

        // The first argument is both the slot in receivers and the kind the receiver is built
        // with.
        registerReceiver(0, "INTERNAL_MODE_STATE_CHANGED");
        registerReceiver(1, "TIME_BUCKET_MODE_VISIBILITY_CHANGED");
        registerReceiver(2, "com.melnerio.consumer.new_notification");
        registerReceiver(3, "com.melnerio.consumer.parking_updated");
        registerReceiver(4, "com.melnerio.consumer.settings_changed");

        appUpdater = new AppUpdater(this, bottomLayersView);
        appUpdater.checkForUpdate();

        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        // The map arrives later through onMapReady; mapView stays null until then.
        mapFragment.getMapAsync(this);

        // camera follows the device until the user moves the map
        MapFollowState.following = true;
        // Location fixes go to this activity's listener while following; onCameraIdle swaps it to
        // null once following stops.
        LocationTracker.listener = locationListener;

        // mapView is still null here, so a search or timer shortcut in the launching intent is
        // parked in pendingSearchIntent.
        handleExtras(getIntent());
        if (firstRun) {
            showFirstRunTooltip();
        }
        // Posted to run once onCreate has returned.
        handler.post(new MainActionRunnable(this, 0));
    }

    /**
     * Private and taking a slot number, so it overloads rather than replaces
     * Context.registerReceiver. Registration goes through the local broadcast manager, so only
     * broadcasts sent inside the app arrive.
     */
    private void registerReceiver(int kind, String action)
    {
        receivers[kind] = new MainBroadcastReceiver(this, kind);
        broadcastManager.registerReceiver(receivers[kind], new IntentFilter(action));
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent.
        setIntent(intent);
        handleExtras(intent);
    }

    /** shortcut_code 12 carries the time of the timer screen opened on its own; search actions go to MapSearchProvider. */
    private void handleExtras(Intent intent)
    {
        // Code 12 with a duration extra is a timer shortcut; a missing shortcut_code reads as 0,
        // so ordinary launches skip this.
        if (intent.getIntExtra("shortcut_code", 0) == 12 && intent.hasExtra("duration")) {
            // the timer starts as from the timer screen's result (request 2), once the map can mark the car
            if (mapView == null) {
                pendingSearchIntent = intent;
                return;
            }
            menuFragment.parkingTimer.start(intent.getIntExtra("duration", 0), true);
        }
        // A suggestion picked from the search list arrives as ACTION_VIEW carrying EXTRA_DATA_KEY;
        // typed searches arrive as ACTION_SEARCH, and the Play services search action is accepted
        // as well.
        boolean suggestion = Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getStringExtra(SearchManager.EXTRA_DATA_KEY) != null;
        if (suggestion || Intent.ACTION_SEARCH.equals(intent.getAction())
                || "com.google.android.gms.actions.SEARCH_ACTION".equals(intent.getAction())) {
            // A search that arrives before the map is ready waits for it.
            if (mapView == null) {
                pendingSearchIntent = intent;
                return;
            }
            // Cleared first so onMapReady does not replay a search that has already been handled.
            pendingSearchIntent = null;
            // The spinner stays until refreshMap or hideProgress hides it.
            rateBoxProgress.setVisibility(View.VISIBLE);
            MapSearchProvider.getInstance().handleSearchIntent(this, intent);
        }
    }

    private void showFirstRunTooltip()
    {
        MaterialTapTargetPrompt.Builder tooltip = new MaterialTapTargetPrompt.Builder(this);
        tooltip.setBackgroundColour(getResources().getColor(R.color.tooltip_color));
        tooltip.setTarget(searchView);
        tooltip.setPrimaryText(getString(R.string.search_feature));
        tooltip.setSecondaryText(getString(R.string.search_feature_details));
        tooltip.show();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Updates start only with a location permission; onStop stops them again, so they run only
        // while the screen is visible.
        if (hasLocationPermission()) {
            LocationTracker.startLocationUpdates(this, false);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumed = true;
        // Rebuilt on each resume, so updateFlaggingSwitch just after works on a new User rather
        // than the one from onCreate.
        userSession = new User();
        updateFlaggingSwitch();
        // the bucket filter or the updated spaces may have changed in another screen
        updateTimeBucket(true);
        // Before the first onMapReady there is no map and no camera bounds to fetch for.
        if (mapView != null) {
            carMarker.onResume();
            regionManager.scheduleUpdate(bounds);
        }
    }

    @Override
    public void onPause()
    {
        resumed = false;
        if (regionManager != null) {
            regionManager.removeUpdates();
        }
        // The compass sensors are released whenever the screen is paused, and the camera is set
        // back flat.
        stopCompass();
        // Persists the camera and layer values that onCameraIdle and selectLayer keep in
        // AppSettings.
        AppSettings.saveSettings(this);
        super.onPause();
    }

    @Override
    public void onStop()
    {
        LocationTracker.stopLocationUpdates();
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        logger.info("Destroying activity");
        for (MainBroadcastReceiver receiver : receivers) {
            if (receiver != null) {
                broadcastManager.unregisterReceiver(receiver);
            }
        }
        // Clears the tracker's listener only if it is still this activity's, leaving another
        // instance's listener in place.
        if (LocationTracker.listener == locationListener) {
            LocationTracker.listener = null;
        }
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(layerFlagsListener);
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The selection is saved alongside the framework state and read back by restore in
        // onCreate.
        selectedParkableManager.save(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes one thing at a time, in this order: drawer, app chooser, parking list, lot
        // being added, selected parkable. Only when none of them is open does the activity close.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (appChooser != null && appChooser.chooserShown) {
            appChooser.hideChooser();
        } else if (resultsFragment.isAdded()) {
            closeResultsList();
        } else if (addingLot) {
            onCancelAddLotBtnClick(cancelBtn);
        } else if (selectedParkableManager.getCurrent() != null) {
            selectedParkableManager.reset(true);
        } else {
            super.onBackPressed();
        }
    }

    // ---- map

    @Override
    public void onMapReady(GoogleMap map)
    {
        // Set before anything else, because the calls below and handleExtras test mapView for
        // null.
        mapView = map;
        logger.info("Setting up new map");
        mapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings settings = mapView.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setCompassEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        // Rotation and tilt gestures are off, so the user cannot turn or tilt the map by hand.
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setMapToolbarEnabled(false);
        mapView.setOnMapClickListener(this);
        mapView.setOnMapLongClickListener(this);
        mapView.setOnMarkerClickListener(this);
        mapView.setOnInfoWindowClickListener(this);
        mapView.setOnPolygonClickListener(this);
        mapView.setOnPolylineClickListener(this);
        mapView.setOnCameraIdleListener(this);
        mapView.setOnCameraMoveStartedListener(this);
        mapView.setOnMapLoadedCallback(this);

        // The last camera is restored; the first location fix then centres the map on the device.
        center = new LatLng(AppSettings.lastKnownLat, AppSettings.lastKnownLon);
        // A stored zoom of 0 means none was saved, and 17.2 is used instead.
        zoom = (AppSettings.lastZoom == 0) ? 17.2F : AppSettings.lastZoom;
        // A centre of exactly 0,0 also means nothing was saved: the last device fix is used, else
        // the default coordinates from string resources, which must parse as numbers.
        if ((center.latitude == 0) && (center.longitude == 0)) {
            Location location = LocationTracker.getLastLocation();
            if (location != null) {
                center = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                center = new LatLng(Double.valueOf(getString(R.string.default_lat)), Double.valueOf(getString(R.string.default_lon)));
            }
        }
        viewportScale = zoom;
        // The camera jumps without animation to the restored or fallback position.
        mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
        // The saved car marker and the parking timer need the map, so they are set up only now.
        carMarker.onResume();
        if (menuFragment.parkingTimer != null) menuFragment.parkingTimer.onMapReady();
        if (hasLocationPermission()) {
            moveToCurrentLocation();
        } else {
            // Without permission the system dialog is shown; its answer arrives in
            // onRequestPermissionsResult, which then centres on the device.
            requestLocationPermission();
        }
        // Called directly so the first fetch for the restored camera does not wait for a camera
        // event.
        onCameraIdle();
        if (pendingSearchIntent != null) {
            // Replays a search or timer shortcut that came in before the map existed.
            handleExtras(pendingSearchIntent);
        }
    }

    @Override
    public void onMapLoaded()
    {
        // onMapClick ignores taps until this is set.
        mapLoaded = true;
        isLoaded = true;
    }

    @Override
    public void onCameraMoveStarted(int reason)
    {
        // Stays true until onCameraIdle clears it.
        isCameraMoving = true;
        viewportScale = zoom;
        // A drag by the user ends follow mode.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            MapFollowState.following = false;
        }
    }

    @Override
    public void onCameraIdle()
    {
        if (mapView == null) {
            return;
        }
        CameraPosition position = mapView.getCameraPosition();
        isCameraMoving = false;
        // Pending region updates for the old camera are dropped before the new camera is read.
        regionManager.removeUpdates();
        zoom = position.zoom;
        center = position.target;
        bounds = getVisibleBounds();
        logger.info(String.format(Locale.US, "Camera change: [%f, %f] @%f", center.longitude, center.latitude, position.zoom));
        // The coordinates are narrowed to float when saved, which keeps about seven significant
        // digits of each.
        AppSettings.lastKnownLat = (float) center.latitude;
        AppSettings.lastKnownLon = (float) center.longitude;
        AppSettings.lastZoom = zoom;
        if (mapHelper != null) {
            // The helper is given the map container's current size in pixels on each camera
            // change.
            mapHelper.mapWidth = mapContainer.getWidth();
            mapHelper.mapHeight = mapContainer.getHeight();
        }
        // Compass mode needs follow mode; once following has ended, the compass is turned off too.
        if (!MapFollowState.following) {
            stopCompass();
        }
        // While not following, no location listener is set, so new fixes stop moving the camera.
        LocationTracker.listener = MapFollowState.following ? locationListener : null;
        // hasPendingUpdate is inherited; while it is set the new centre is not passed on, so the
        // list keeps measuring from the previous point.
        if (!hasPendingUpdate) {
            onCenterChanged(center);
        }
        // the region on show is hidden (below the street zoom) before a new one takes its place
        regionManager.updateCamera();
        regionManager.manageMapRegion();
        regionManager.updateMap();
    }

    @Override
    public void onMapClick(LatLng point)
    {
        MainActivity activity = this;
        // Taps are ignored until the map has loaded and while the drawer or app chooser is open.
        if (activity.mapLoaded && !activity.isOverlayShown()) {
            activity.dismissOverlays();
            // A tap first clears a selection; only with nothing selected does it toggle the bottom
            // controls and the action bar together.
            if (activity.selectedParkableManager.getCurrent() != null) {
                activity.selectedParkableManager.reset(true);
            } else if (activity.bottomLayersView.getVisibility() == View.VISIBLE) {
                // Controls visible: hide them together with the action bar
                activity.bottomLayersView.hideWithAnimation();
                activity.getSupportActionBar().hide();
            } else {
                activity.bottomLayersView.showWithAnimation();
                activity.getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onMapLongClick(LatLng point)
    {
        onMapLongPress(point);
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // A result of true marks the click as consumed, so the map's default marker behaviour does
        // not run.
        boolean handled = false;
        Marker markerHandle = marker;
        MainActivity activity = this;
        // Returning false for the search marker lets the map run its default marker behaviour.
        if (MapSearchProvider.isSearchMarker(marker)) {
            return false;
        }
        // While an overlay is shown nothing is selected. The same happens for markers that are
        // not parkables.
        if (!activity.isOverlayShown()) {
            activity.dismissOverlays();
            // Parkables are found by marker id; a marker absent from visibleMarkers selects
            // nothing, and the click is not consumed.
            Parkable parkable = Parkable.visibleMarkers.get(markerHandle.getId());
            if (parkable != null) {
                // When the current selection answers isPep for this marker, nothing below runs,
                // but the click is still consumed.
                if (activity.selectedParkableManager.getCurrent() == null
                        || !activity.selectedParkableManager.getCurrent().isPep(markerHandle)) {
                    // Tapping the parkable that is already selected keeps it instead of resetting
                    // and selecting it again.
                    if (activity.selectedParkableManager.getCurrent() != parkable) {
                        activity.selectedParkableManager.reset(false);
                        activity.selectedParkableManager.setCurrent(parkable);
                    }
                    // Staff in internal mode on the streets layer go straight to the update
                    // screen; for a meter, its selected segment's id goes along as pk_segment.
                    if (com.google.gson.internal.AppSettings.meterLayer && com.google.gson.internal.AppSettings.userInternalMode
                            && activity.userSession.canEnableInternalMode()) {
                        Intent intent = new Intent(activity, UpdateActivity.class)
                                .putExtra("space", activity.selectedParkableManager.getCurrent().getBundle());
                        if (activity.selectedParkableManager.getCurrent() instanceof Meter
                                && ((Meter) activity.selectedParkableManager.getCurrent()).getSelectedSegment() != null) {
                            intent.putExtra("pk_segment",
                                    ((Meter) activity.selectedParkableManager.getCurrent()).getSelectedSegment().segmentId);
                        }
                        activity.startActivityForResult(intent, REQUEST_UPDATE);
                    }
                    // The camera centres on the parkable and follow mode is then turned off by
                    // hand, since this animation is not a gesture and would not end it.
                    activity.mapView.animateCamera(CameraUpdateFactory.newLatLng(activity.selectedParkableManager.getCurrent().pos));
                    activity.mapFollowState.getClass();
                    MapFollowState.following = false;
                    StringBuilder builder = new StringBuilder("Marker clicked: ");
                    String title = marker.getTitle();
                    String message = builder.append(title).append(" ")
                            .append(String.format(Locale.US, "(%.5f|%.5f)", Double.valueOf(parkable.pos.latitude),
                            Double.valueOf(parkable.pos.longitude))).toString();
                    activity.logger.info(message);
                }
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onInfoWindowClick(Marker marker)
    {
        MainActivity activity = this;
        // The search marker's info window is handled by the search provider alone.
        if (MapSearchProvider.isSearchMarker(marker)) {
            MapSearchProvider.getInstance().infoWindowClick(activity);
            return;
        }
        StringBuilder builder = new StringBuilder("Info window clicked: ");
        String title = marker.getTitle();
        String message = builder.append(title).toString();
        activity.logger.info(message);
        HashMap<String, Parkable> visibleMarkers = Parkable.visibleMarkers;
        String markerId = marker.getId();
        Parkable parkable = visibleMarkers.get(markerId);
        if (parkable == null) {
            String markerTitle = marker.getTitle();
            // An unknown marker whose title contains the saved-car string offers directions to
            // the saved car and stops here. An unknown marker with any other title does nothing.
            if (markerTitle != null && markerTitle.contains(activity.getString(R.string.your_car_is_here))) {
                ToastUtils.navigateToLocation(activity, activity.carMarker.getSavedCarPos(), activity.appChooser);
                return;
            }
        }
        if (parkable != null) {
            parkable.infoWindowClick(activity);
            // Portrait is held while the details screen is open; onActivityResult sets the
            // orientation back for REQUEST_DETAILS.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (com.google.gson.internal.AppSettings.isNetworkAvailable(activity)) {
                activity.startActivityForResult(new Intent(activity, ParkableDetailsActivity.class)
                        .putExtra(parkable instanceof Facility ? "facility" : "meter", parkable.getBundle())
                        .putExtra("FIRST_RUN", activity.firstRun), REQUEST_DETAILS);
            } else {
                ToastUtils.showToast(R.string.data_connection_unavailable);
            }
            // The click is reported to both analytics services with the parkable's id, whether or
            // not the details screen opened.
            Tracker tracker = activity.analyticsTracker;
            String id = parkable.id;
            HashMap map = new HashMap<>();
            map.put("id", id);
            tracker.send(map);
            try {
                JSONObject object = new JSONObject();
                object.put("id", id);
                MelnerioApplication.mixpanel.track("Marker click event", object);
            } catch (JSONException e) {
                // A failed JSON build only prints its stack trace, and the Mixpanel event is then
                // not sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPolygonClick(Polygon polygon)
    {
        MainActivity activity = this;
        activity.dismissOverlays();
        // Select the facility that owns the clicked polygon
        for (Parkable parkable : activity.regionManager.getCurrentRegion().getParkables()) {
            if (!(parkable instanceof Facility)) {
                continue;
            }
            Facility facility = (Facility) parkable;
            // The first matching facility wins; if no facility owns the polygon, the selection is
            // left as it was.
            if (facility.containsPolygon(polygon)) {
                activity.selectedParkableManager.reset(false);
                activity.selectedParkableManager.setCurrent(facility);
                activity.mapView.animateCamera(CameraUpdateFactory.newLatLng(facility.pos));
                break;
            }
        }
    }

    @Override
    public void onPolylineClick(Polyline polyline)
    {
        MainActivity activity = this;
        activity.dismissOverlays();
        // Select the meter whose segment contains the clicked polyline
        for (Parkable parkable : activity.regionManager.getCurrentRegion().getParkables()) {
            if (!(parkable instanceof Meter)) {
                continue;
            }
            Meter meter = (Meter) parkable;
            // Meters with no segment for this polyline are passed over. The first match has that
            // segment made its selected one before the meter is selected, so the camera target
            // below is that segment's marker.
            if (meter.getSelectedSegmentBy(polyline) == null) {
                continue;
            }
            meter.setSelectedSegmentBy(polyline);
            activity.selectedParkableManager.reset(false);
            activity.selectedParkableManager.setCurrent(meter);
            activity.mapView.animateCamera(CameraUpdateFactory.newLatLng(
                    meter.getSelectedSegment().getSegmentMarkerPos(meter.getSelectedPolylineIndex())));
            break;
        }
    }

    // ---- MapActivity

    /** Brings the rate box, the progress and the nearest-parking pointer in line with the map. */
    @Override
    public void refreshMap()
    {
        // a fetch that ends after the screen has closed has no map to draw on
        if (mapView == null || bounds == null || rateBoxTitleText == null || isDestroyed()) {
            return;
        }
        Region region = regionManager.getCurrentRegion();
        // A region that is still fetching shows the spinner; with no region there is nothing
        // loading.
        boolean loading = region != null && region.fetching();
        rateBoxProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The rate box title has three cases: below the needed zoom it asks the user to zoom in,
        // on the monthly lots layer it says monthly, and otherwise it shows the parking duration.
        if (!isZoomSufficient()) {
            rateBoxTitleText.setText(R.string.zoom_in_to_see_parking);
            rateBoxTimeText.setText("");
        } else if (AppSettings.facilityLayer && AppSettings.monthlyLayer) {
            rateBoxTitleText.setText(R.string.monthly_parking);
            rateBoxTimeText.setText("");
        } else {
            rateBoxTitleText.setText(R.string.parking_duration);
            rateBoxTimeText.setText(ToastUtils.formatDuration(AppSettings.parkingDuration, 3));
        }
        // The pointer keeps its state while loading, while a lot is being added, below the needed
        // zoom, or before the region has loaded.
        if (mapHelper == null || loading || region == null || !region.isLoaded() || !isZoomSufficient() || addingLot) {
            return;
        }
        // The pointer is shown only while no parkable lies inside the visible area.
        boolean anyVisible = false;
        for (Object item : region.getParkables()) {
            if (bounds.contains(((Parkable) item).pos)) {
                anyVisible = true;
                break;
            }
        }
        // With 12 parkables loaded and none inside the bounds the pointer shows; a single one
        // inside hides it.
        mapHelper.setVisibility(!anyVisible);
    }

    @Override
    public SelectedParkableManager getSelectedParkableManager()
    {
        return selectedParkableManager;
    }

    @Override
    public MapHelper getMapHelper()
    {
        return mapHelper;
    }

    @Override
    public ParkingListFragment getInfoFragment()
    {
        return resultsFragment;
    }

    @Override
    public void onCenterChanged(LatLng center)
    {
        currentLocation = center;
        // An open list in state 2 is rebuilt so its distances follow the new point.
        if (resultsFragment != null && resultsFragment.isAdded() && resultsFragment.viewState == 2) {
            resultsFragment.showList();
        }
    }

    @Override
    public void onParkablesLoaded(List parkables)
    {
        // The list is stored even when the list fragment is not attached, and viewState 2 is set
        // so an open list refreshes on the next centre change.
        resultsFragment.parkings = parkables;
        if (parkables.isEmpty()) {
            resultsFragment.showEmpty();
        } else {
            resultsFragment.viewState = 2;
            if (resultsFragment.isAdded() && resultsFragment.binding != null) {
                resultsFragment.showList();
            }
        }
        updateFiltersCount();
        refreshMap();
    }

    // ---- layers

    @Override
    public void onLayerSelected(int position)
    {
        // Choosing the position already shown does nothing, so repeated slider events for one
        // position trigger no refetch.
        if (position == layerPosition) {
            return;
        }
        logger.info("Layer selected: " + position);
        selectLayer(position);
        selectedParkableManager.reset(true);
        // bounds is null until the first camera idle; before that there is nothing to refetch.
        if (bounds != null) {
            regionManager.invalidateRegions(true);
            regionManager.updateCamera();
        }
    }

    /**
     * Slider positions: 0 daily lots, 1 monthly lots, 2 reservable lots, 3 streets (meters).
     */
    private void selectLayer(int position)
    {
        // For example, position 1 sets facilityLayer and monthlyLayer true and reservableLayer and
        // meterLayer false; position 3 is the only one with meterLayer true and facilityLayer
        // false.
        boolean meters = position == 3;
        AppSettings.sliderPosition = position;
        AppSettings.facilityLayer = !meters;
        AppSettings.monthlyLayer = position == 1;
        AppSettings.reservableLayer = position == 2;
        AppSettings.meterLayer = meters;
        // If saving notifies layerFlagsListener, the flags just written agree with the slider, so
        // followLayerFlags does nothing and there is no loop.
        AppSettings.saveSettings(this);
        layerPosition = position;
        // The old manager is stopped and its region hidden before it is replaced; on the call from
        // onCreate there is none yet.
        if (regionManager != null) {
            regionManager.removeUpdates();
            regionManager.invalidateAndHide();
        }
        MeteredAreaOverlay.clear();
        regionManager = meters ? new MeterRegionManager(this) : new FacilityRegionManager(this);
        updateFlaggingSwitch();
        updateFiltersCount();
    }

    /** The lots layer turned on by its flags while the slider is on Streets: the slider moves to the lots. */
    private void followLayerFlags()
    {
        // Runs on any preference change, whatever the key; it acts only when the lots flag is on
        // while the slider still shows Streets.
        if (AppSettings.facilityLayer && AppSettings.sliderPosition == 3) {
            layersSlider.setLastPosition(0);
            layersSlider.invalidate();
            onLayerSelected(0);
        }
    }

    private void updateFlaggingSwitch()
    {
        if (flagginModeSwitch != null) {
            // Shown only for staff in internal mode on the streets layer.
            flagginModeSwitch.setVisibility(AppSettings.userInternalMode && AppSettings.meterLayer && userSession.canEnableInternalMode() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateFiltersCount()
    {
        // Each layer has its own filter list. The badge shows how many filters the current layer's
        // list holds, and it is hidden at 0 or when the list is null.
        int[] filters = AppSettings.meterLayer ? AppSettings.meterParkingFilters : AppSettings.lotParkingFilters;
        int count = filters == null ? 0 : filters.length;
        filtersCountCircle.setText(String.valueOf(count));
        filtersCountCircle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    // ---- location, follow and compass modes

    public boolean hasLocationPermission()
    {
        // Either the fine or the coarse permission counts.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Centres the map on the device and follows it. */
    public void moveToCurrentLocation()
    {
        if (!hasLocationPermission()) {
            // Without permission, a snackbar offers to ask for it through ClickActionListener kind
            // 0.
            Snackbar.make(drawerLayout, R.string.location_permission_needed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.allow, new ClickActionListener(new PermissionAction(this), 0))
                    .show();
            return;
        }
        if (mapView != null) mapView.setMyLocationEnabled(true);
        Location location = LocationTracker.getLastLocation();
        // Follow mode is switched on first, so even with no fix yet, the first fix to arrive
        // centres the map.
        MapFollowState.following = true;
        LocationTracker.listener = locationListener;
        if (location == null || mapView == null) {
            // With no fix yet, updates are started and the first one reaches locationListener.
            LocationTracker.startLocationUpdates(this, false);
            return;
        }
        // A fix already at hand is fed straight to the listener, the same path a new fix takes.
        locationListener.onLocationChanged(location);
    }

    private boolean isSameTarget(Location location)
    {
        float[] results = new float[1];
        LatLng target = mapView.getCameraPosition().target;
        Location.distanceBetween(target.latitude, target.longitude, location.getLatitude(), location.getLongitude(), results);
        // A fix within 10 m of the camera target counts as already centred: 6 m away gives true,
        // 15 m gives false.
        return results[0] < 10.0F;
    }

    private void startCompass()
    {
        logger.info("Compass mode on");
        compassTracker.active = true;
        // Only the sensors the device has are registered; the button's selected state marks
        // compass mode.
        if (compassTracker.accelerometer != null) {
            compassTracker.sensorManager.registerListener(compassTracker, compassTracker.accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (compassTracker.magnetometer != null) {
            compassTracker.sensorManager.registerListener(compassTracker, compassTracker.magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (compassTracker.gravitySensor != null) {
            compassTracker.sensorManager.registerListener(compassTracker, compassTracker.gravitySensor, SensorManager.SENSOR_DELAY_UI);
        }
        locationBtn.setSelected(true);
    }

    private void stopCompass()
    {
        // Returns at once when compass mode is off, so onPause and onCameraIdle can call it on
        // every pass.
        if (compassTracker == null || !compassTracker.active) {
            return;
        }
        logger.info("Compass mode off");
        compassTracker.active = false;
        compassTracker.sensorManager.unregisterListener(compassTracker);
        locationBtn.setSelected(false);
        if (mapView != null) {
            CameraPosition position = mapView.getCameraPosition();
            // The camera keeps its target and zoom but goes back to north-up and untilted.
            mapView.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position.target, zoom, 0.0F, 0.0F)));
        }
    }

    public void requestLocationPermission()
    {
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current permission state is checked, not grantResults, so getting either permission
        // is enough.
        if (requestCode == REQUEST_LOCATION_PERMISSION && hasLocationPermission()) {
            LocationTracker.startLocationUpdates(this, false);
            moveToCurrentLocation();
        }
    }

    /** The device location, or null before the first fix. */
    public Location fetchCurrentLocation()
    {
        return LocationTracker.getLastLocation();
    }

    /** The searched place when there is one, else the device location. */
    public Location getSearchLocation()
    {
        Marker searchMarker = MapSearchProvider.getInstance().getSearchMarker();
        if (searchMarker != null) {
            // The provider name only labels the Location; the point is the search marker's.
            Location location = new Location("search");
            location.setLatitude(searchMarker.getPosition().latitude);
            location.setLongitude(searchMarker.getPosition().longitude);
            return location;
        }
        return fetchCurrentLocation();
    }

    // ---- saved car

    /** Stores the device location as the car position and shows the car marker. */
    public void saveCarLocation()
    {
        if (!hasLocationPermission()) {
            Snackbar.make(drawerLayout, R.string.location_permission_needed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.allow, new ClickActionListener(new PermissionAction(this), 0))
                    .show();
            return;
        }
        Location location = LocationTracker.getLastLocation();
        // A missing fix or map gives a snackbar whose retry action runs the save again through
        // ClickActionListener kind 1.
        if (location == null || mapView == null) {
            Snackbar.make(drawerLayout, R.string.location_unavailable, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry, new ClickActionListener(new SaveCarAction(this), 1))
                    .show();
            return;
        }
        // An older car marker is removed before the new one is shown.
        if (carMarker.savedCarMarker != null) {
            carMarker.savedCarMarker.remove();
            carMarker.savedCarMarker = null;
        }
        // Coordinates are kept as integer microdegrees: 40.712776 becomes 40712776, and ±180
        // degrees is ±180000000, well within an int.
        AppSettings.savedCarLat = (int) Math.round(location.getLatitude() * 1.0E6d);
        AppSettings.savedCarLon = (int) Math.round(location.getLongitude() * 1.0E6d);
        AppSettings.carMarkerSaved = true;
        AppSettings.saveMySpotPressed = false;
        AppSettings.clearCurrentSpot = false;
        AppSettings.saveSettings(this);
        carMarker.showSavedCar();
        ToastUtils.showToastRes(R.string.location_saved);
        // The menu is refreshed only once its view binding exists.
        if (menuFragment != null && menuFragment.binding != null) {
            menuFragment.refreshAccountState();
        }
    }

    // ---- overlays, panels and search

    public boolean isOverlayShown()
    {
        // An overlay here means the open side drawer or the shown app chooser; map taps and marker
        // clicks are ignored while one is up.
        return drawerLayout.isDrawerOpen(Gravity.LEFT) || (appChooser != null && appChooser.chooserShown);
    }

    public void dismissOverlays()
    {
        suggestionsList.setVisibility(View.GONE);
        searchView.clearFocus();
    }

    /** Closes the details panel of the selected parkable and gives the controls back. */
    public void closeSearchFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment details = fragmentManager.findFragmentByTag("f0");
        if (details != null) {
            // After the state is saved, popBackStack would throw, so the panel is removed with a
            // commit that tolerates state loss instead.
            if (fragmentManager.isStateSaved()) {
                fragmentManager.beginTransaction().remove(details).commitAllowingStateLoss();
            } else {
                fragmentManager.popBackStack();
            }
        }
        // The bottom controls and the action bar come back even when no details panel was found.
        bottomLayersView.showWithAnimation();
        getSupportActionBar().show();
    }

    /** The details panel slid in: the bottom controls make room for it. */
    public void onPanelOpened()
    {
        bottomLayersView.hideWithAnimation();
    }

    /** The search bar of the map: the parking list swaps in its own title bar while it is open. */
    private void showMainActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Background, title and up button are all set again, so whatever changed them while the
        // list was open is undone.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_primary)));
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void closeResultsList()
    {
        // Allowing state loss lets the list close even after the state has been saved.
        getSupportFragmentManager().beginTransaction().remove(resultsFragment).commitAllowingStateLoss();
        showMainActionBar();
        rightButton.setSelected(false);
        // The orientation goes back to unspecified, and the time bucket is allowed to show again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        updateTimeBucketVisibility(true);
    }

    public void hideProgress()
    {
        rateBoxProgress.setVisibility(View.GONE);
    }

    /** Duration mode: the rate box offers the parking duration, which prices depend on. */
    public boolean isDurationMode()
    {
        // The same test refreshMap uses to show the duration in the rate box.
        return isZoomSufficient() && !(AppSettings.facilityLayer && AppSettings.monthlyLayer);
    }

    public void setParkingDuration(int seconds)
    {
        // Zero or negative durations are ignored, and nothing is saved or refetched.
        if (seconds <= 0) {
            return;
        }
        AppSettings.parkingDuration = seconds;
        AppSettings.saveSettings(this);
        if (bounds != null) {
            regionManager.invalidateRegions(true);
        }
        refreshMap();
    }

    // ---- staff tools: adding a lot, flagging, time buckets

    public void onMapLongPress(LatLng point)
    {
        // Long presses do nothing unless the user is staff in internal mode.
        if (AppSettings.userInternalMode && userSession.canEnableInternalMode()) {
            handleMapTap(point);
        }
    }

    /** Starts adding a lot at the point: the map centres there and the add-lot panel shows. */
    public void handleMapTap(LatLng point)
    {
        if (mapView == null) {
            return;
        }
        // Any selection is cleared first, so no parkable stays selected under the add-lot panel.
        selectedParkableManager.reset(true);
        addingLot = true;
        if (point != null) {
            // The zoom is raised to at least 18: from 16.5 it goes to 18, and from 19 it stays at
            // 19.
            mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(point, Math.max(zoom, 18.0F)));
        }
        if (mapHelper != null) {
            // The pointer is hidden, and refreshMap leaves it hidden while addingLot is true.
            mapHelper.setVisibility(false);
        }
        bottomLayersView.setVisibility(View.GONE);
        addLotPanel.setVisibility(View.VISIBLE);
        addLotMarker.setVisibility(View.VISIBLE);
    }

    public void updateTimeBucket(boolean recount)
    {
        if (!recount || timeBucketView == null) {
            return;
        }
        TimeBucketFilter filter = TimeBucketFilter.getInstance(this);
        int count = 0;
        if (UpdatedSpacesPreferences.updatedSpaces != null) {
            for (UpdatedSpacesPreferences.UpdatedSpace space : UpdatedSpacesPreferences.updatedSpaces) {
                // A space counts only if it has a save date that passes the current time-bucket
                // filter.
                if (space.saveDate != null && filter.filter(space.saveDate)) {
                    count++;
                }
            }
        }
        String[] names = getResources().getStringArray(R.array.flag_dates_ranges_names);
        boolean[] selected = {AppSettings.filterMt6am12pm, AppSettings.filterMt12pm6pm, AppSettings.filterMt6pm12am, AppSettings.filterFs6am12pm, AppSettings.filterFs12pm6pm, AppSettings.filterFs6pm12am};
        StringBuilder name = new StringBuilder();
        // Names of the selected buckets are joined with commas, up to the shorter of the two
        // arrays: with the first and fourth selected, the label is names[0], names[3].
        for (int i = 0; i < selected.length && i < names.length; i++) {
            if (selected[i]) {
                if (name.length() > 0) {
                    name.append(", ");
                }
                name.append(names[i]);
            }
        }
        timeBucketView.setBucketName(name.toString());
        timeBucketView.setBucketNumber(count);
    }

    public void updateTimeBucketVisibility(boolean visible)
    {
        if (timeBucketView != null) {
            // Shown only when asked for and when internal mode is on.
            timeBucketView.setVisibility(visible && AppSettings.userInternalMode ? View.VISIBLE : View.GONE);
        }
    }

    // ---- handlers bound by MainActivity_ViewBinding

    public void onRateBoxClick(View view)
    {
        new MainActivityClickListener(this, 0).onClick(view);
    }

    /**
     * The location button recentres on the device and follows it; pressed again while the map
     * already follows the device, it turns the compass mode on or off.
     */
    public void onLocationClick(View view)
    {
        Location location = LocationTracker.getLastLocation();
        // The compass toggles only when following, a fix exists, the map exists and the camera is
        // within 10 m of the fix; otherwise the button recentres through kind 1.
        if (MapFollowState.following && location != null && mapView != null && isSameTarget(location)) {
            if (compassTracker.active) {
                stopCompass();
            } else {
                startCompass();
            }
            return;
        }
        new MainActivityClickListener(this, 1).onClick(view);
    }

    public void onAddLotBtnClick(View view)
    {
        new MainActivityClickListener(this, 2).onClick(view);
    }

    public void onCancelAddLotBtnClick(View view)
    {
        // Adding ends and the controls come back; refreshMap then reconsiders the pointer, which
        // it skipped while adding.
        addingLot = false;
        addLotPanel.setVisibility(View.GONE);
        addLotMarker.setVisibility(View.GONE);
        bottomLayersView.setVisibility(View.VISIBLE);
        refreshMap();
    }

    public void onParkingOptionsClick(View view)
    {
        new MainActivityClickListener(this, 4).onClick(view);
    }

    public void onFlaggingModeSwitch(boolean isChecked)
    {
        // Only a change from the stored flag is passed on; setting the switch to the value it
        // already holds does nothing.
        if (isChecked != AppSettings.userFlaggingMode) {
            new MainSettingsCheckListener(this).onCheckedChanged(flagginModeSwitch, isChecked);
        }
    }

    /** Reverse-geocodes the map's camera target for the listener (add-lot). */
    public void fetchAddress(GoogleMap map, FetchCompletionListener listener)
    {
        // With no map there is no lookup, and the listener is not called.
        if (map == null) {
            return;
        }
        // The lookup runs on a new thread started here, for the camera target at the moment of the
        // call.
        new com.melnerio.consumer.beans.GetAddressThread(map.getCameraPosition().target, listener).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The orientation is unlocked for these two codes whatever the result code, undoing the
        // portrait hold taken before details open.
        if (requestCode == REQUEST_DETAILS || requestCode == REQUEST_UPDATE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Every other result code, including cancel, changes nothing else.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PARKING_OPTIONS:
                if (data != null) {
                    // Extras missing from the result keep the current values.
                    AppSettings.parkingPriceMaxValue = data.getIntExtra("price", AppSettings.parkingPriceMaxValue);
                    AppSettings.parkingEntryTime = data.getLongExtra("entry_time", AppSettings.parkingEntryTime);
                    int[] filters = data.getIntArrayExtra("filters");
                    if (filters != null) {
                        // The filters go to the list of the layer shown now.
                        if (AppSettings.meterLayer) {
                            AppSettings.meterParkingFilters = filters;
                        } else {
                            AppSettings.lotParkingFilters = filters;
                        }
                    }
                    updateFiltersCount();
                    // A missing duration keeps the current one; a non-positive one is ignored by
                    // setParkingDuration.
                    setParkingDuration(data.getIntExtra("duration", AppSettings.parkingDuration));
                    if (bounds != null) {
                        regionManager.invalidateRegions(true);
                    }
                }
                break;
            case REQUEST_TIMER:
                if (data != null) {
                    // Starts the timer the same way the timer shortcut does in handleExtras.
                    menuFragment.parkingTimer.start(data.getIntExtra("duration", 0), true);
                }
                break;
            case REQUEST_UPDATE:
                // the lot or block changed on the server: fetch it again
                if (bounds != null) {
                    regionManager.invalidateRegions(true);
                }
                break;
            case REQUEST_DETAILS:
                if (data != null) {
                    // FIRST_RUN from the result replaces the stored flag; without the extra, the
                    // flag stays as it was.
                    firstRun = data.getBooleanExtra("FIRST_RUN", firstRun);
                    // A lot changed from the details screen makes the regions refetch, once the
                    // camera is known.
                    if (data.getBooleanExtra("LOT_UPDATED_THROUGH_PARKING_DETAILS", false) && bounds != null) {
                        regionManager.invalidateRegions(true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
