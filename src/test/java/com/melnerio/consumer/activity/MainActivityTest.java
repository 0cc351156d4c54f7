/*
 * Drives the main map screen through MapScreen against a StubServer and checks it against what
 * server.store holds. The tests cover markers for the lots, street lines, metered areas, search,
 * the list of results, the distance pointer, price and vehicle filters, fetch retries, following
 * the device with the compass, and staff mode. Expectations are usually computed from
 * server.store's lots, blocks, cities and destinations, then compared with the map's markers,
 * polylines, dialogs and rows. Helpers create taps, drags and long presses as MotionEvents on the
 * MapView, and run suggestion queries on a worker thread. setUp starts the server before
 * MapScreen.prepare, and tearDown finishes MapScreen before stopping the server. Static state read
 * here includes Parkable.visibleMarkers, ClusteredParkable, AppSettings and the MapSearchProvider
 * instance.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.melnerio.consumer.beans.parkable.ClusteredParkable;
import com.melnerio.consumer.beans.parkable.ParkableCollection;
import com.melnerio.consumer.beans.parkable.Region;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.MeteredAreaOverlay;
import com.melnerio.consumer.PlaceDetailsTask;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.meter.MeterRegionManager;
import com.melnerio.consumer.fragment.SpaceDetailsFragment;
import com.melnerio.consumer.ui.MelnerioSearchView;
import com.melnerio.consumer.ui.MelnerioSeekBar;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.LocationTracker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.function.ToDoubleFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchableShadow.class)
public class MainActivityTest {
    /**
     * Starting location for most tests and the origin for the distance checks in the list.
     */
    static final LatLng DOWNTOWN = new LatLng(32.7810, -96.8075);

    /**
     * aFailedFetchIsReportedAndRetried replaces this with a new instance, so tearDown stops
     * whichever one is current.
     */
    StubServer server;
    Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        MapScreen.prepare();
    }

    @After
    public void tearDown() {
        MapScreen.finish();
        server.stop();
    }

    /**
     * locate, start and await only forward to MapScreen.
     */
    void locate(LatLng where) {
        MapScreen.locate(where);
    }

    MainActivity start(LatLng where) {
        return MapScreen.start(where);
    }

    static void await(BooleanSupplier condition) {
        MapScreen.await(condition);
    }

    /** A finger tap on the map at the given point. */
    static void tapMap(MainActivity activity, LatLng point, int dyDp) {
        // The touch events go to the MapView inside the map fragment's view, while the projection
        // comes from activity.mapView.
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        MapView mapView = findMapView(map);
        android.graphics.Point p = activity.mapView.getProjection().toScreenLocation(point);
        // dyDp is in dp and lifts the tap point upward; for example 20 dp at density 2 puts the
        // tap 40 px above the point.
        float y = p.y - dyDp * app().getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart, make a tap; the idle then runs the
        // handlers.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on the middle of a marker's icon. */
    static void tapMarker(MainActivity activity, Marker marker) {
        // Index 1 of getSize is the icon's height in pixels.
        int height = marker.getIcon().getSize(activity.getResources())[1];
        float density = app().getResources().getDisplayMetrics().density;
        // The offset moves the tap from the anchor to the icon's middle. With a bottom anchor
        // (anchorV 1), a 96 px icon and density 2, it is (1 - 0.5) * 96 / 2 = 24 dp, or 48 px up.
        tapMap(activity, marker.getPosition(), Math.round((marker.getAnchorV() - 0.5f) * height / density));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Depth-first search; returns the first MapView under view, or null.
     */
    static MapView findMapView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = findMapView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The position of the row with the given id, or -1. */
    static int rowOf(Cursor rows, int id) {
        // Column 0 holds the row id. The loop ends when moveToPosition fails past the last row,
        // and a null cursor gives -1. The cursor is left on the match or past the end.
        for (int i = 0; rows != null && rows.moveToPosition(i); i++) {
            if (rows.getInt(0) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads a lot's "lat" and "lng" fields from server.store.
     */
    static LatLng position(JsonObject lot) {
        return new LatLng(lot.get("lat").getAsDouble(), lot.get("lng").getAsDouble());
    }

    static Set<String> markerPositions(MainActivity activity) {
        // Positions are compared as LatLng.toString() strings, so two points count as equal only
        // if their coordinates print the same; the TreeSet also drops duplicates.
        Set<String> shown = new TreeSet<>();
        for (Marker marker : activity.mapView.getMarkers()) {
            shown.add(marker.getPosition().toString());
        }
        return shown;
    }

    /** The lots the map's markers stand for: their own, or a cluster's. */
    static Set<String> coveredLots(MainActivity activity) {
        Set<String> shown = markerPositions(activity);
        // Adds the position of every lot inside a visible cluster, so lots hidden in a cluster
        // still count as shown.
        for (ClusteredParkable<?> cluster : ClusteredParkable.getVisibleMarkers().values()) {
            for (Parkable parkable : cluster.getParkables()) {
                shown.add(parkable.pos.toString());
            }
        }
        return shown;
    }

    @Test
    public void mainScreenShowsTheLotsAroundTheLocationAsMarkers() {
        MainActivity activity = start(DOWNTOWN);
        // The screen centre is within 1e-6 degrees of the starting location.
        assertEquals(DOWNTOWN.latitude, activity.center.latitude, 1e-6);
        assertEquals(DOWNTOWN.longitude, activity.center.longitude, 1e-6);
        // the region fetched for the location holds the stand-in's lots in it
        Region<?> region = activity.regionManager.getCurrentRegion();
        LatLngBounds fetched = new LatLngBounds(region.getSw(), region.getNe());
        // The visible bounds lie inside the region that was fetched.
        assertTrue(fetched.contains(activity.bounds.southwest) && fetched.contains(activity.bounds.northeast));
        Set<String> inRegion = new TreeSet<>();
        Set<String> inView = new TreeSet<>();
        // Each seeded lot is sorted into the set inside the fetched region and the set inside the
        // visible bounds.
        for (JsonElement element : server.store.list("lots")) {
            LatLng lot = position(element.getAsJsonObject());
            if (fetched.contains(lot)) {
                inRegion.add(lot.toString());
            }
            if (activity.bounds.contains(lot)) {
                inView.add(lot.toString());
            }
        }
        Set<String> loaded = new TreeSet<>();
        for (Parkable parkable : region.getParkables()) {
            loaded.add(parkable.pos.toString());
        }
        // The region loaded exactly the seeded lots that fall inside it.
        assertEquals(inRegion, loaded);
        // each lot in view has its marker, or a cluster marker stands for it; no marker is elsewhere
        assertTrue(inRegion.containsAll(markerPositions(activity)));
        // At least two lots in view, so the coverage check below has something to cover.
        assertTrue(inView.size() >= 2);
        // Awaited rather than asserted, because markers can still be changing after the region
        // loads.
        await(() -> coveredLots(activity).containsAll(inView));
    }

    @Test
    public void switchingTheLayerToStreetsShowsTheBlocks() {
        MainActivity activity = start(new LatLng(32.7799, -96.8059));
        MelnerioSeekBar slider = activity.layersSlider;
        // The progress change is wrapped in start and stop tracking calls, as a drag would be; the
        // slider's maximum selects the meter layer.
        slider.onStartTrackingTouch(slider);
        slider.setProgress(slider.getMax());
        slider.onStopTrackingTouch(slider);
        // Waits for the switch to MeterRegionManager, a loaded region and at least one line drawn.
        await(() -> AppSettings.meterLayer && activity.regionManager instanceof MeterRegionManager
                && activity.regionManager.getCurrentRegion() != null && activity.regionManager.getCurrentRegion().isLoaded()
                && !activity.mapView.getPolylines().isEmpty());
        assertTrue(AppSettings.meterLayer);
        assertTrue(!AppSettings.facilityLayer);
        // each segment of a block in view is drawn as a line
        List<LatLng> expected = new ArrayList<>();
        for (JsonElement block : server.store.list("blocks")) {
            // Each block has segments, and each segment has a polyline of [lat, lng] pairs.
            for (JsonElement segment : block.getAsJsonObject().getAsJsonArray("segments")) {
                List<LatLng> points = new ArrayList<>();
                for (JsonElement point : segment.getAsJsonObject().getAsJsonArray("polyline")) {
                    points.add(new LatLng(point.getAsJsonArray().get(0).getAsDouble(), point.getAsJsonArray().get(1).getAsDouble()));
                }
                // A segment is expected only when its first and last points are both in view; its
                // first point identifies it.
                if (activity.bounds.contains(points.get(0)) && activity.bounds.contains(points.get(points.size() - 1))) {
                    expected.add(points.get(0));
                }
            }
        }
        List<Polyline> drawn = activity.mapView.getPolylines();
        assertTrue(expected.size() >= 2);
        // The number of lines drawn must equal the number of expected segments.
        assertEquals(expected.size(), drawn.size());
        for (LatLng start : expected) {
            boolean found = false;
            for (Polyline line : drawn) {
                // Matches first points within 1e-5 degrees, about 1.1 m of latitude.
                found |= Math.abs(line.getPoints().get(0).latitude - start.latitude) < 1e-5
                        && Math.abs(line.getPoints().get(0).longitude - start.longitude) < 1e-5;
            }
            assertTrue(found);
        }
        // the lots are off the map
        for (Marker marker : activity.mapView.getMarkers()) {
            // No marker on this layer stands for a Facility.
            assertTrue(!(Parkable.visibleMarkers.get(marker.getId()) instanceof Facility));
        }
    }

    @Test
    public void selectingALotShowsItsCardAndTheCardOpensTheDetails() {
        MainActivity activity = start(DOWNTOWN);
        Marker marker = null;
        // Keeps the last Facility marker in the map's order.
        for (Marker candidate : activity.mapView.getMarkers()) {
            if (Parkable.visibleMarkers.get(candidate.getId()) instanceof Facility) {
                marker = candidate;
            }
        }
        Facility lot = (Facility) Parkable.visibleMarkers.get(marker.getId());
        // Taps 20 dp above the marker's position.
        tapMap(activity, marker.getPosition(), 20);
        // The card fragment is tagged "f0" and must have its binding before it can be read.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("f0") != null
                && ((SpaceDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("f0")).binding != null);
        assertEquals(lot, activity.selectedParkableManager.getCurrent());
        SpaceDetailsFragment card = (SpaceDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        await(() -> card.binding.detailText.getText().length() > 0);
        assertEquals(lot.name, card.binding.detailText.getText().toString());
        // the bottom panel made room for the card; the staff's add-lot bar stays away
        assertEquals(View.GONE, activity.addLotPanel.getVisibility());
        JsonObject seeded = server.store.find("lots", "id", lot.id);
        // The card's title is "$" followed by the first rate tier's price to two decimals; for
        // example 3.5 gives "$3.50".
        assertEquals("$" + String.format("%.2f", seeded.getAsJsonObject("rates").getAsJsonArray("tiers").get(0).getAsJsonObject().get("price").getAsDouble()),
                card.binding.titleText.getText().toString());

        card.binding.buttonContainer.performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ParkableDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        // The details screen is started for a result with request code 5, and the lot's id travels
        // in the "facility" bundle.
        assertEquals(5, details.requestCode);
        assertEquals(lot.id, details.intent.getBundleExtra("facility").getString("id"));

        // a tap on the map clears the selection
        tapMap(activity, new LatLng(activity.bounds.southwest.latitude + 0.0003, activity.bounds.southwest.longitude + 0.0003), 0);
        await(() -> activity.selectedParkableManager.getCurrent() == null);
    }

    /** The provider's suggestions for a typed text, asked for off the main thread as the search view's filter does. */
    static Cursor suggest(String text) {
        // The one-element array lets the worker thread's lambda hand its cursor back.
        Cursor[] rows = new Cursor[1];
        // The text is passed as the selection arguments to the provider's search suggestion path.
        Thread query = new Thread(() -> rows[0] = app().getContentResolver().query(Uri.parse("content://" + app().getPackageName()
                + ".MapSearchProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY), null, null, new String[] {text}, null));
        query.start();
        // The thread must wait inside getSuggestions before await runs; await returns once the
        // query thread has ended.
        untilWaitingIn(MapSearchProvider.class, "getSuggestions");
        await(() -> !query.isAlive());
        return rows[0];
    }

    /**
     * Keeps the main looper still until a thread waits in Object.wait() called by the class's method: the provider and
     * the place lookup wait for a Places answer that comes on the main thread, and one that comes before they wait is lost.
     */
    static void untilWaitingIn(Class<?> type, String method) {
        // Scans every thread's stack until the deadline, yielding between scans; after 5 seconds
        // it returns whether or not a match was found.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.yield()) {
            for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
                // Frame 0 must be a method named wait and frame 2 the given class and method.
                if (frames.length > 2 && frames[0].getMethodName().equals("wait")
                        && frames[2].getClassName().equals(type.getName()) && frames[2].getMethodName().equals(method)) {
                    return;
                }
            }
        }
    }

    @Test
    public void aSearchMarksThePlaceTypedSuggestedOrPopularNearbyAndMovesTheMapThere() {
        MainActivity activity = start(DOWNTOWN);
        JsonObject tower = server.store.find("destinations", "display_name", "Reunion Tower");
        // A lower-case query still finds the destination whose display name is title case.
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "reunion tower"));
        await(() -> MapSearchProvider.getInstance().getSearchMarker() != null);
        Marker found = MapSearchProvider.getInstance().getSearchMarker();
        assertEquals(position(tower), found.getPosition());
        assertEquals("Reunion Tower", found.getTitle());
        // The camera ends centred on the search marker.
        await(() -> position(tower).equals(activity.mapView.getCameraPosition().target));

        // a suggestion for the text typed so far, picked in the search view's list, marks its place too, keeps its name
        // and joins the recent searches (the view's filter asks the provider off the main thread; here a thread does)
        JsonObject museum = server.store.find("destinations", "display_name", "Dallas Museum of Art");
        MelnerioSearchView search = activity.searchView;
        Cursor rows = suggest("museum of");
        // Exactly one suggestion matches "museum of"; column 1 holds its display name.
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Dallas Museum of Art", rows.getString(1));
        // The false flag of AutoCompleteTextView.setText stops a new filtering, so the cursor from
        // suggest stays in the adapter.
        search.mQueryTextView.setText("museum of", false);
        search.getSuggestionsAdapter().changeCursor(rows);
        MelnerioSearchView.onSuggestionClicked(search, 0);
        // The intent the suggestion click started is handed to onNewIntent by hand.
        activity.onNewIntent(shadowOf(activity).getNextStartedActivity());
        // The place lookup must be waiting before await lets the Places answer arrive.
        untilWaitingIn(PlaceDetailsTask.class, "runInBackground");
        await(() -> position(museum).equals(MapSearchProvider.getInstance().getSearchMarker().getPosition()));
        assertEquals("Dallas Museum of Art", MapSearchProvider.getInstance().getSearchMarker().getTitle());

        // a text nobody knows: no suggestion, and the search says so
        Cursor none = suggest("zqxv quarry");
        assertEquals(0, none.getCount());
        // An unknown text yields an empty cursor, and the search shows the no-results toast.
        none.close();
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zqxv quarry"));
        await(() -> app.getString(R.string.no_results_found).equals(ShadowToast.getTextOfLatestToast()));

        // the search view opened with nothing typed lists the recent searches, then the popular places nearby below
        // the current location
        search.setIconified(false);
        // Opening the view with nothing typed fills the list; rows are found by id, since their
        // order is read through rowOf.
        await(() -> rowOf(search.getSuggestionsAdapter().getCursor(), 0) >= 0);
        Cursor nearby = search.getSuggestionsAdapter().getCursor();
        // The row with id 1000 holds the museum searched above.
        nearby.moveToPosition(rowOf(nearby, 1000));
        assertEquals("Dallas Museum of Art", nearby.getString(1));
        // a long press on the recent search asks, then removes it
        ListView list = ReflectionHelpers.<ListPopupWindow>getField(search.mQueryTextView, "mPopup").getListView();
        // Child index is the row's adapter position minus the first visible position.
        list.getChildAt(rowOf(nearby, 1000) - list.getFirstVisiblePosition()).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dallas Museum of Art", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the museum's row is gone while the row with id 0 is still listed.
        await(() -> rowOf(search.getSuggestionsAdapter().getCursor(), 1000) < 0 && rowOf(search.getSuggestionsAdapter().getCursor(), 0) >= 0);
        nearby = search.getSuggestionsAdapter().getCursor();
        nearby.moveToPosition(rowOf(nearby, 0));
        // The place in row 0 is looked up in server.store by its displayed name.
        JsonObject popular = server.store.find("destinations", "display_name", nearby.getString(1));
        MelnerioSearchView.onSuggestionClicked(search, nearby.getPosition());
        activity.onNewIntent(shadowOf(activity).getNextStartedActivity());
        await(() -> position(popular).equals(MapSearchProvider.getInstance().getSearchMarker().getPosition()));

        // the back arrow clears the search: the list measures from the device's place (the map's start) again
        activity.searchBackButton.performClick();
        activity.rightButton.performClick();
        await(() -> activity.resultsFragment.binding != null && activity.resultsFragment.binding.recyclerView.getChildCount() > 0);
        RecyclerView lots = activity.resultsFragment.binding.recyclerView;
        for (int i = 0; i < lots.getChildCount(); i++) {
            // Each visible child is mapped through its adapter position to the lot in parkings.
            Parkable lot = (Parkable) activity.resultsFragment.parkings.get(lots.getChildAdapterPosition(lots.getChildAt(i)));
            float[] metres = new float[1];
            Location.distanceBetween(DOWNTOWN.latitude, DOWNTOWN.longitude, lot.pos.latitude, lot.pos.longitude, metres);
            // Distance from DOWNTOWN in miles, one decimal; for example 2414 m / 1609.34 gives
            // "1.5 miles".
            assertEquals(String.format("%.1f miles", metres[0] / 1609.34f), ((TextView) lots.getChildAt(i).findViewById(R.id.distance)).getText().toString());
        }
    }

    @Test
    public void thePointerGivesTheMilesToTheNearestLotAndFarAwayTheNearbyCities() {
        // on the Street layer
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("slider_position", 3)
                .putBoolean("facility_layer", false).putBoolean("meter_layer", true).commit();
        LatLng north = new LatLng(32.8200, -96.8000);
        MainActivity activity = start(north);
        // Finds the seeded lot nearest the start by Location.distanceBetween, keeping the smallest
        // distance.
        JsonObject nearest = null;
        float[] distance = new float[1];
        float best = Float.MAX_VALUE;
        for (JsonElement element : server.store.list("lots")) {
            LatLng lot = position(element.getAsJsonObject());
            Location.distanceBetween(north.latitude, north.longitude, lot.latitude, lot.longitude, distance);
            if (distance[0] < best) {
                best = distance[0];
                nearest = element.getAsJsonObject();
            }
        }
        float miles = best / 1609.34f;
        LatLng target = position(nearest);
        // Waits until the pointer is shown and has a location.
        await(() -> activity.mapHelper.shown && activity.mapHelper.parkingResult.location != null);
        TextView text = activity.mapHelper.findViewById(R.id.distance);
        assertEquals(String.format("%.1f miles", miles), text.getText().toString());
        // The pointer shows the nearest lot's distance and points at it.
        assertEquals(target, activity.mapHelper.parkingResult.location);
        activity.mapHelper.performClick();
        await(() -> !activity.isCameraMoving && activity.mapView.getCameraPosition().target.equals(target));
        // Pressing the pointer moves the camera onto the lot at zoom 17.1.
        assertEquals(17.1f, activity.mapView.getCameraPosition().zoom, 0.01f);
        // the pointer turned the lots layer on: the slider follows and the lot is drawn
        await(() -> coveredLots(activity).contains(target.toString()));
        // The layer position is back to 0, the lots layer.
        assertEquals(0, activity.layerPosition);

        // the device moves where no lot is within 30 miles: the three nearest cities are offered
        LatLng austin = new LatLng(30.2672, -97.7431);
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement element : server.store.list("cities")) {
            cities.add(element.getAsJsonObject());
        }
        // Sorts the seeded cities by distance from the new location, reusing the distance array.
        cities.sort(Comparator.comparingDouble(city -> {
            Location.distanceBetween(austin.latitude, austin.longitude, position(city).latitude, position(city).longitude, distance);
            return distance[0];
        }));
        // the fused provider's fastest interval is 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The new fix comes after the idle has passed the interval.
        locate(austin);
        // Waits for a showing dialog that has the city1 view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.city1) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The three cities offered are the nearest three, in order.
        assertEquals(cities.get(0).get("display_name").getAsString(), ((TextView) dialog.findViewById(R.id.city1)).getText().toString());
        assertEquals(cities.get(1).get("display_name").getAsString(), ((TextView) dialog.findViewById(R.id.city2)).getText().toString());
        assertEquals(cities.get(2).get("display_name").getAsString(), ((TextView) dialog.findViewById(R.id.city3)).getText().toString());
        dialog.findViewById(R.id.city2).performClick();
        // Picking the second city moves the camera to it.
        await(() -> activity.mapView.getCameraPosition().target.equals(position(cities.get(1))));
    }

    @Test
    public void aMaximumPriceFromTheParkingOptionsLeavesOnlyTheCheaperLots() {
        MainActivity activity = start(DOWNTOWN);
        activity.findViewById(R.id.parking_options_btn).performClick();
        ShadowActivity.IntentForResult options = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ParkingOptionsActivity.class.getName(), options.intent.getComponent().getClassName());
        Region<?> before = activity.regionManager.getCurrentRegion();
        int maxPrice = 5;
        // Rebuilds the result the options screen would return: a price limit of 5, a duration of
        // 3600 seconds, the current entry time and no filters.
        Intent result = new Intent().putExtra("price", maxPrice).putExtra("duration", 3600)
                .putExtra("entry_time", AppSettings.parkingEntryTime).putExtra("filters", new int[0]);
        shadowOf(activity).receiveResult(options.intent, Activity.RESULT_OK, result);
        // Waits for a new, loaded and shown region whose visible markers all cost at most 5.
        await(() -> activity.regionManager.getCurrentRegion() != before && activity.regionManager.getCurrentRegion().isLoaded()
                && activity.regionManager.getCurrentRegion().shown()
                && Parkable.visibleMarkers.values().stream().allMatch(parkable -> parkable.getRate() <= maxPrice));
        int cheap = 0;
        for (Parkable parkable : activity.regionManager.getCurrentRegion().getParkables()) {
            cheap += parkable.getRate() <= maxPrice ? 1 : 0;
        }
        // Some lots pass the limit and some do not, so the filter visibly removes lots.
        assertTrue(cheap > 0 && cheap < activity.regionManager.getCurrentRegion().getParkables().size());
        for (Parkable parkable : Parkable.visibleMarkers.values()) {
            assertTrue(parkable.getRate() <= maxPrice);
        }
        // The list holds exactly the lots within the limit.
        assertEquals(cheap, activity.resultsFragment.parkings.size());

        // the stored maximum is read back on the next start
        AppSettings.preferences = null;
        AppSettings.parkingPriceMaxValue = 0;
        AppSettings.loadSettings(activity);
        assertEquals(maxPrice, AppSettings.parkingPriceMaxValue);
    }

    @Test
    public void aMotorcyclePickedInTheSettingsPaysTheLotsMotorcycleRates() {
        MainActivity activity = start(DOWNTOWN);
        Region<?> before = activity.regionManager.getCurrentRegion();
        // The settings screen opens while the map is running; setting vehicle_type to "M" makes
        // the map fetch a new region.
        Activity settings = org.robolectric.Robolectric.buildActivity(
                com.melnerio.consumer.activity.preferences.UserMainPreferencesActivity.class).setup().get();
        android.preference.PreferenceFragment fragment = (android.preference.PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        ((android.preference.ListPreference) fragment.findPreference("vehicle_type")).setValue("M");
        await(() -> activity.regionManager.getCurrentRegion() != before && activity.regionManager.getCurrentRegion().isLoaded());
        // an hour at a lot with motorcycle rates costs its motorcycle hour, elsewhere the car's
        int motorcycleLots = 0;
        for (Parkable parkable : activity.regionManager.getCurrentRegion().getParkables()) {
            JsonObject rates = server.store.find("lots", "id", parkable.id).getAsJsonObject("rates");
            motorcycleLots += rates.has("motorcycle") ? 1 : 0;
            // A lot's first tier comes from its motorcycle rates when it has them, otherwise from
            // its main rates.
            JsonObject priced = rates.has("motorcycle") ? rates.getAsJsonObject("motorcycle") : rates;
            assertEquals(priced.getAsJsonArray("tiers").get(0).getAsJsonObject().get("price").getAsDouble(), parkable.getRate(), 0.001);
        }
        // At least one lot has motorcycle rates, so the motorcycle case is exercised.
        assertTrue(motorcycleLots > 0);
    }

    @Test
    public void aFailedFetchIsReportedAndRetried() {
        // the map opens where it was left, with the server out of reach
        PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("last_known_lat", (float) DOWNTOWN.latitude)
                .putFloat("last_known_lon", (float) DOWNTOWN.longitude).commit();
        // The server is stopped before the screen launches, so the first fetch fails.
        server.stop();
        locate(DOWNTOWN);
        MainActivity activity = MapScreen.launch();
        await(() -> app.getString(R.string.data_connection_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        Region<?> failed = activity.regionManager.getCurrentRegion();
        // The failed region is not loaded and no marker is shown.
        assertTrue(!failed.isLoaded());
        assertTrue(Parkable.visibleMarkers.isEmpty());
        // ten seconds on (the app stamps its fetches with the wall clock), the same region is asked for again
        server = StubServer.start();
        // Moves the region's fetch stamp back by RETRY_TIME so the region is due for another
        // fetch.
        failed.updateRegionLastFetchTime(failed.getLastFetchTime() - ParkableCollection.RETRY_TIME);
        // Eleven seconds passes the ten-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> activity.regionManager.getCurrentRegion().isLoaded() && !Parkable.visibleMarkers.isEmpty());
        // The region fetched again has the same southwest corner.
        assertEquals(failed.getSw(), activity.regionManager.getCurrentRegion().getSw());
    }

    /** A finger drag on the map by (dx, dy) pixels. */
    static void dragMap(MainActivity activity, float dx, float dy) {
        MapView mapView = findMapView(activity.getSupportFragmentManager().findFragmentById(R.id.map).getView());
        // The drag starts at the map's centre.
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, 10 ms apart, each adding a fifth of the offset; for dx 150 the x values are
        // +30, +60, +90, +120 and +150. The up event follows at 60 ms.
        for (int i = 1; i <= 5; i++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void atLowZoomTheStreetsLayerShowsTheMeteredAreas() {
        MainActivity activity = start(new LatLng(32.7799, -96.8059));
        // Layer 3 is the street layer, set directly.
        activity.onLayerSelected(3);
        await(() -> activity.regionManager.getCurrentRegion().isLoaded() && !activity.mapView.getPolylines().isEmpty());
        activity.mapView.animateCamera(CameraUpdateFactory.zoomTo(12));
        // At zoom 12 the zoom is too low: a single metered-area polygon replaces the lines.
        await(() -> !activity.isZoomSufficient() && MeteredAreaOverlay.polygons.size() == 1);
        // the street lines are gone with the zoom
        assertTrue(activity.mapView.getPolylines().isEmpty());
        // the coverage of the city's blocks: every block lies inside it
        List<LatLng> coverage = MeteredAreaOverlay.polygons.get(0).getPoints();
        // Builds the bounding box of the polygon's corners; every point of every block must lie in
        // that box.
        LatLngBounds.Builder area = LatLngBounds.builder();
        for (LatLng corner : coverage) {
            area.include(corner);
        }
        for (JsonElement block : server.store.list("blocks")) {
            for (JsonElement point : block.getAsJsonObject().getAsJsonArray("polyline")) {
                assertTrue(area.build().contains(new LatLng(point.getAsJsonArray().get(0).getAsDouble(), point.getAsJsonArray().get(1).getAsDouble())));
            }
        }
        // The one metered area is named "Dallas, TX".
        assertEquals("Dallas, TX", MeteredAreaOverlay.meteredAreas.get(0).name);
        // zoomed in again, the blocks take its place
        activity.mapView.animateCamera(CameraUpdateFactory.zoomTo(16.5f));
        // At zoom 16.5 the zoom is sufficient again and the polygons are removed.
        await(() -> activity.isZoomSufficient() && MeteredAreaOverlay.polygons.isEmpty());
        // each street line is drawn once
        await(() -> activity.regionManager.getCurrentRegion().isLoaded() && !activity.mapView.getPolylines().isEmpty());
        Set<String> lines = new TreeSet<>();
        for (Polyline line : activity.mapView.getPolylines()) {
            lines.add(line.getPoints().toString());
        }
        // Equal sizes mean no line is drawn twice with the same points.
        assertEquals(activity.mapView.getPolylines().size(), lines.size());
    }

    @Test
    public void theListButtonListsTheLotsByPriceAndTheSortOrdersThemByDistance() {
        MainActivity activity = start(DOWNTOWN);
        activity.rightButton.performClick();
        await(() -> activity.resultsFragment.binding != null && activity.resultsFragment.binding.recyclerView.getChildCount() > 0);
        // Distance from the device's location, with the map centre passed as well.
        ToDoubleFunction<Parkable> distance = lot -> lot.getDistance(activity.fetchCurrentLocation(), activity.center);
        // By default the list is ordered by rate and not by distance, so a change of sort shows.
        assertTrue(ordered(rows(activity), Parkable::getRate));
        assertTrue(!ordered(rows(activity), distance));
        // sorted by distance
        activity.toolbar.getMenu().performIdentifierAction(R.id.sort, 0);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sort_by_distance) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sort_by_distance).performClick();
        // After picking sort by distance, the rows follow distance.
        await(() -> ordered(rows(activity), distance));
        // 2 hours in the rate box fetches the lots again: the spinner shows meanwhile, then the list again
        View loading = activity.findViewById(R.id.parkings_loading);
        activity.rateBox.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The spinner shows at once; then the list returns, still sorted by distance.
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(() -> loading.getVisibility() == View.GONE && activity.resultsFragment.binding.recyclerView.isShown());
        assertTrue(ordered(rows(activity), distance));
        // where there is no lot, the list says so
        activity.mapView.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(32.805, -96.770)));
        await(() -> activity.findViewById(R.id.parkings_not_found).isShown());
    }

    @Test
    public void theSortDialogOpenWhenTheScreenIsRebuiltClosesWithoutACrash() {
        MainActivity activity = start(DOWNTOWN);
        activity.rightButton.performClick();
        await(() -> activity.resultsFragment.binding != null && activity.resultsFragment.binding.recyclerView.getChildCount() > 0);
        activity.toolbar.getMenu().performIdentifierAction(R.id.sort, 0);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // a configuration change rebuilds the screen and the dialog with it
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild the latest dialog is not showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** The lots the list shows, top to bottom (scrolling down row by row). */
    static List<Parkable> rows(MainActivity activity) {
        List<Parkable> shown = new ArrayList<>();
        RecyclerView rows = activity.resultsFragment.binding.recyclerView;
        // Scrolls to each row and idles so its holder is laid out before reading its name.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            CharSequence name = ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText();
            // Every lot whose name equals the row's is added, so lots sharing a name all appear
            // for that row.
            for (Object lot : activity.resultsFragment.parkings) {
                if (((Parkable) lot).name.contentEquals(name)) {
                    shown.add((Parkable) lot);
                }
            }
        }
        // Leaves the list scrolled back to the top.
        rows.scrollToPosition(0);
        return shown;
    }

    /** The lots to reserve first, then the others, each in the order of the key. */
    static boolean ordered(List<Parkable> lots, ToDoubleFunction<Parkable> key) {
        for (int i = 1; i < lots.size(); i++) {
            Parkable before = lots.get(i - 1);
            Parkable lot = lots.get(i);
            // When reservability differs, the pair is out of order if the later lot is reservable;
            // otherwise it is out of order if the key drops. For example rates 3 then 2, both
            // reservable, fail.
            if (before.isReservable() != lot.isReservable() ? lot.isReservable() : key.applyAsDouble(before) > key.applyAsDouble(lot)) {
                return false;
            }
        }
        // A list with fewer than two lots counts as not ordered.
        return lots.size() > 1;
    }

    @Test
    public void theMapFollowsTheDeviceUntilDraggedAndTheCompassTurnsIt() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A gravity sensor and a magnetic field sensor are added before the activity starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        MainActivity activity = start(DOWNTOWN);
        // follow mode: the camera goes where the device goes
        LatLng next = new LatLng(32.7790, -96.8000);
        // Idles six seconds so the next fix is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        locate(next);
        await(() -> activity.mapView.getCameraPosition().target.equals(next));
        // a drag ends it
        dragMap(activity, 150, 0);
        await(() -> !activity.mapView.getCameraPosition().target.equals(next));
        LatLng dragged = activity.mapView.getCameraPosition().target;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        locate(DOWNTOWN);
        shadowOf(Looper.getMainLooper()).idle();
        // After the drag a new location no longer moves the camera.
        assertEquals(dragged, activity.mapView.getCameraPosition().target);
        // the location button centres on the device again
        activity.findViewById(R.id.location_wrapper).performClick();
        await(() -> activity.mapView.getCameraPosition().target.equals(DOWNTOWN));
        // pressed again there, it turns the compass on: the map tilts and turns with the heading
        activity.findViewById(R.id.location_wrapper).performClick();
        // The second press selects the location button.
        assertTrue(activity.locationBtn.isSelected());
        // Twenty pairs of gravity and field readings are sent.
        for (int i = 0; i < 20; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_GRAVITY)).setValues(new float[] {0f, 0f, 9.8f}).build());
            // the horizontal field points along the device's x axis: the device heads west
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {30f, 0f, -40f}).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With the compass on, the camera tilts 45 degrees and its bearing is 270 within one
        // degree.
        assertEquals(45f, activity.mapView.getCameraPosition().tilt, 0.01f);
        assertEquals(270f, activity.mapView.getCameraPosition().bearing, 1f);
        // and pressed once more, off
        activity.findViewById(R.id.location_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third press puts tilt and bearing back to 0.
        assertEquals(0f, activity.mapView.getCameraPosition().tilt, 0.01f);
        assertEquals(0f, activity.mapView.getCameraPosition().bearing, 0.01f);
    }

    @Test
    public void inInternalModeAMarkerOpensTheUpdateScreenAndALongPressAddsALot() {
        // a staff member flagging the street blocks checked on Monday to Thursday mornings
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("user_logged_in", true).putBoolean("is_staff", true)
                .putBoolean("user_internal_mode", true).putBoolean("user_flagging_mode", true).putInt("slider_position", 3)
                .putBoolean("facility_layer", false).putBoolean("meter_layer", true).commit();
        // Flagging uses a custom time taken from a string resource.
        AppSettings.flagModeCustom = true;
        AppSettings.flagModeCustomTime = app.getString(R.string.mon_thu_6am_12pm);
        MainActivity activity = start(new LatLng(32.7799, -96.8059));
        activity.mapView.animateCamera(CameraUpdateFactory.zoomTo(16.5f));
        // Waits until some visible marker stands for a Meter.
        await(() -> {
            for (Parkable parkable : Parkable.visibleMarkers.values()) {
                if (parkable instanceof Meter) {
                    return true;
                }
            }
            return false;
        });
        Marker marker = null;
        // Keeps the last Meter marker in the map's order.
        for (Marker candidate : activity.mapView.getMarkers()) {
            if (Parkable.visibleMarkers.get(candidate.getId()) instanceof Meter) {
                marker = candidate;
            }
        }
        Meter block = (Meter) Parkable.visibleMarkers.get(marker.getId());
        assertEquals("700", block.id);
        // In internal mode a tap on the marker opens the update screen for a result with request
        // code 4 and the id in the "space" bundle.
        tapMarker(activity, marker);
        ShadowActivity.IntentForResult update = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpdateActivity.class.getName(), update.intent.getComponent().getClassName());
        assertEquals(4, update.requestCode);
        assertEquals("700", update.intent.getBundleExtra("space").getString("id"));
        // Removes the next recorded start, so the later peek only sees starts made after it.
        shadowOf(activity).getNextStartedActivity();
        // Clears the selection before the long press.
        activity.selectedParkableManager.reset(true);

        MapView mapView = findMapView(activity.getSupportFragmentManager().findFragmentById(R.id.map).getView());
        LatLng point = new LatLng(32.7800, -96.8080);
        android.graphics.Point p = activity.mapView.getProjection().toScreenLocation(point);
        long now = SystemClock.uptimeMillis();
        // A down, one second of idling, and an up 1000 ms later make a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // The long press shows the add-lot panel and centres the camera on the point within 1e-4
        // degrees.
        await(() -> activity.addLotPanel.getVisibility() == View.VISIBLE);
        await(() -> Math.abs(activity.mapView.getCameraPosition().target.latitude - point.latitude) < 1e-4);
        // the lot is added at the map's centre, with the address found there
        activity.addLotBtn.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddLotActivity.class.getName(), add.getComponent().getClassName());
        // the stand-in's reverse geocoding answers with the address of the lot nearest the point
        JsonObject nearest = null;
        float[] distance = new float[1];
        float best = Float.MAX_VALUE;
        LatLng centre = activity.mapView.getCameraPosition().target;
        // Finds the seeded lot nearest the camera centre.
        for (JsonElement element : server.store.list("lots")) {
            Location.distanceBetween(centre.latitude, centre.longitude, position(element.getAsJsonObject()).latitude,
                    position(element.getAsJsonObject()).longitude, distance);
            if (distance[0] < best) {
                best = distance[0];
                nearest = element.getAsJsonObject();
            }
        }
        // The address passed to the add screen starts with that lot's street, and the position is
        // the camera centre.
        assertTrue(add.getStringExtra("formatted_address").startsWith(nearest.getAsJsonObject("address").get("street").getAsString()));
        assertEquals(centre, add.getParcelableExtra("latLngData"));
    }
}
