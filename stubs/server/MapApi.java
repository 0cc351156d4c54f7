/* Part of the stand-in for the app's server (see StubServer): the map endpoints - lots (priced for the entry time,
   duration and vehicle type, with the notices of their area) and street blocks in a bounding box, one lot by id,
   destinations (popular places, or the parking nearest a box), the metered-area coverage of the www host, and
   Google's geocoding (maps.google.com and maps.googleapis.com point at this machine in the test JVM). Every answer
   is computed from the store. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class MapApi {
    static final String ENTRY = "yyyy-MM-dd'T'HH:mm'Z'";
    static final String[] DAYS = {"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private MapApi() {
    }

    public static void register(StubServer server) {
        server.route("GET", "lots", MapApi::lots)
            .route("GET", "lot", MapApi::lot)
            .route("GET", "blocks", MapApi::blocks)
            .route("GET", "destination", MapApi::destination)
            .route("GET", "street_geometry", MapApi::streetGeometry)
            .route("GET", "maps/api/geocode/json", MapApi::geocode);
    }

    /** "a|b|c|d" as four numbers. */
    static double[] box(String text) {
        String[] parts = text.split("\\|");
        double[] values = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Double.parseDouble(parts[i]);
        }
        return values;
    }

    static boolean inBox(double lat, double lng, double swLat, double swLng, double neLat, double neLng) {
        return lat >= swLat && lat <= neLat && lng >= swLng && lng <= neLng;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
            * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google's encoded polyline format, as Parkable.decodePolyLine reads it. */
    static String encode(JsonArray points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (JsonElement element : points) {
            JsonArray point = element.getAsJsonArray();
            long lat = Math.round(point.get(0).getAsDouble() * 1e5);
            long lng = Math.round(point.get(1).getAsDouble() * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    static JsonArray lngLat(double lat, double lng) {
        JsonArray point = new JsonArray();
        point.add(lng);
        point.add(lat);
        return point;
    }

    static TimeZone zone(Store store) {
        return TimeZone.getTimeZone(Store.string(store.data.getAsJsonObject("city"), "zone"));
    }

    /** The entry time of the request (now when absent) in the city's zone. */
    static Calendar entry(Call call) {
        Date date = Store.parse(ENTRY, call.param("entry"), Store.UTC);
        Calendar calendar = Calendar.getInstance(zone(call.store), Locale.US);
        calendar.setTime(date != null ? date : new Date());
        return calendar;
    }

    static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Whether a rule with dow_start..dow_end (1 = Monday .. 7 = Sunday) and from..to minutes covers the time. */
    static boolean covers(JsonObject rule, String from, String to, Calendar time) {
        int dow = (time.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int minute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        return dow >= rule.get("dow_start").getAsInt() && dow <= rule.get("dow_end").getAsInt()
            && minute >= minutes(Store.string(rule, from)) && minute < minutes(Store.string(rule, to));
    }

    /** The price of parking the given minutes at a lot: the first tier that covers them, else the daily maximum a day. */
    static double price(JsonObject rates, int duration) {
        for (JsonElement tier : rates.getAsJsonArray("tiers")) {
            if (tier.getAsJsonObject().get("minutes").getAsInt() >= duration) {
                return tier.getAsJsonObject().get("price").getAsDouble();
            }
        }
        return rates.get("daily_max").getAsDouble() * Math.ceil(duration / 1440.0d);
    }

    /** A lot as /lots answers it, priced for the request. */
    static JsonObject lotJson(JsonObject lot, Call call, double fromLat, double fromLng) {
        JsonObject json = new JsonObject();
        for (String field : new String[] {"id", "name", "currency", "operator", "type", "format", "note", "amenities",
            "phones", "flag_for_street_team"}) {
            json.add(field, lot.get(field));
        }
        double lat = lot.get("lat").getAsDouble();
        double lng = lot.get("lng").getAsDouble();
        JsonObject address = lot.getAsJsonObject("address");
        json.add("navigationAddress", address);
        JsonObject building = new JsonObject();
        building.add("street", address.get("street"));
        json.add("buildingAddress", building);
        JsonObject point = new JsonObject();
        point.add("coordinates", lngLat(lat, lng));
        json.add("point", point);
        JsonArray ring = lot.getAsJsonArray("polygon").deepCopy();
        ring.add(ring.get(0));
        json.addProperty("polygon", encode(ring));
        json.addProperty("distance", Math.round(meters(fromLat, fromLng, lat, lng)));

        Calendar entry = entry(call);
        boolean open = false;
        JsonArray hours = new JsonArray();
        for (JsonElement element : lot.getAsJsonArray("hours")) {
            JsonObject rule = element.getAsJsonObject();
            open |= covers(rule, "open", "close", entry);
            hours.add(DAYS[rule.get("dow_start").getAsInt() % 7 + 1] + "-" + DAYS[rule.get("dow_end").getAsInt() % 7 + 1]
                + " " + Store.string(rule, "open") + "-" + Store.string(rule, "close"));
        }
        json.addProperty("isOpen", open);
        json.add("hrs", hours);

        int total = lot.get("spaces_total").getAsInt();
        int available = Math.min(total, lot.get("available").getAsInt());
        JsonObject occupancy = new JsonObject();
        occupancy.addProperty("available", available);
        occupancy.addProperty("pct", total == 0 ? 100 : Math.round(100.0f * (total - available) / total));
        json.add("occupancy", occupancy);
        json.addProperty("spacesTotal", total);

        JsonObject rates = lot.getAsJsonObject("rates");
        JsonObject rate = new JsonObject();
        // a motorcycle (M) or oversized vehicle (O) pays the lot's rates for it, where the lot has them
        String vehicle = "M".equals(call.param("rate_request")) ? "motorcycle" : "O".equals(call.param("rate_request")) ? "oversized" : "";
        if ("L".equals(call.param("rate_request"))) {
            rate.addProperty("rateCost", rates.get("monthly").getAsDouble());
            rate.addProperty("rateType", "L");
        } else if (rates.has(vehicle)) {
            rate.addProperty("rateCost", price(rates.getAsJsonObject(vehicle), Integer.parseInt(call.param("duration", "60"))));
            rate.addProperty("rateType", call.param("rate_request"));
        } else {
            rate.addProperty("rateCost", price(rates, Integer.parseInt(call.param("duration", "60"))));
            rate.addProperty("rateType", "B");
        }
        JsonArray calculated = new JsonArray();
        calculated.add(rate);
        json.add("calculatedRates", calculated);
        JsonArray card = new JsonArray();
        for (JsonElement tier : rates.getAsJsonArray("tiers")) {
            JsonObject t = tier.getAsJsonObject();
            card.add(String.format(Locale.US, "Up to %d min: %s%.2f", t.get("minutes").getAsInt(),
                Store.string(lot, "currency"), t.get("price").getAsDouble()));
        }
        json.add("rateCard", card);

        JsonArray thumbs = new JsonArray();
        JsonArray photos = new JsonArray();
        for (JsonElement element : lot.getAsJsonArray("photos")) {
            thumbs.add(element.getAsJsonObject().get("thumb"));
            JsonObject photo = new JsonObject();
            photo.add("medium", element.getAsJsonObject().get("medium"));
            photos.add(photo);
        }
        json.add("photoThumbs", thumbs);
        json.add("photos", photos);
        json.add("pmtTypes", lot.get("payment_types"));

        JsonArray reviews = lot.has("reviews") ? lot.getAsJsonArray("reviews") : new JsonArray();
        int stars = 0;
        for (JsonElement review : reviews) {
            stars += review.getAsJsonObject().get("stars").getAsInt();
        }
        json.addProperty("reviewCount", reviews.size());
        json.addProperty("reviewScore", reviews.size() == 0 ? 0 : Math.round((float) stars / reviews.size()));
        json.add("reviews", reviews);

        JsonArray reservations = new JsonArray();
        if (lot.has("products") && lot.getAsJsonArray("products").size() > 0) {
            JsonObject link = new JsonObject();
            link.addProperty("source", "MelneRio");
            link.addProperty("link", "https://localhost/reserve/" + Store.string(lot, "id"));
            reservations.add(link);
        }
        json.add("reservations", reservations);
        JsonArray peps = new JsonArray();
        for (JsonElement entrance : lot.getAsJsonArray("entrances")) {
            JsonObject pep = new JsonObject();
            pep.addProperty("pepAz", 0);
            pep.add("pepPt", lngLat(entrance.getAsJsonArray().get(0).getAsDouble(), entrance.getAsJsonArray().get(1).getAsDouble()));
            peps.add(pep);
        }
        json.add("peps", peps);
        return json;
    }

    /** GET lots: the lots in box (swLat|swLng|neLat|neLng), nearest the box's centre first, at most limit. */
    static Reply lots(Call call) {
        double[] box = box(call.param("box"));
        double lat = (box[0] + box[2]) / 2;
        double lng = (box[1] + box[3]) / 2;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.store.list("lots")) {
            JsonObject lot = element.getAsJsonObject();
            if (inBox(lot.get("lat").getAsDouble(), lot.get("lng").getAsDouble(), box[0], box[1], box[2], box[3])) {
                found.add(lotJson(lot, call, lat, lng));
            }
        }
        found.sort(Comparator.comparingLong(lot -> lot.get("distance").getAsLong()));
        JsonArray result = new JsonArray();
        int limit = Integer.parseInt(call.param("limit", "300"));
        for (int i = 0; i < found.size() && i < limit; i++) {
            result.add(found.get(i));
        }
        // the notices whose area (swLat, swLng, neLat, neLng) meets the box
        JsonArray notices = new JsonArray();
        for (JsonElement element : call.store.list("notifications")) {
            JsonObject notice = element.getAsJsonObject();
            JsonArray area = notice.getAsJsonArray("area");
            if (area.get(0).getAsDouble() <= box[2] && area.get(2).getAsDouble() >= box[0]
                && area.get(1).getAsDouble() <= box[3] && area.get(3).getAsDouble() >= box[1]) {
                JsonObject json = new JsonObject();
                for (String field : new String[] {"id", "title", "msg", "date"}) {
                    json.add(field, notice.get(field));
                }
                notices.add(json);
            }
        }
        JsonObject root = new JsonObject();
        root.add("notifications", notices);
        root.add("result", result);
        return Reply.ok(root);
    }

    /** GET lot: one lot by id, in the /lots shape. */
    static Reply lot(Call call) {
        JsonObject lot = call.store.find("lots", "id", call.param("id"));
        if (lot == null) {
            return Reply.error(404, "No lot " + call.param("id"));
        }
        JsonArray result = new JsonArray();
        result.add(lotJson(lot, call, lot.get("lat").getAsDouble(), lot.get("lng").getAsDouble()));
        return Reply.ok("result", result);
    }

    /** GET blocks: the street blocks with a point in box, each segment priced for the entry time and duration. */
    static Reply blocks(Call call) {
        double[] box = box(call.param("box"));
        Calendar entry = entry(call);
        int duration = Integer.parseInt(call.param("duration", "60"));
        JsonArray result = new JsonArray();
        for (JsonElement element : call.store.list("blocks")) {
            JsonObject block = element.getAsJsonObject();
            boolean inside = false;
            for (JsonElement point : block.getAsJsonArray("polyline")) {
                JsonArray p = point.getAsJsonArray();
                inside |= inBox(p.get(0).getAsDouble(), p.get(1).getAsDouble(), box[0], box[1], box[2], box[3]);
            }
            if (!inside || result.size() >= Integer.parseInt(call.param("limit", "2000"))) {
                continue;
            }
            JsonObject json = new JsonObject();
            for (String field : new String[] {"blockID", "name", "currency", "operator", "address", "m_type", "pmtTypes",
                "amenities", "flag_for_street_team"}) {
                json.add(field, block.get(field));
            }
            json.addProperty("polyline", encode(block.getAsJsonArray("polyline")));
            json.add("photoThumbs", new JsonArray());
            json.add("reservations", new JsonArray());
            // the time buckets in which the street team checked the block
            json.add("evaluation_timebins_array", block.has("evaluation_timebins_array") ? block.get("evaluation_timebins_array") : new JsonArray());
            int spaces = 0;
            JsonArray segments = new JsonArray();
            for (JsonElement s : block.getAsJsonArray("segments")) {
                JsonObject segment = s.getAsJsonObject();
                spaces += segment.get("spaces").getAsInt();
                JsonObject out = new JsonObject();
                for (String field : new String[] {"segmentID", "side", "rateCards", "structuredRates", "paymentIDs"}) {
                    out.add(field, segment.get(field));
                }
                out.addProperty("polyline", encode(segment.getAsJsonArray("polyline")));
                // metered while a rate applies, free otherwise
                double cost = 0;
                for (JsonElement r : segment.getAsJsonArray("structuredRates")) {
                    JsonObject rule = r.getAsJsonObject();
                    if (covers(rule, "time_in", "time_out", entry)) {
                        cost = rule.get("rate").getAsDouble() * duration / 60.0d;
                    }
                }
                out.addProperty("isOpen", true);
                JsonObject rate = new JsonObject();
                rate.addProperty("rate_cost", cost);
                rate.addProperty("rate_type", "B");
                JsonArray calculated = new JsonArray();
                calculated.add(rate);
                out.add("calculatedRates", calculated);
                segments.add(out);
            }
            json.addProperty("spaces_total", spaces);
            json.add("segments", segments);
            result.add(json);
        }
        return Reply.ok("result", result);
    }

    static JsonObject destinationJson(String name, double lat, double lng, double fromLat, double fromLng) {
        JsonObject json = new JsonObject();
        json.addProperty("display_name", name);
        json.addProperty("distance", Math.round(meters(fromLat, fromLng, lat, lng)));
        json.add("point", lngLat(lat, lng));
        return json;
    }

    /**
     * GET destination. With bbox (swLng|swLat|neLng|neLat): the lots in it nearest its centre first, or when it
     * holds none the cities nearest it. With pt (lng|lat|radius): the places of the categories within the radius,
     * by popularity.
     */
    static Reply destination(Call call) {
        int count = Integer.parseInt(call.param("lot_count", "10"));
        List<JsonObject> found = new ArrayList<>();
        if (call.param("bbox") != null) {
            double[] box = box(call.param("bbox"));
            double lat = (box[1] + box[3]) / 2;
            double lng = (box[0] + box[2]) / 2;
            for (JsonElement element : call.store.list("lots")) {
                JsonObject lot = element.getAsJsonObject();
                double lotLat = lot.get("lat").getAsDouble();
                double lotLng = lot.get("lng").getAsDouble();
                if (inBox(lotLat, lotLng, box[1], box[0], box[3], box[2])) {
                    found.add(destinationJson(Store.string(lot, "name"), lotLat, lotLng, lat, lng));
                }
            }
            if (found.isEmpty()) {
                for (JsonElement element : call.store.list("cities")) {
                    JsonObject city = element.getAsJsonObject();
                    found.add(destinationJson(Store.string(city, "display_name"), city.get("lat").getAsDouble(),
                        city.get("lng").getAsDouble(), lat, lng));
                }
            }
            found.sort(Comparator.comparingLong(place -> place.get("distance").getAsLong()));
        } else {
            double[] pt = box(call.param("pt"));
            List<String> categories = Arrays.asList(call.param("categories", "").split("\\|"));
            List<JsonObject> places = new ArrayList<>();
            for (JsonElement element : call.store.list("destinations")) {
                JsonObject place = element.getAsJsonObject();
                double distance = meters(pt[1], pt[0], place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
                if (categories.contains(Store.string(place, "category")) && distance <= pt[2]) {
                    places.add(place);
                }
            }
            places.sort(Comparator.comparingInt(place -> -place.get("popularity").getAsInt()));
            for (JsonObject place : places) {
                found.add(destinationJson(Store.string(place, "display_name"), place.get("lat").getAsDouble(),
                    place.get("lng").getAsDouble(), pt[1], pt[0]));
            }
        }
        JsonArray destinations = new JsonArray();
        for (int i = 0; i < found.size() && i < count; i++) {
            destinations.add(found.get(i));
        }
        JsonObject root = new JsonObject();
        root.addProperty("DestinationCount", destinations.size());
        root.add("Destinations", destinations);
        return Reply.ok(root);
    }

    /**
     * GET street_geometry (www host; box west|south|east|north): the cities with street parking whose coverage,
     * the rectangle around their blocks, meets the box.
     */
    static Reply streetGeometry(Call call) {
        double[] box = box(call.param("box"));
        JsonArray destinations = new JsonArray();
        for (JsonElement element : call.store.list("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (!city.get("onstreet").getAsBoolean()) {
                continue;
            }
            double cityLat = city.get("lat").getAsDouble();
            double cityLng = city.get("lng").getAsDouble();
            double[] cover = {90, 180, -90, -180};
            for (JsonElement block : call.store.list("blocks")) {
                for (JsonElement point : block.getAsJsonObject().getAsJsonArray("polyline")) {
                    double lat = point.getAsJsonArray().get(0).getAsDouble();
                    double lng = point.getAsJsonArray().get(1).getAsDouble();
                    if (meters(cityLat, cityLng, lat, lng) < 30000) {
                        cover = new double[] {Math.min(cover[0], lat - 0.002), Math.min(cover[1], lng - 0.002),
                            Math.max(cover[2], lat + 0.002), Math.max(cover[3], lng + 0.002)};
                    }
                }
            }
            if (cover[0] > cover[2] || cover[0] > box[3] || cover[2] < box[1] || cover[1] > box[2] || cover[3] < box[0]) {
                continue;
            }
            JsonArray ring = new JsonArray();
            for (double[] corner : new double[][] {{cover[0], cover[1]}, {cover[0], cover[3]}, {cover[2], cover[3]}, {cover[2], cover[1]}}) {
                JsonArray point = new JsonArray();
                point.add(corner[0]);
                point.add(corner[1]);
                ring.add(point);
            }
            JsonObject json = new JsonObject();
            json.add("display_name", city.get("display_name"));
            json.addProperty("onstreet_coverage", encode(ring));
            json.addProperty("market_id", city.get("market_id").getAsInt());
            json.addProperty("datasource", 1);
            json.add("point", lngLat(cityLat, cityLng));
            destinations.add(json);
        }
        return Reply.ok("Destinations", destinations);
    }

    static String formatted(JsonObject address) {
        return Store.string(address, "street") + ", " + Store.string(address, "city") + ", " + Store.string(address, "state")
            + " " + Store.string(address, "postal") + ", " + Store.string(address, "country");
    }

    /**
     * Google geocoding: address= finds the places, lots and cities whose name or street holds the text, place_id=
     * the one with that id (list/id, as each result carries it); latlng= answers with the address of the nearest lot.
     */
    static Reply geocode(Call call) {
        // Unlike Google's Geocoding API, which answers REQUEST_DENIED without an API key, this
        // stub reads no key. Each result it builds carries only geometry.location,
        // formatted_address and place_id, with no address_components, types, viewport or
        // location_type.
        JsonArray results = new JsonArray();
        String address = call.param("address");
        String placeId = call.param("place_id");
        if (address != null || placeId != null) {
            String text = address != null ? address.toLowerCase(Locale.US) : null;
            for (String list : new String[] {"destinations", "lots", "cities"}) {
                for (JsonElement element : call.store.list(list)) {
                    JsonObject item = element.getAsJsonObject();
                    String name = Store.string(item, item.has("name") ? "name" : "display_name");
                    JsonObject street = item.getAsJsonObject("address");
                    String id = list + "/" + Store.string(item, item.has("id") ? "id" : "market_id");
                    // Google geocodes the address text into places, while this stub matches by
                    // case-insensitive substring of the name or formatted street. Its place_id is
                    // the readable list/id pair built above, not one of Google's opaque ids. A
                    // place_id lookup matches that exact pair.
                    if (text == null ? id.equals(placeId) : name.toLowerCase(Locale.US).contains(text)
                        || (street != null && formatted(street).toLowerCase(Locale.US).contains(text))) {
                        JsonObject location = new JsonObject();
                        location.add("lat", item.get("lat"));
                        location.add("lng", item.get("lng"));
                        JsonObject geometry = new JsonObject();
                        geometry.add("location", location);
                        JsonObject result = new JsonObject();
                        result.add("geometry", geometry);
                        result.addProperty("formatted_address", street != null ? formatted(street) : name);
                        result.addProperty("place_id", id);
                        results.add(result);
                    }
                }
            }
        } else {
            double[] latLng = box(call.param("latlng").replace(',', '|'));
            JsonObject nearest = null;
            for (JsonElement element : call.store.list("lots")) {
                JsonObject lot = element.getAsJsonObject();
                if (nearest == null || meters(latLng[0], latLng[1], lot.get("lat").getAsDouble(), lot.get("lng").getAsDouble())
                    < meters(latLng[0], latLng[1], nearest.get("lat").getAsDouble(), nearest.get("lng").getAsDouble())) {
                    nearest = lot;
                }
            }
            // Google's reverse geocoding can return several results with full geometry. This stub
            // gives at most one: the street address of the nearest lot, however far away, with
            // only formatted_address set. It answers ZERO_RESULTS only when there are no lots.
            if (nearest != null) {
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", formatted(nearest.getAsJsonObject("address")));
                results.add(result);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        root.add("results", results);
        return Reply.ok(root);
    }
}
