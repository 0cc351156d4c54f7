/*
 * Unit and Robolectric tests for facility parking data: how a FacilitiesCollection colours lots by
 * price, how it merges lots whose map markers overlap, how a loaded map region is replaced once
 * its data goes stale, and how MeterParser treats a block whose occupancy bucket is zero. The two
 * static helpers build the inputs: lot makes a minimal open Facility, and collection makes a fresh
 * FacilitiesCollection taken from a Region. The collection tests call the ranking and collision
 * methods directly on hand-built ParkableItem lists. The region test instead runs the map screen
 * against the stub server.
 */
package com.melnerio.consumer.beans.parkable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MapScreen;
import com.melnerio.consumer.beans.ParkableItem;
import com.melnerio.consumer.beans.facility.FacilitiesCollection;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.meter.MeterParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ParkableCollectionTest {

    /**
     * Builds an open facility with calculatedRates set, so it takes part in price ranking. A
     * reservable lot gets exactly one TransactionApi in its reservations list, which is what the
     * collision test uses to make a lot reservable.
     */
    static Facility lot(String id, float rate, double lat, double lng, boolean reservable) {
        Facility facility = new Facility();
        facility.id = id;
        facility.rate = rate;
        facility.isOpen = 1;
        facility.calculatedRates = 1;
        facility.pos = new LatLng(lat, lng);
        if (reservable) {
            facility.reservations.add(new Parkable.TransactionApi());
        }
        return facility;
    }

    /**
     * Each call constructs a new Region spanning (0,0) to (1,1), with null as its first argument,
     * and returns that region's FacilitiesCollection.
     */
    static FacilitiesCollection collection() {
        return new Region<>(null, new LatLng(0, 0), new LatLng(1, 1), FacilitiesCollection.class).getParkablesCollection();
    }

    @Test
    public void lotsAreColouredByPriceQuartile() {
        // This is a static assignment, and the test never sets it back.
        AppSettings.facilityLayer = true;
        List<ParkableItem<Facility>> items = new ArrayList<>();
        // eight lots priced 8, 7, ... 1: the cheapest quarter green, the middle half orange, the dearest quarter red
        for (int i = 0; i < 8; i++) {
            // Lot i costs 8 - i, so list index 0 holds the dearest lot (8) and index 7 the
            // cheapest (1). Latitudes are 0.01 degrees apart, which is 1000 px at 1e-5 degrees per
            // pixel, so no two lots overlap.
            items.add(new ParkableItem<>(lot("f" + i, 8 - i, 32.78 + i * 0.01, -96.8, false), 1e-5));
        }
        // a closed lot takes no part in the ranking
        Facility closed = lot("closed", 0.5f, 32.7, -96.8, false);
        closed.isOpen = 0;
        items.add(new ParkableItem<>(closed, 1e-5));
        // With eight ranked lots, each quarter holds two. Prices 8 and 7 come out red, 6 to 3
        // orange, and 2 and 1 green. The closed lot, though cheapest at 0.5, does not shift these
        // bounds.
        collection().calculateRatesItems(items);
        Parkable.Color[] expected = {Parkable.Color.Red, Parkable.Color.Red, Parkable.Color.Orange, Parkable.Color.Orange,
            Parkable.Color.Orange, Parkable.Color.Orange, Parkable.Color.Green, Parkable.Color.Green};
        for (int i = 0; i < 8; i++) {
            assertEquals("lot at " + (8 - i), expected[i], items.get(i).parking.getColor());
            assertEquals(expected[i], items.get(i).parking.getMarkerColor("facility", false));
        }
        // A closed lot's marker is gray even though its price is the lowest of all.
        assertEquals(Parkable.Color.Gray, closed.getMarkerColor("facility", false));
    }

    @Test
    public void overlappingLotsCollapseIntoTheCheapestOrTheReservableOne() {
        FacilitiesCollection collection = collection();
        double degreesPerPixel = 1e-5;
        // 10 px apart: the markers overlap; 500 px away: alone
        List<ParkableItem<Facility>> items = new ArrayList<>();
        // At 1e-5 degrees per pixel, 0.0001 degrees of longitude is 10 px, and 0.005 degrees of
        // latitude is 500 px.
        items.add(new ParkableItem<>(lot("cheap", 2, 32.78, -96.80, false), degreesPerPixel));
        items.add(new ParkableItem<>(lot("dear", 9, 32.78, -96.8001, false), degreesPerPixel));
        items.add(new ParkableItem<>(lot("alone", 5, 32.785, -96.80, false), degreesPerPixel));
        // markOverlappingItems runs first and fills the collisions lists. cullCollisions then sets
        // shouldShow: the cheaper lot stays visible and holds the dearer one in its collisions.
        collection.markOverlappingItems(items);
        collection.cullCollisions(items);
        assertTrue(items.get(0).shouldShow);
        assertFalse(items.get(1).shouldShow);
        assertTrue(items.get(2).shouldShow);
        assertEquals(items.get(1), items.get(0).collisions.get(0));
        assertTrue(items.get(2).collisions.isEmpty());

        // a reservable lot collects the overlapping lot that is not, whatever it costs
        List<ParkableItem<Facility>> withReservable = new ArrayList<>();
        withReservable.add(new ParkableItem<>(lot("cheap", 2, 32.78, -96.80, false), degreesPerPixel));
        withReservable.add(new ParkableItem<>(lot("reservable", 9, 32.78, -96.8001, true), degreesPerPixel));
        // The same collection is reused with a fresh list. Here the reservable lot stays visible
        // even though it costs 9 against 2.
        collection.markOverlappingItems(withReservable);
        collection.cullCollisions(withReservable);
        assertTrue(withReservable.get(1).shouldShow);
        assertFalse(withReservable.get(0).shouldShow);
    }

    @Test
    public void aRegionIsFetchedAgainOnceItsDataIsAMinuteOld() {
        // The finally block closes the map screen and stops the server even when an assertion
        // fails.
        StubServer server = StubServer.start();
        try {
            MapScreen.prepare();
            MainActivity activity = MapScreen.start(new LatLng(32.7810, -96.8075));
            Region<?> first = activity.regionManager.getCurrentRegion();
            // Thirty seconds of main-looper time must leave the same Region in place and not
            // stale.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertTrue(activity.regionManager.getCurrentRegion() == first && !first.stale());
            // a minute goes by: the app stamps its data with the wall clock
            for (Parkable parkable : first.getParkables()) {
                // Both the per-parkable stamps and the region's own stamp are backdated by
                // STALE_TIME, so stale() turns true without the test waiting a real minute.
                parkable.markerFetchTime -= ParkableCollection.STALE_TIME;
            }
            first.updateRegionLastFetchTime(first.getLastFetchTime() - ParkableCollection.STALE_TIME);
            assertTrue(first.stale());
            // Another 31 seconds lets the scheduled refresh run. The replacement region must have
            // the same south-west corner and the same number of parkables, meaning the same area
            // was fetched again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            MapScreen.await(() -> activity.regionManager.getCurrentRegion() != first && activity.regionManager.getCurrentRegion().isLoaded());
            assertEquals(first.getSw(), activity.regionManager.getCurrentRegion().getSw());
            assertEquals(first.getParkables().size(), activity.regionManager.getCurrentRegion().getParkables().size());
        } finally {
            MapScreen.finish();
            server.stop();
        }
    }

    @Test
    public void aBlockWithAnOccupancyBucketOfZeroIsKept() {
        // One block with bucket 0, an encoded polyline and one empty segment. parseMeters returns
        // 0 here and still adds one Meter, so a zero bucket does not drop the block.
        JsonObject blocks = JsonParser.parseString("{\"result\": [{\"name\": \"1000 block Main St\", \"currency\": \"$\","
            + " \"address\": \"1000-1099 Main St\", \"bucket\": 0, \"polyline\": \"_p~iF~ps|U_ulLnnqC\", \"segments\": [{}]}]}").getAsJsonObject();
        List<Meter> meters = new ArrayList<>();
        assertEquals(0, new MeterParser().parseMeters(blocks, meters));
        assertEquals(1, meters.size());
    }
}
