/*
 * Base type for anything shown as a parking location on the map; it holds the shared listing data
 * and the marker life cycle, while subclasses supply position, icons, colors, rates and details. A
 * parkable is drawn either as a full marker through showMarker and createMarker or as a small dot
 * through showDot. Both register it in the static visibleMarkers map by marker id, and hideMarker
 * removes it again. Marker and dot bitmaps are generated by the subclass only on a miss in a
 * shared 50-entry LRU cache keyed by getMarkerId or getDotId. getBundle and inflateFromBundle
 * carry the common fields through an Android Bundle under matching keys, and static and instance
 * helpers cover distance, cost scoring and polyline decoding.
 */
package com.melnerio.consumer.beans.parkable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.LruCache;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.annotations.SerializedName;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.utils.DateFormats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public abstract class Parkable {

    public static final int HAS_NO_RATE = -1;
    public static final int NO_RATE_APPLIES = 0;

    /**
     * Powers of two, so vehicle kinds can be combined and tested as bit flags.
     */
    public static final int CAR = 1;
    public static final int TRUCK = 2;
    public static final int MOTORCYCLE = 4;

    public static final int OPEN = 1;
    public static final int CLOSED = 0;

    /**
     * NA and UNKNOWN share the value -1; spaceTotal, occPct and occAvail start at NA until data
     * fills them.
     */
    public static final int NA = -1;
    public static final int UNKNOWN = -1;

    public static final int RATE_UNKNOWN = -1;

    public static final int OCCUPANCY_HEIGHT = 10;
    public static final int DOT_DIAMETER = 12;

    public static final String MONTHLY_SYMBOL = "L";

    public static int OCCUPANCY_LOW = 0;
    public static int OCCUPANCY_MED = 1;
    public static int OCCUPANCY_HIGH = 2;
    public static int[] OCCUPANCIES = { OCCUPANCY_LOW, OCCUPANCY_MED, OCCUPANCY_HIGH };

    public static final boolean USE_RATE_COLOR_SCHEME = true;

    /**
     * Ordered green, orange, red, matching the 0, 1 and 2 occupancy levels above by position.
     */
    public static final int[] OCCUPANCY_COLORS = {R.color.occupancy_green,
            R.color.occupancy_orange, R.color.occupancy_red};
    /**
     * Read by isStale to judge the age of a marker's data.
     */
    protected long markerFetchTime;

    /**
     * One cache for all parkables. Marker and dot bitmaps share the key space, so a marker id and
     * a dot id that coincide get the same bitmap.
     */
    protected static LruCache<String, Bitmap> bitmapDescriptorCache = new LruCache<String, Bitmap>(50);

    /**
     * Maps a map marker id to the parkable it shows; createMarker and showDot add entries and
     * hideMarker removes them one by one.
     */
    public static HashMap<String, Parkable> visibleMarkers = new HashMap<>();

    public enum Color {
        Green,
        Orange,
        Red,
        Blue,

        Gray,
        GrayR,
        DarkGray,
        DarkGrayR
    }

    protected static int markerWidth = 120;

    protected static int markerHeight = 120;

    @SerializedName("f_id")
    public String id;

    public String name;

    public String address;

    public int spaceTotal = NA;

    public LatLng pos;

    public boolean sticky;

    public String currency;

    public String type = "Unknown";

    public Color rateColor = Color.Green;

    public String operator;

    public boolean haveOccupancy;

    public int occPct = NA;

    public int occAvail = NA;

    public boolean occFull;

    public boolean isNotifyStreetTeam;

    public static class TransactionApi {
        public String uri;
        public String label;
    }

    public ArrayList<TransactionApi> reservations = new ArrayList(0);

    public static class Amenity {
        public int id;
        public String name;
        public String value;
        public String metric;
    }

    public List<Amenity> amenities = new ArrayList(0);

    public String[] thumbsUri;

    public String[] timeHours;

    public String[] paymentTypes;

    private boolean selected = false;

    protected Marker mapMarker;

    /**
     * Overwritten by each getMarkerBitmapDescriptor or getDotBitmapDescriptor call, so it holds
     * whichever descriptor was built last.
     */
    private BitmapDescriptor bitmapDescriptor;

    public abstract LatLng getMarkerPos();
    public abstract String getMarkerId(Context context);
    public abstract String getDotId();
    public abstract String getTitle();
    public abstract String mainAddress();
    public abstract String[] getRates();
    public abstract float getRate();
    public abstract int getCalculatedRates();
    public abstract boolean isOpen();
    public abstract Color getMarkerColor();
    public abstract Color getOccupancyColor();
    public abstract boolean isReservable();
    public abstract boolean haveRate();
    public abstract void infoWindowClick(Context context);
    public abstract int findAmenityResourseById(int id, boolean is_cluster);
    public abstract boolean checkOnAmenities(int[] ids);
    public abstract void hideDetails();
    public abstract void showDetails(MapActivity mapActivity, boolean update_header);
    public abstract boolean isPep(Marker marker);

    public abstract Bitmap generateDot(Activity activity);

    /**
     * Matches only the exact, case-sensitive strings for three card networks; a null paymentTypes
     * array counts as no card.
     */
    public boolean ccAccepted() {
        if (paymentTypes == null) {
            return false;
        }
        for (String type : paymentTypes) {
            if (type.equals("MC/Visa") || type.equals("Amex") ||
                    type.equals("Discover")) {
                return true;
            }
        }
        return false;
    }

    public abstract Bitmap generateMarker(Activity activity);

    public abstract int getMarkerResource();

    public abstract int getPinHeight();

    public abstract String getOccupancyText();

    public abstract int getPinWidth();

    /**
     * Reverse of getBundle: fields are read back under the same keys. pos_lat_lon must be present
     * with at least two values, since both are read unconditionally.
     */
    public static void inflateFromBundle(Parkable parkable, Bundle bundle) {
        parkable.name = bundle.getString("name");
        parkable.address = bundle.getString("address");
        parkable.id = bundle.getString("id");
        parkable.spaceTotal = bundle.getInt("space_total");
        double[] latlon = bundle.getDoubleArray("pos_lat_lon");
        parkable.pos = new LatLng(latlon[0], latlon[1]);
        parkable.sticky = bundle.getBoolean("sticky");
        parkable.haveOccupancy = bundle.getBoolean("haveOccupancy");
        parkable.occPct = bundle.getInt("occPct");
        parkable.occAvail = bundle.getInt("occAvail");
        parkable.occFull = bundle.getBoolean("occFull");
        parkable.currency = bundle.getString("currency");
        parkable.paymentTypes = bundle.getStringArray("paymentTypes");
        parkable.timeHours = bundle.getStringArray("timeHours");
        parkable.operator = bundle.getString("operator");
        // Prefers the "parkable_type" key written by getBundle and falls back to "type" when it is
        // absent.
        parkable.type = bundle.getString("parkable_type", bundle.getString("type"));
        parkable.thumbsUri = bundle.getStringArray("thumbsUri");
        parkable.isNotifyStreetTeam = bundle.getBoolean("notify_street_team");
        int[] ids = bundle.getIntArray("amenity_ids");
        String[] names = bundle.getStringArray("amenity_names");
        String[] values = bundle.getStringArray("amenity_values");
        String[] metrics = bundle.getStringArray("amenity_metric_values");
        // The loop runs over names, so amenity_names must be present and the other three amenity
        // arrays at least as long. Amenities are appended to whatever the list already holds.
        for (int i = 0; i < names.length; i++) {
            Amenity a = new Amenity();
            a.id = ids[i];
            a.name = names[i];
            a.value = values[i];
            a.metric = metrics[i];
            parkable.amenities.add(a);
        }
    }

    /**
     * Does nothing without a map or when a marker is already shown, so repeated calls never stack
     * markers for one parkable.
     */
    public void createMarker(MapActivity mapActivity) {
        if (mapActivity.mapView == null || isMarkerShown()) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(getMarkerPos());
        markerOptions.icon(getMarkerBitmapDescriptor(mapActivity));
        mapMarker = mapActivity.mapView.addMarker(markerOptions);
        visibleMarkers.put(mapMarker.getId(), this);
    }

    public void hideMarker() {
        if (mapMarker != null) {
            visibleMarkers.remove(mapMarker.getId());
            mapMarker.remove();
            mapMarker = null;
        }
    }

    /**
     * Straight-line distance in meters from pos to the given point via Location.distanceTo; pos
     * must be set.
     */
    public float distanceTo(LatLng latLng) {
        Location location1 = new Location("here");
        location1.setLatitude(pos.latitude);
        location1.setLongitude(pos.longitude);
        Location location2 = new Location("there");
        location2.setLatitude(latLng.latitude);
        location2.setLongitude(latLng.longitude);
        return location1.distanceTo(location2);
    }

    /**
     * Equality rests only on id, so parkables of different subclasses that share an id compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Parkable)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        return id.equals(((Parkable) o).id);
    }

    /**
     * Amenities are flattened into four parallel arrays of equal length, where index i in each
     * describes the same amenity.
     */
    public Bundle getBundle() {
        Bundle result = new Bundle();
        result.putString("name", name);
        result.putString("address", address);
        result.putString("id", id);
        result.putInt("space_total", spaceTotal);
        double[] pos_lat_lon = new double[] { pos.latitude, pos.longitude };
        result.putDoubleArray("pos_lat_lon", pos_lat_lon);
        result.putBoolean("sticky", sticky);
        result.putBoolean("haveOccupancy", haveOccupancy);
        result.putInt("occPct", occPct);
        result.putInt("occAvail", occAvail);
        result.putBoolean("occFull", occFull);
        result.putString("currency", currency);
        result.putStringArray("paymentTypes", paymentTypes);
        result.putStringArray("timeHours", timeHours);
        result.putString("operator", operator);
        result.putString("type", type);
        // Subclasses overwrite "type" with their kind ("facility", "meter"), so the type itself
        // travels under its own key.
        result.putString("parkable_type", type);
        result.putStringArray("thumbsUri", thumbsUri);
        result.putBoolean("notify_street_team", isNotifyStreetTeam);
        int amenitiesNumber = amenities.size();
        int[] ids = new int[amenitiesNumber];
        String[] names = new String[amenitiesNumber];
        String[] values = new String[amenitiesNumber];
        String[] metrics = new String[amenitiesNumber];
        for (int i = 0; i < amenitiesNumber; i++) {
            ids[i] = amenities.get(i).id;
            names[i] = amenities.get(i).name;
            values[i] = amenities.get(i).value;
            metrics[i] = amenities.get(i).metric;
        }
        result.putIntArray("amenity_ids", ids);
        result.putStringArray("amenity_names", names);
        result.putStringArray("amenity_values", values);
        result.putStringArray("amenity_metric_values", metrics);
        return result;
    }

    /**
     * Sums penalties: 20 when there is no rate, 20 for a gray marker, 5 for red, 2 for orange and
     * 0 otherwise, then adds the rate rounded up. Example: no rate, gray, rate 1.2 gives 20 + 20 +
     * 2 = 42.
     */
    public int getCost() {
        int cost = 0;
        if (!haveRate()) {
            cost += 20;
        }
        switch (getMarkerColor()) {
            case Gray: {
                cost += 20;
            } break;
            case Red: {
                cost += 5;
            } break;
            case Orange: {
                cost += 2;
            } break;
            default: break;
        }
        // Math.ceil yields a double; the compound += narrows the sum back to int.
        cost += Math.ceil(getRate());
        return cost;
    }

    /**
     * Distance in meters to the first available origin: the search marker if one exists, else the
     * given location, else referencePoint, which must then be non-null.
     */
    public float getDistance(Location location, LatLng referencePoint) {
        double lat = 0.0, lon =0.0;

        Marker searchMarker = MapSearchProvider.getInstance().getSearchMarker();

        if (searchMarker != null) {
            lat = searchMarker.getPosition().latitude;
            lon = searchMarker.getPosition().longitude;
        } else if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        } else {
            lat = referencePoint.latitude;
            lon = referencePoint.longitude;
        }

        // distanceBetween writes the distance into the first slot and the initial bearing into the
        // second; only the distance is returned.
        float[] distance = new float[2];

        Location.distanceBetween(lat, lon, pos.latitude, pos.longitude, distance);

        return distance[0];
    }

    /**
     * Looks up the dot bitmap by getDotId and calls generateDot only on a cache miss; either way a
     * new descriptor is wrapped around the bitmap.
     */
    public BitmapDescriptor getDotBitmapDescriptor(Activity activity) {
        String dotId = getDotId();
        Bitmap bitmap = bitmapDescriptorCache.get(dotId);
        if (bitmap == null) {
            bitmap = generateDot(activity);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmapDescriptorCache.put(dotId, bitmap);
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return bitmapDescriptor;
    }

    public Color getColor() {
        return rateColor;
    }

    /**
     * Like isUpdated, but also requires userInternalMode; it returns one of two fixed labels
     * instead of a boolean.
     */
    public String getIsUpdatedId(Context context) {
        return com.google.gson.internal.AppSettings.userInternalMode && DateFormats.hasMatchingSpace(id, TimeBucketFilter.getInstance(context))
                ? "updated" : "not_updated";
    }

    public Marker getMapMarker() {
        return mapMarker;
    }

    public BitmapDescriptor getMarkerBitmapDescriptor(Activity activity) {
        String id = getMarkerId(activity);
        Bitmap bitmap = bitmapDescriptorCache.get(id);
        if (bitmap == null) {
            bitmap = generateMarker(activity);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmapDescriptorCache.put(id, bitmap);
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return bitmapDescriptor;
    }

    public void hide() {
        hideMarker();
        hideDetails();
    }

    public boolean isMarkerShown() {
        return mapMarker != null;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Stale once fewer than 12 seconds remain of the 60-second window after markerFetchTime, that
     * is, more than 48 seconds after it. Example: fetched at 0 ms and now 50000 gives 60000 -
     * 50000 = 10000 < 12000, stale; at now 48000 the gap is exactly 12000, not stale.
     */
    public boolean isStale(long now) {
        long fetchTime = markerFetchTime + 60 * 1000;
        return fetchTime - now < 12 * 1000;
    }

    public boolean isUpdated(Context context) {
        TimeBucketFilter filter = TimeBucketFilter.getInstance(context);
        return DateFormats.hasMatchingSpace(id, filter);
    }

    /**
     * Swaps the icon of the existing map marker for the cached or newly generated bitmap, so it
     * expects a marker to be shown already.
     */
    public void refreshMarker(MapActivity mapActivity) {
        BitmapDescriptor descriptor = getMarkerBitmapDescriptor(mapActivity);
        Marker markerDelegate = getMapMarker();
            if (descriptor == null) {
                markerDelegate.setIcon(null);
            } else {
                markerDelegate.setIcon(descriptor);
            }
    }

    public void setColor(Color color) {
        rateColor = color;
    }

    public void setSelected(boolean enabled) {
        selected = enabled;
    }

    /**
     * Replaces any current marker with a dot. hide also calls hideDetails, then the dot is placed
     * at pos rather than getMarkerPos and registered in visibleMarkers.
     */
    public void showDot(MapActivity mapActivity) {
        MarkerOptions markerOptions = new MarkerOptions();
        if (mapMarker != null) {
            hide();
        }
        markerOptions.position(pos);
        markerOptions.icon(getDotBitmapDescriptor(mapActivity));
        mapMarker = mapActivity.mapView.addMarker(markerOptions);
        visibleMarkers.put(mapMarker.getId(), this);
    }

    /**
     * The flag is ignored; this behaves exactly like showMarker(MapActivity).
     */
    public void showMarker(MapActivity activity, boolean param) {
        showMarker(activity);
    }

    public void showMarker(MapActivity mapActivity) {
        if (isMarkerShown()) {
            return;
        }
        createMarker(mapActivity);
    }

    /**
     * Decodes the encoded polyline format. Each coordinate delta is a run of 5-bit chunks stored
     * as characters offset by 63, and a chunk value of 32 or more means another chunk follows.
     * Deltas accumulate across points, and each pair is divided by 1e5 into degrees. A null input
     * gives an empty list.
     */
    public static ArrayList<LatLng> decodePolyLine(String encodedPolyline) {
        ArrayList<LatLng> vertexList = new ArrayList(10);
        if (encodedPolyline == null)
            return vertexList;
        int len = encodedPolyline.length(), index = 0;
        double lat = 0, lng = 0;
        while (index < len) {
            int result = 0, shift = 0, b;
            do {
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1F) << shift;
                shift += 5;
            } while (b >= 32);
            // Undoes the sign folding, where an odd value marks a negative delta. Example: chunk
            // character 64 gives b = 1 and result = 1, which is odd, so ~(0) = -1 moves the
            // latitude by -0.00001 degrees.
            result = ((result & 1) == 0) ? (result >> 1) : (~(result >> 1));
            lat += result;

            result = 0;
            shift = 0;
            // The index is checked before each read here, so reading stops at the end of the
            // string even in the middle of a longitude.
            while (index < len) {
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1F) << shift;
                shift += 5;
                if (b < 32)
                    break;
            }
            result = ((result & 1) == 0) ? (result >> 1) : (~(result >> 1));
            lng += result;

            vertexList.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return vertexList;
    }

}
