package com.melnerio.consumer.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.beans.parkable.ClusteredParkable;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.LocationTracker;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: starts the main screen at a device location fed through Robolectric's LocationManager. */
public final class MapScreen {
    /**
     * Set by launch() and cleared by finish(); null means there is no screen left to close.
     */
    private static ActivityController<MainActivity> controller;

    private MapScreen() {
    }

    /** A fresh start: location permission, the app's static state, a fixed entry time. */
    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a fresh app: the prefs holder and the location tracker load again
        AppSettings.preferences = null;
        AppSettings.parkingPriceMaxValue = 0;
        AppSettings.flagModeCustom = false;
        LocationTracker.started = false;
        LocationTracker.lastLocation = null;
        LocationTracker.locationRequest = null;
        Parkable.visibleMarkers.clear();
        // no search marker left by an earlier test (the parking list measures from it)
        ReflectionHelpers.setStaticField(MapSearchProvider.class, "searchMarker", null);
        ClusteredParkable.getVisibleMarkers().clear();
        // prices and opening hours are those of a Wednesday at 11:00 in Dallas
        Calendar entry = Calendar.getInstance(TimeZone.getTimeZone("America/Chicago"));
        // The week is moved on first, so the Wednesday set next falls on a later week and the
        // entry time is always in the future. Seconds and milliseconds keep their current values.
        entry.add(Calendar.DAY_OF_YEAR, 7);
        entry.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        entry.set(Calendar.HOUR_OF_DAY, 11);
        entry.set(Calendar.MINUTE, 0);
        // commit() writes the value before returning, so the screen finds it when it launches.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("parking_entry_time", entry.getTimeInMillis()).commit();
    }

    public static void locate(LatLng where) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(where.latitude);
        location.setLongitude(where.longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The provider is turned on before the fix is simulated, so the fix comes from an enabled
        // provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** The main screen as GDPRConsentActivity starts it, at the device location. */
    public static MainActivity start(LatLng where) {
        Application app = RuntimeEnvironment.getApplication();
        // The fix is in place before the screen is created.
        locate(where);
        MainActivity activity = launch();
        // The latitude is compared exactly, so this waits until the map centre has moved to the
        // given point.
        await(() -> activity.regionManager.getCurrentRegion() != null && activity.regionManager.getCurrentRegion().isLoaded()
                && activity.center != null && activity.center.latitude == where.latitude);
        return activity;
    }

    /** The main screen as GDPRConsentActivity starts it on the first run. */
    public static MainActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("FIRST_RUN", true);
        // setup() runs create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /** Lets the fetches under way end, then closes the screen, so that nothing of it reaches the next test. */
    public static void finish() {
        // Calling this without a launch, or a second time, does nothing.
        if (controller == null) {
            return;
        }
        MainActivity activity = controller.get();
        // Waits for fetches to end first, so their results do not arrive after the screen is
        // destroyed.
        await(() -> activity.regionManager.getCurrentRegion() == null || !activity.regionManager.getCurrentRegion().fetching());
        controller.pause().stop().destroy();
        // what the screen's worker threads still post lands here, not in the next test
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        controller = null;
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s. The main looper is idled each round so posted
     * work can run. One more idle and check after the loop means a condition met during the last
     * sleep still passes.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
