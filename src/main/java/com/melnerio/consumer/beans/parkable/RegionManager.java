/*
 * Coordinates the parkable regions behind the map by keeping a current region and the previous
 * one. A new region is created and fetched when the viewport leaves the current region or the zoom
 * crosses 16, and stale regions are fetched again by a timer posted to the main looper.
 * updateRegions either merges the old region in and shows the current one on a one-off background
 * thread, or, on error, falls back to the old region. Showing goes through RegionUpdateRunnable:
 * SHOW runs showRegion off the UI thread, which posts CLEANUP back to the UI thread. Subclasses
 * supply region creation and the map and camera updates.
 */
package com.melnerio.consumer.beans.parkable;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.activity.MapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RegionManager {
    // Actions of RegionUpdateRunnable
    static final int SHOW = 0;
    static final int CLEANUP = 1;

    /**
     * Timer task that fetches again when the current region has gone stale and is not mid-fetch.
     * It builds a fresh region over the same corners, keeps the old one as oldRegion only if it
     * had loaded, fetches, and reschedules itself. The map is refreshed on every run.
     */
    public class UpdateRegionsRunnable implements Runnable {
        @Override
        public void run() {
            logger.debug("Updating region...");
            if (mapActivity.getMapHelper() != null)
                mapActivity.getMapHelper().setVisibility(false);
            // Null bounds means there is no viewport yet; skipping a region that is still fetching
            // avoids a second request for it. Only this branch reschedules the timer.
            if (currentRegion != null && mapActivity.bounds != null && currentRegion.stale() && !currentRegion.fetching()) {
                if (currentRegion.isLoaded()) oldRegion = currentRegion;
                currentRegion = createRegion(mapActivity, currentRegion.sw, currentRegion.ne);
                currentRegion.fetch();
                scheduleUpdate(mapActivity.bounds);
            }
            mapActivity.refreshMap();
        }
    }
    public final Logger logger = LoggerFactory.getLogger(RegionManager.class);
    protected MapActivity mapActivity;
    protected Region<? extends ParkableCollection> currentRegion;
    protected Region<? extends ParkableCollection> oldRegion;
    /**
     * Hands the region from updateRegions on the UI thread to showRegion on the executor thread;
     * volatile makes the write visible to that thread.
     */
    private volatile Region<? extends ParkableCollection> regionToShow;
    protected Handler uiHandler;
    protected UpdateRegionsRunnable updateRegionsTask;

    public RegionManager(MapActivity mapActivity) {
        this.mapActivity = mapActivity;
        this.uiHandler = new Handler(Looper.getMainLooper());
        updateRegionsTask = new UpdateRegionsRunnable();
    }

    public static void runMapCleanup(RegionManager manager) {
        manager.cleanupMapState();
    }

    public static void runRegionShow(RegionManager manager) {
        manager.showRegion();
    }

    /**
     * Runs on the UI thread after a region was shown. It hides the old region, replays a center
     * change that was deferred while hasPendingUpdate was set or comes from a camera still moving,
     * then refreshes and reschedules.
     */
    private void cleanupMapState() {
        if(oldRegion !=null && oldRegion.shown()) oldRegion.hide();
        if(mapActivity.hasPendingUpdate){
            mapActivity.onCenterChanged(MapSearchProvider.getInstance().getSearchMarker().getPosition());
            mapActivity.hasPendingUpdate = false;
        }
        if(mapActivity.isCameraMoving){
            mapActivity.onCenterChanged(mapActivity.mapView.getCameraPosition().target);
        }
        refreshMapState();
    }

    private void showRegion() {
        try {
            Region<? extends ParkableCollection> region = regionToShow;
            // get() blocks this background thread until showing completes; a false result skips
            // cleanup, so the old region stays visible. A null region throws, and the exception is
            // caught, logged and reported below.
            boolean executed = region.show(mapActivity).get();
            if (executed)
                uiHandler.post(new RegionUpdateRunnable(this, CLEANUP));

        } catch (Exception ex){
            logger.error("Error while show region - " + ex.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void refreshMapState(){
        mapActivity.refreshMap();
        scheduleUpdate(mapActivity.bounds);
        LocalBroadcastManager.getInstance(mapActivity).sendBroadcast(new Intent("INTERNAL_MODE_STATE_CHANGED"));
    }

    /**
     * True when viewportScale and zoom sit on opposite sides of 16. For example, scale 15.5 with
     * zoom 16 gives true, while scale 14 with zoom 15 gives false. Such a crossing forces a new
     * region and blocks merging the old one.
     */
    public boolean forceRegionCreation(){
        float _scale = mapActivity.viewportScale;
        float _zoom = mapActivity.zoom;
        return (_scale<16 && _zoom>=16) || (_scale>=16 && _zoom<16);
    }

    public Region<? extends ParkableCollection> getCurrentRegion() {
        return currentRegion;
    }

    public Region<? extends ParkableCollection> getOldRegion(){
        return oldRegion;
    }

    /**
     * Returns the milliseconds until the current region goes stale, capped at 60 s; with no
     * current region it returns the full 60 s.
     */
    private long timeToStale() {
        final long defaultValue = 60 * 1000; //60 seconds
        final long now = System.currentTimeMillis();
        if(currentRegion != null){
           return Math.min(currentRegion.timeToStale(now), defaultValue);
        } else return defaultValue;
    }

    /**
     * Returns the currency of the first parkable in the current region, or in the old region when
     * the current one has none; it returns an empty string if neither region has parkables.
     */
    public String getCurrency(){
        String result = "";
        List<? extends Parkable> parkables = new ArrayList<>();
        if(currentRegion!=null){
            parkables = currentRegion.getParkables();
        }
        if(parkables.size() == 0 && oldRegion!=null){
            parkables = oldRegion.getParkables();
        }
        if(parkables.size() != 0) result = parkables.get(0).currency;
        return result;
    }

    /**
     * Returns the highest rate rounded up to a whole unit, so rates 2.0 and 3.25 give 4. The old
     * region is used only when the current one yields 0, so all-zero rates fall back as well.
     */
    public int getMaxPrice(){
        double max = 0d;
        if(currentRegion!=null) {
            for (Parkable parkable : currentRegion.getParkables()) {
                if (max < parkable.getRate()) max = parkable.getRate();
            }
        }
        if(max == 0d && oldRegion!=null){
            for (Parkable parkable : oldRegion.getParkables()) {
                if (max < parkable.getRate()) max = parkable.getRate();
            }
        }
        return (int)Math.ceil((max));
    }

    public abstract void updateMap();

    abstract public void updateCamera();

    public void hideDetailedFeatures(){
        if(currentRegion!=null && currentRegion.shown()){
            logger.debug("Hiding all visible markers");
            currentRegion.hide();
        }
        if(oldRegion != null && oldRegion.shown()) {
            oldRegion.hide();
            logger.debug("Hiding all visible markers");
        }
        mapActivity.getMapHelper().setVisibility(false);
    }

    /**
     * Only the current region has its fetch cancelled; both regions are invalidated and hidden but
     * stay in their fields.
     */
    public void invalidateAndHide(){
        logger.debug("Hiding all visible markers");
        if(currentRegion!=null) {
            currentRegion.cancelFetch();
            currentRegion.invalidateAndHide();
        }
        if(oldRegion!=null)
            oldRegion.invalidateAndHide();
        if(mapActivity.getMapHelper()!=null)
            mapActivity.getMapHelper().setVisibility(false);
    }

    /**
     * With full set, both regions are discarded and a fresh current region is built from the
     * viewport; otherwise the current region is only invalidated in place. The update task then
     * runs at once and fetches again if stale() reports true.
     */
    public void invalidateRegions(boolean full) {
        logger.debug("Updating all regions");
        if(mapActivity.getMapHelper()!=null)
            mapActivity.getMapHelper().setVisibility(false);
        if(currentRegion == null && mapActivity.bounds !=null)
            currentRegion = createRegion();
        if(currentRegion != null){
            currentRegion.cancelFetch();
            if(full) {
                currentRegion.invalidateAndHide();
                if (oldRegion != null) oldRegion.invalidateAndHide();
                if (mapActivity.bounds != null) currentRegion = createRegion();
            }
            else currentRegion.invalidate();
        }
        // The pending timer is removed before running because run may post a new one, so this
        // leaves at most one queued from here.
        uiHandler.removeCallbacks(updateRegionsTask);
        updateRegionsTask.run();
        mapActivity.refreshMap();
    }

    /**
     * Called for viewport changes: when boundsOverlapedBy is false or the zoom crossed 16, a new
     * region over the current bounds is fetched. A region that is still fetching is cancelled and
     * dropped, so oldRegion only ever takes a region that is not mid-fetch.
     */
    public void manageMapRegion(){
        if(currentRegion != null){
            //create new region
            if(!currentRegion.boundsOverlapedBy(mapActivity.bounds) || forceRegionCreation()){
                if(currentRegion.fetching()) {
                    currentRegion.cancelFetch();
                } else oldRegion = currentRegion;
                currentRegion = createRegion();
                currentRegion.fetch();
            }
        } else {
            currentRegion = createRegion();
            currentRegion.fetch();
        }
    }

    public void removeUpdates(){
        uiHandler.removeCallbacks(updateRegionsTask);
    }

    public abstract Region createRegion(MapActivity mapActivity, LatLng sw, LatLng ne);

    /**
     * Builds a region whose corners come from Region.makeNewRegionCoords applied to the current
     * viewport bounds.
     */
    public Region createRegion() {
        LatLngBounds newCoords = Region.makeNewRegionCoords(mapActivity.bounds);
        return createRegion(mapActivity, newCoords.southwest, newCoords.northeast);
    }

    /**
     * Posts the update task for the first whole second at or after the region goes stale. For
     * example, 42,300 ms becomes 43,299 and then 43,000 (logged as 43 s), while an exact 60,000
     * stays 60,000. Null bounds schedule nothing.
     */
    public void scheduleUpdate(LatLngBounds bounds) {
        if (bounds == null)
            return;
        //Time until the region goes stale, plus 999 ms to round up to a full second
        long updateTimeout = timeToStale() + 999;
        //Round down to nearest 1000
        updateTimeout -= updateTimeout % 1000;
        logger.debug("Scheduling regions update in " + updateTimeout / 1000 + "s");
        // postDelayed adds a run without removing earlier ones; invalidateRegions and
        // removeUpdates are where queued runs are cleared.
        uiHandler.postDelayed(updateRegionsTask, updateTimeout);
    }

    /**
     * Stores the error on the current region, where updateRegions reads it; a null argument leaves
     * any earlier error in place.
     */
    public void sendError(RegionFetchError regionFetchError){
        if(regionFetchError != null) {
            currentRegion.error = regionFetchError;
        }
    }

    /**
     * On success, the old region is merged in while it is shown and the zoom has not crossed 16.
     * The current region is then handed to showRegion on a new single-thread executor, which is
     * shut down right away so its thread ends after the task.
     */
    public void updateRegions() {
        if(mapActivity.getMapHelper()!=null)
            mapActivity.getMapHelper().setVisibility(false);
        if(currentRegion.error==null) {
            if (oldRegion != null && oldRegion.shown() && !forceRegionCreation()) {
                currentRegion.merge(oldRegion);
            }
            regionToShow = currentRegion;
            RegionUpdateRunnable updateRegionRunnable = new RegionUpdateRunnable(this, SHOW);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(updateRegionRunnable);
            executor.shutdown();
        } else {
            // On error, the old region becomes current again but takes the failed region's last
            // fetch time, so staleness is measured from this attempt.
            if(oldRegion != null) {
                long lastFetchTime = currentRegion.getLastFetchTime();
                currentRegion = oldRegion;
                currentRegion.updateRegionLastFetchTime(lastFetchTime);
            }
            refreshMapState();
        }
    }

}
