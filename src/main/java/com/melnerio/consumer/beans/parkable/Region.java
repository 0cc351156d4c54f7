/*
 * A map rectangle given by its south-west and north-east corners that owns one ParkableCollection.
 * The constructor creates that collection reflectively. Almost every method delegates fetching,
 * showing, staleness, merging and invalidation to it. The remaining helpers enlarge fetch bounds
 * and test overlap or containment against LatLngBounds on raw coordinates.
 */
package com.melnerio.consumer.beans.parkable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melnerio.consumer.activity.MapActivity;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Region <T extends ParkableCollection<? extends Parkable>> {

    private final Logger logger = LoggerFactory.getLogger(Region.class);

    protected T parkablesCollection;
    protected RegionFetchError error;

    protected final LatLng sw;
    protected final LatLng ne;
    protected final MapActivity mapActivity;

    public Region(MapActivity mapActivity, LatLng sw, LatLng ne, Class<T> type) {
        this.sw = sw;
        this.ne = ne;
        this.mapActivity = mapActivity;
        try {
            // T must declare a constructor whose single parameter type is Region. If creation
            // fails, the exception is printed and parkablesCollection stays null, which every
            // delegating method then dereferences.
            this.parkablesCollection = type.getDeclaredConstructor(Region.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads the bounds on all sides by a quarter of the shorter span. Example: sw (10, 20) and ne
     * (12, 26) give spans 2 and 6, padding 0.5 and center (11, 23), so the result runs from (9.5,
     * 19.5) to (12.5, 26.5). LatLng clamps latitude to ±90 and wraps longitude into range.
     */
    public static LatLngBounds makeNewRegionCoords(LatLngBounds regionTrigger) {
        double l;
        double l2 = regionTrigger.southwest.latitude + regionTrigger.northeast.latitude;
        double l3 = regionTrigger.northeast.longitude;
        double l4 = regionTrigger.southwest.longitude;
        // bounds crossing the antimeridian
        if (l4 <= l3) {
            l = l3;
        } else {
            l = l3 + 360.0;
        }
        LatLng center = new LatLng(l2 / 2.0d, (l + l4) / 2.0d);
        // The spans are the differences between the edges, with the east edge shifted when
        // crossing the antimeridian.
        double deltaLat = Math.abs(regionTrigger.northeast.latitude - regionTrigger.southwest.latitude);
        double deltaLon = l - l4;
        double seekPortion = deltaLat <= deltaLon ? deltaLat / 4.0d : deltaLon / 4.0d;
        LatLng seekShieldSw = new LatLng((center.latitude - (deltaLat / 2.0d)) - seekPortion, (center.longitude - (deltaLon / 2.0d)) - seekPortion);
        LatLng swapCoordinate = new LatLng((center.latitude + (deltaLat / 2.0d)) + seekPortion, (center.longitude + (deltaLon / 2.0d)) + seekPortion);
        return new LatLngBounds(seekShieldSw, swapCoordinate);
    }

    /**
     * A strict rectangle intersection on raw latitude and longitude, so bounds that only touch an
     * edge do not overlap; null gives false.
     */
    public boolean boundsOverlap(LatLngBounds bounds) {
        if (bounds == null) {
            return false;
        }
        return !(this.sw.longitude >= bounds.northeast.longitude ||
                this.ne.longitude <= bounds.southwest.longitude ||
                this.sw.latitude >= bounds.northeast.latitude ||
                this.ne.latitude <= bounds.southwest.latitude);
    }

    /**
     * True when the given bounds lie entirely inside this region, edges included; null gives
     * false.
     */
    public boolean boundsOverlapedBy(LatLngBounds bounds) {
        if (bounds == null) {
            return false;
        }
        return this.sw.longitude <= bounds.southwest.longitude &&
                this.ne.longitude >= bounds.northeast.longitude &&
                this.sw.latitude <= bounds.southwest.latitude &&
                this.ne.latitude >= bounds.northeast.latitude;
    }

    public void cancelFetch() {
        parkablesCollection.cancelFetch();
    }

    /**
     * Tells the info fragment, if there is one, before the collection's fetch starts.
     */
    public void fetch() {
        logger.debug("Fetching region: " + this);
        if (mapActivity.getInfoFragment() != null) {
            mapActivity.getInfoFragment().onRegionFetchStarted();
        }
        LatLngBounds bounds = new LatLngBounds(this.sw, this.ne);
        parkablesCollection.fetch(bounds, mapActivity);
    }

    public boolean fetching() {
        return parkablesCollection.isLoading();
    }

    public List getClusterItems() {
        return parkablesCollection.getClusteredParkables();
    }

    public long getLastFetchTime() {
        return parkablesCollection.lastFetchTime;
    }

    public List<? extends Parkable> getParkables() {
        return parkablesCollection.getFilteredParkables();
    }

    public void hide() {
        logger.debug("Hide region: " + this);
        parkablesCollection.hide();
    }

    public boolean isLoaded() {
        return parkablesCollection.isLoaded();
    }

    public boolean isLoading() {
        return parkablesCollection.isLoading();
    }

    /**
     * True when none of the amenity-filtered parkables lies inside regionTrigger, which includes
     * the case of an empty list.
     */
    public boolean isRegionEmpty(LatLngBounds regionTrigger) {
        for (Parkable p : parkablesCollection.getFilteredParkables()) {
            if (regionTrigger.contains(p.pos)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Merges only from a non-null region that is not stale; what is passed on is that region's
     * filtered parkables and its cluster list.
     */
    public void merge(Region fresh) {
        if (fresh != null && !fresh.stale()) {
            parkablesCollection.merge(fresh.getParkables(), fresh.getClusterItems());
        }
    }

    public Future<Boolean> show(MapActivity mapActivity) {
        return parkablesCollection.show(mapActivity);
    }

    public boolean shown() {
        return parkablesCollection.isShown();
    }

    /**
     * Stale exactly when timeToStale reaches 0; while a fetch is running it returns STALE_TIME, so
     * a loading region is never stale.
     */
    public boolean stale() {
        return timeToStale(System.currentTimeMillis()) == 0;
    }

    public long timeToStale(long currentTime) {
        return parkablesCollection.timeToStale(currentTime);
    }

    @Override
    public String toString() {
        // Locale.US keeps the decimal separator a '.', so log output looks the same on every
        // device.
        return String.format(Locale.US, "(%.5f|%.5f|%.5f|%.5f)",
                sw.latitude, sw.longitude, ne.latitude, ne.longitude);
    }

    /**
     * Writes the collection's field directly; timeToStale measures its RETRY_TIME and empty-list
     * windows from this value.
     */
    public void updateRegionLastFetchTime(long lastFetchTime) {
        parkablesCollection.lastFetchTime = lastFetchTime;
    }

    /**
     * Uses the activity's current bounds, so it is false whenever those bounds are null.
     */
    public boolean visible() {
        return boundsOverlap(mapActivity.bounds);
    }

    public void invalidate() {
        parkablesCollection.invalidate();
    }

    public void invalidateAndHide() {
        parkablesCollection.invalidateAndHide();
    }

    public MapActivity getMapActivity() {
        return mapActivity;
    }

    public LatLng getNe() {
        return ne;
    }

    public T getParkablesCollection() {
        return parkablesCollection;
    }

    public LatLng getSw() {
        return sw;
    }
}
