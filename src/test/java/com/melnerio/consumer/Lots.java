/*
 * Builds the state the reservation tests need without going through the app's screens. facility
 * and meter take seed records from the Store, reshape them into the server's list JSON, and run
 * the app's own parsers so the tests get real beans. signIn writes a user to preferences.
 * startMain calls signIn, fakes a granted GPS fix and boots MainActivity. waitFor, textViews and
 * texts let tests wait on the resulting views and read them.
 */
package com.melnerio.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityParser;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.meter.MeterParser;
import com.melnerio.consumer.utils.LocationTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;

/**
 * Test helpers of the reserve jobs: a seed lot or street block as the app reads it from the server, a signed-in user,
 * the main screen at a device location, view walks and waits.
 */
public final class Lots {
    private Lots() {
    }

    /** The seed lot in the shape of the server's lot list, read by the app's own FacilityParser. */
    public static Facility facility(Store store, String id) {
        // The seed lot is looked up by its id field. The fields below are renamed or derived to
        // match what FacilityParser reads.
        JsonObject lot = store.find("lots", "id", id);
        JsonObject json = new JsonObject();
        for (String field : new String[] {"id", "name", "currency", "operator", "type", "format", "note", "amenities", "phones", "reviews"}) {
            json.add(field, lot.get(field));
        }
        json.add("navigationAddress", lot.get("address"));
        JsonObject point = new JsonObject();
        JsonArray coordinates = new JsonArray();
        // Longitude goes first, as in GeoJSON point coordinates.
        coordinates.add(lot.get("lng"));
        coordinates.add(lot.get("lat"));
        point.add("coordinates", coordinates);
        json.add("point", point);
        // Distance and opening state are fixed values, not computed from the device location or
        // the hours.
        json.addProperty("distance", 0);
        json.addProperty("isOpen", true);
        int total = lot.get("spaces_total").getAsInt();
        JsonObject occupancy = new JsonObject();
        occupancy.addProperty("available", lot.get("available").getAsInt());
        // Percentage occupied, using integer division: 40 spaces with 7 available gives 100 * 33 /
        // 40 = 82. spaces_total must not be zero.
        occupancy.addProperty("pct", 100 * (total - lot.get("available").getAsInt()) / total);
        json.add("occupancy", occupancy);
        JsonArray hours = new JsonArray();
        for (JsonElement rule : lot.getAsJsonArray("hours")) {
            // Each hours rule becomes one line. For example, open 06:00 and close 22:00 gives
            // Daily: 06:00-22:00.
            hours.add("Daily: " + Store.string(rule.getAsJsonObject(), "open") + "-" + Store.string(rule.getAsJsonObject(), "close"));
        }
        json.add("hrs", hours);
        JsonArray card = new JsonArray();
        for (JsonElement tier : lot.getAsJsonObject("rates").getAsJsonArray("tiers")) {
            // Each price tier becomes a rate card line in US format. For example, 60 minutes at
            // 2.5 with currency $ gives Up to 60 min: $2.50.
            card.add(String.format(java.util.Locale.US, "Up to %d min: %s%.2f", tier.getAsJsonObject().get("minutes").getAsInt(),
                    Store.string(lot, "currency"), tier.getAsJsonObject().get("price").getAsDouble()));
        }
        json.add("rateCard", card);
        JsonArray thumbs = new JsonArray();
        JsonArray photos = new JsonArray();
        // Each photo object goes into photos whole, and its thumb goes into photoThumbs in the
        // same order.
        for (JsonElement photo : lot.getAsJsonArray("photos")) {
            thumbs.add(photo.getAsJsonObject().get("thumb"));
            photos.add(photo);
        }
        json.add("photoThumbs", thumbs);
        json.add("photos", photos);
        json.add("pmtTypes", lot.get("payment_types"));
        json.addProperty("reviewCount", lot.getAsJsonArray("reviews").size());
        // The review score is a constant whatever the seed reviews say; only the count follows
        // them.
        json.addProperty("reviewScore", 4);
        JsonArray reservations = new JsonArray();
        // A reservation link is added only when the lot has at least one product; otherwise
        // reservations stays an empty array.
        if (lot.has("products") && lot.getAsJsonArray("products").size() > 0) {
            JsonObject link = new JsonObject();
            link.addProperty("source", "MelneRio");
            link.addProperty("link", "https://localhost/reserve/" + id);
            reservations.add(link);
        }
        json.add("reservations", reservations);
        JsonArray result = new JsonArray();
        result.add(json);
        JsonObject root = new JsonObject();
        root.add("result", result);
        List<Facility> facilities = new ArrayList<>();
        new FacilityParser().parseFacilities(root, facilities);
        // The wrapper holds one lot, so the first parsed facility is that lot. If the parser added
        // none, get(0) throws.
        return facilities.get(0);
    }

    /**
     * Signs the seed user in as the sign-in screen leaves it; unless emailConfirmed, the app learns the rest of the
     * account (confirmation, card) from the server.
     */
    public static void signIn(Store store, String email, boolean emailConfirmed) {
        // Password and token come from the seed account, so server calls made as this user match
        // it.
        JsonObject account = store.userByEmail(email);
        User user = new User();
        user.email = email;
        user.password = Store.string(account, "password");
        user.token = Store.string(account, "token");
        user.loggedIn = true;
        user.emailConfirmed = emailConfirmed;
        // Card details are copied only for a confirmed account.
        if (emailConfirmed) {
            user.cardNumber = Store.string(account, "card_number");
            user.cardName = Store.string(account, "card_name");
        }
        // This must run before the activity is built, which is why startMain calls signIn first.
        user.saveToPreferences();
    }

    /** The main screen of a signed-in user at a known device location in Dallas; the caller closes it. */
    public static ActivityController<MainActivity> startMain(Store store) throws InterruptedException {
        return startMain(store, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static ActivityController<MainActivity> startMain(Store store, Intent intent) throws InterruptedException {
        // The seed driver is always signed in with a confirmed email, so callers that pass their
        // own intent still get a signed-in screen.
        signIn(store, "driver@example.com", true);
        Context context = RuntimeEnvironment.getApplication();
        // Static tracker state and the main screen instance would otherwise carry over from an
        // earlier test in the same JVM.
        LocationTracker.started = false;
        LocationTracker.lastLocation = null;
        LocationTracker.locationRequest = null;
        MainActivity.instance = null;
        // Location permissions are granted before the activity is built, so it starts with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(32.7810);
        location.setLongitude(-96.8075);
        location.setTime(System.currentTimeMillis());
        // Both clocks are stamped now, so the simulated fix carries a current age on either time
        // base.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        // setup takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // Waits up to five seconds for the map to show the device location. On timeout the
        // controller is still returned, because waitFor does not fail.
        waitFor(() -> main.mapView != null && main.mapView.isMyLocationEnabled(), 5000);
        return controller;
    }

    /** The seed street block in the shape of the server's block list, read by the app's own MeterParser. */
    public static Meter meter(Store store, String blockId) {
        // The seed block is looked up by its blockID. The copied fields keep their names.
        JsonObject block = store.find("blocks", "blockID", blockId);
        JsonObject json = new JsonObject();
        for (String field : new String[] {"blockID", "name", "currency", "operator", "address", "m_type", "pmtTypes", "amenities"}) {
            json.add(field, block.get(field));
        }
        // Point lists become encoded polyline strings, for the block and for each segment.
        json.addProperty("polyline", encode(block.getAsJsonArray("polyline")));
        json.add("photoThumbs", new JsonArray());
        JsonArray segments = new JsonArray();
        for (JsonElement element : block.getAsJsonArray("segments")) {
            JsonObject segment = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String field : new String[] {"segmentID", "side", "rateCards", "structuredRates", "paymentIDs"}) {
                out.add(field, segment.get(field));
            }
            out.addProperty("polyline", encode(segment.getAsJsonArray("polyline")));
            out.addProperty("isOpen", true);
            segments.add(out);
        }
        json.add("segments", segments);
        JsonArray result = new JsonArray();
        result.add(json);
        JsonObject root = new JsonObject();
        root.add("result", result);
        List<Meter> meters = new ArrayList<>();
        new MeterParser().parseMeters(root, meters);
        // As in facility, the single wrapped block is the first parsed meter.
        return meters.get(0);
    }

    /** Google's encoded polyline of [lat, lng] points. */
    private static String encode(JsonArray points) {
        StringBuilder out = new StringBuilder();
        // Each point after the first is stored as its difference from the previous point, scaled
        // to five decimal places.
        long lastLat = 0;
        long lastLng = 0;
        for (JsonElement element : points) {
            long lat = Math.round(element.getAsJsonArray().get(0).getAsDouble() * 1e5);
            long lng = Math.round(element.getAsJsonArray().get(1).getAsDouble() * 1e5);
            for (long value : new long[] {lat - lastLat, lng - lastLng}) {
                // Zigzag step: the value is doubled and negatives are bit-inverted, so -1 gives 1
                // and 5 gives 10, and the low bit carries the sign.
                value = value < 0 ? ~(value << 1) : value << 1;
                // Emits five bits at a time, low bits first. 0x20 marks that more chunks follow,
                // and 63 shifts each chunk into printable characters. For example, 100 doubles to
                // 200, which gives 'g' (63 + 32 + 8) and then 'E' (63 + 6).
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    /** Idles the main looper until the condition holds, for at most the given milliseconds. */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while means that even with zero millis the looper is idled and the condition
        // checked once. Between checks the thread sleeps 20 ms so work on other threads can post
        // to the looper.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // On timeout the method returns normally after one last idle, so callers must assert the
        // condition themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text views of the tree. */
    public static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        // A hidden or gone view is dropped along with its whole subtree; only each view's own
        // visibility flag is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Texts of the textViews result in tree order, empty strings included.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(root)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
