/*
 * Holds the parkables of one Region, tracks their fetch state, and turns them into map markers and
 * clusters. fetch runs fetchTask on a one-thread executor. onFetchCompletion records fetch times,
 * swaps in the new list and asks the region manager to update the map. show runs showRegionOnMap
 * on a background thread: it filters by amenities and price, sorts with CostComparator, finds
 * overlaps, culls collisions, colours lots and builds clusters, then posts drawMarkersOnMap to the
 * activity handler. The atomic flags loading, loaded, shown and cancelled are read across threads,
 * and the drawing steps stop early once cancelled is set.
 */
package com.melnerio.consumer.beans.parkable;

import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.ParkableItem;
import com.melnerio.consumer.beans.SelectedParkableManager;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class ParkableCollection<T extends Parkable> {

    private final Logger logger = LoggerFactory.getLogger(Collection.class);

    // 1000 * 60 * 1 = 60,000 ms; timeToStale also returns this value unchanged while a fetch is
    // running.
    public static final long STALE_TIME = 1000 * 60 * 1;  // how long to store a Region before it's stale
    // 10,000 ms; timeToStale uses it instead of STALE_TIME when the network is unavailable or the
    // collection is not loaded.
    public static final long RETRY_TIME = 1000 * 10; // how long to wait before retrying a failed fetch

    // Set by fetch and cleared by onFetchCompletion and cancelFetch; while set, timeToStale
    // reports the full STALE_TIME.
    protected final AtomicBoolean loading = new AtomicBoolean(false);
    // Set only by a successful onFetchCompletion (status 0) and cleared by invalidateAndHide.
    protected final AtomicBoolean loaded = new AtomicBoolean(false);
    // Set by showRegionOnMap once at least one parkable passes the price filter, and cleared by
    // hide.
    protected final AtomicBoolean shown = new AtomicBoolean(false);
    // Set by cancelFetch; onFetchCompletion, showRegionOnMap, showDetails, markOverlappingItems,
    // cullCollisions and drawMarkersOnMap all check it and stop early.
    protected final AtomicBoolean cancelled = new AtomicBoolean(false);
    // Clusters whose markers are currently on the map; drawMarkersOnMap hides and replaces them,
    // and mergeClusters removes the ones whose markers were handed to new clusters.
    protected List<ClusteredParkable<T>> clusteredParkables = new ArrayList<>();


    protected final Region region;
    // Used both to rank all items before overlap detection and to rank lots for colouring in
    // calculateRatesItems.
    private ParkableCollection<T>.CostComparator comparator;
    // The Runnable that fetch hands to the executor; cancelFetch aborts it and does nothing while
    // it is null.
    protected ParkableFetchTask fetchTask;

    // Result of the last successful fetch; replaced in onFetchCompletion, patched entry by entry
    // in merge and cleared by invalidateAndHide.
    protected List<T> parkables;
    // Wall-clock ms of the last non-cancelled completion, error or success; 0 after invalidate,
    // and Region.updateRegionLastFetchTime can also overwrite it.
    public long lastFetchTime;
    // Each collection keeps the executor of its own fetch, which cancelFetch shuts down.
    protected ExecutorService fetchExecutor;


    public ParkableCollection(Region region) {
        this.region = region;
        this.parkables = new ArrayList<>();
        this.comparator = new CostComparator();
    }

    // Static entry points that forward to the private helpers below, so the caller can trigger
    // list updates, drawing, the toast and region display.
    public static void postUpdateParkingList(MapActivity mapActivity, List consumerParkingList) {
        notifyParkablesLoaded(mapActivity, consumerParkingList);
    }

    public static void postDrawMarkers(ParkableCollection parkableCollection, List list, MapActivity mapActivity, List list2) {
        parkableCollection.drawMarkersOnMap(list, mapActivity, list2);
    }

    public static void showNoNearbyToast() {
        displayNoNearbyToast();
    }

    public static void postShowRegion(ParkableCollection collection, MapActivity mapActivity) {
        collection.showRegionOnMap(mapActivity);
    }

    // Keeps parkables whose rate is at most AppSettings.parkingPriceMaxValue, inclusive; a limit
    // of 0 means no limit and returns the input list itself. Example: limit 10 and rates 8, 10, 12
    // keep the first two.
    private List<T> filterByPrice(List<T> parkables) {
        int maxPrice = AppSettings.parkingPriceMaxValue;
        if (maxPrice == 0) {
            return parkables;
        }
        List<T> parkableWithinPriceRange = new ArrayList<T>();
        for (T parkable : parkables) {
            if (maxPrice >= parkable.getRate()) {
                parkableWithinPriceRange.add(parkable);
            }
        }
        return parkableWithinPriceRange;
    }

    // Walks the sorted items so that higher-ranked items claim their collisions first. Each item
    // still shown that has collisions gathers the colliding items no earlier cluster has taken
    // into a new cluster with itself as main item. All its collisions are hidden, even those
    // already clustered. The item itself is hidden and its cluster kept only if at least one
    // member was new; otherwise it stays on the map as a single marker.
    private List<ClusteredParkable<T>> generateNewClusters(List<ParkableItem<T>> parkableItems) {
        List<ClusteredParkable<T>> clusteredParkables = new ArrayList<>();
        for (ParkableItem<T> parkableItem : parkableItems) {
            if (parkableItem.shouldShow && parkableItem.collisions.size() > 0) {
                ClusteredParkable<T> clusteredParkable = new ClusteredParkable<>();
                for (ParkableItem<T> collision : parkableItem.collisions) {
                    if (!collision.markedClustered) {
                        clusteredParkable.appendClustered(collision.parking);
                        collision.markedClustered = true;
                    }
                    collision.shouldShow = false;
                }
                if (clusteredParkable.getParkables().size() > 0) {
                    parkableItem.shouldShow = false;
                    clusteredParkable.setMainItem(parkableItem.parking);
                    clusteredParkables.add(clusteredParkable);
                }
            }
        }
        return clusteredParkables;
    }

    // Hides each old cluster's marker and then empties the list passed in. Clusters that
    // mergeClusters already removed keep their markers, because they are no longer in this list.
    private void hideOldClusterItems(List<ClusteredParkable<T>> oldClusters) {
        for (ClusteredParkable<T> clusteredParkable : oldClusters) {
            clusteredParkable.hideMarker();
        }
        oldClusters.clear();
    }

    // Runs on the activity handler and holds the same lock as showRegionOnMap, hide and merge. It
    // first swaps in the new cluster list and shows clusters not yet drawn, then reconciles each
    // item's own marker. Markers outside the map bounds or flagged not to show are hidden, and
    // flagged items without a marker are shown. The cancel check per item lets cancelFetch stop a
    // long pass.
    private void drawMarkersOnMap(List clusteredParkables, MapActivity mapActivity, List consumerParkingList) {
        synchronized (this) {
            if (!cancelled.get()) {
                logger.debug("Updating markers");
                long startTime = System.currentTimeMillis();
                hideOldClusterItems(this.clusteredParkables);
                this.clusteredParkables = clusteredParkables;
                for (ClusteredParkable clusteredParkable : (List<ClusteredParkable>) clusteredParkables) {
                    if (!clusteredParkable.isMarkerDrawn()) {
                       clusteredParkable.showMarker(mapActivity);
                    }
                }
                int markersAdded = 0;
                int markersRemoved = 0;
                for (ParkableItem parkableItem : (List<ParkableItem>) consumerParkingList) {
                    if (cancelled.get()) {
                        return;
                    }
                    SelectedParkableManager selectedParkableManager = mapActivity.getSelectedParkableManager();
                    // The selected parkable is never hidden or redrawn here, so its marker stays
                    // as it is even when it falls in a cluster or leaves the bounds.
                    if (selectedParkableManager == null || selectedParkableManager.getCurrent() != parkableItem.parking) {
                        // An item outside the bounds is hidden only when its marker is already
                        // shown; the else branch depends only on shouldShow and the marker state.
                        if ((!mapActivity.bounds.contains(parkableItem.parking.pos) && parkableItem.parking.isMarkerShown())
                                || (!parkableItem.shouldShow && parkableItem.parking.isMarkerShown())) {
                            parkableItem.parking.hide();
                            markersRemoved++;
                        } else if (parkableItem.shouldShow && !parkableItem.parking.isMarkerShown()) {
                            parkableItem.parking.showMarker(mapActivity);
                            markersAdded++;
                        }
                    }
                }
                logger.debug("Added " + markersAdded + " markers, removed " + markersRemoved + " (" + (System.currentTimeMillis() - startTime) + "ms)");
            }
        }
    }

    // Throttles the toast. It is skipped only when the last toast was this same message and less
    // than 5000 ms ago. Example: a no-nearby toast at t=0 blocks a repeat at t=3000 but not at
    // t=6000, and any other last message allows it at once. The previous toast is cancelled first,
    // so only one is visible, and a RuntimeException while building or showing it is printed and
    // swallowed.
    private static void displayNoNearbyToast() {
        if (System.currentTimeMillis() - ToastUtils.lastToastTime > 5000 || ToastUtils.lastToastMessage != R.string.no_nearby_parking_blurb) {
            ToastUtils.lastToastTime = System.currentTimeMillis();
            ToastUtils.lastToastMessage = R.string.no_nearby_parking_blurb;
            if (ToastUtils.toast != null) {
                ToastUtils.toast.cancel();
            }
            try {
                ToastUtils.toast = Toast.makeText(MelnerioApplication.instance, R.string.no_nearby_parking_blurb, Toast.LENGTH_SHORT);
                // Toast.setGravity takes the y offset in pixels, so the toast sits
                // AppConstants.thumbnailSize pixels above the bottom edge.
                ToastUtils.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AppConstants.thumbnailSize);
                ToastUtils.toast.show();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    // Builds the marker state for the current list on the calling thread and hands only the
    // drawing to the handler. The order matters. Sorting comes first so that higher-ranked items
    // keep their markers in the overlap and cull passes, and culling runs before clustering.
    // mergeClusters must run before drawing so that reused cluster markers are not hidden by
    // hideOldClusterItems.
    private void showRegionOnMap(MapActivity mapActivity) {
        synchronized (this) {
            if (!cancelled.get()) {
                SelectedParkableManager selectedParkableManager = mapActivity.getSelectedParkableManager();
                List<T> parkables = getFilteredParkables();
                List<T> parkablesWithinPriceRange = filterByPrice(parkables);
                // The list goes to the activity before the empty check, so an empty result still
                // reaches onParkablesLoaded ahead of the toast.
                updateParkingList(mapActivity, parkablesWithinPriceRange);
                // When nothing is left, it returns without setting shown, and the existing markers
                // are not touched.
                if (parkablesWithinPriceRange.size() == 0) {
                    mapActivity.handler.post(() -> displayNoNearbyToast());
                    return;
                }
                shown.set(true);
                List<ParkableItem<T>> parkableItems = new ArrayList<>();
                for (T parkable : parkablesWithinPriceRange) {
                    parkableItems.add(new ParkableItem<T>(parkable, mapActivity.degreesPerPixel));
                }
                Collections.sort(parkableItems, comparator);
                markOverlappingItems(parkableItems);
                cullCollisions(parkableItems);
                calculateRatesItems(parkableItems);
                List<ClusteredParkable<T>> clusteringItems = generateNewClusters(parkableItems);
                mergeClusters(clusteringItems);

                showMarkers(mapActivity, parkableItems, clusteringItems);
                showDetails(mapActivity, parkablesWithinPriceRange);

                if (selectedParkableManager != null) {
                    selectedParkableManager.updateCurrentMarker(region);
                }
            }
        }
    }

    private static void notifyParkablesLoaded(MapActivity mapActivity, List consumerParkingList) {
        mapActivity.onParkablesLoaded(consumerParkingList);
    }

    // For each new cluster, every old cluster equal to it by ClusteredParkable.equals hands over
    // its marker and leaves this.clusteredParkables. If several old clusters match, the last one's
    // marker wins.
    private void mergeClusters(List<ClusteredParkable<T>> clusteringItems) {
        for (ClusteredParkable<T> clusteredParkable : clusteringItems) {
            Iterator<ClusteredParkable<T>> iterator = clusteredParkables.iterator();
            while (iterator.hasNext()) {
                ClusteredParkable<T> oldClusterable = iterator.next();
                if (clusteredParkable.equals(oldClusterable)) {
                    clusteredParkable.marker = oldClusterable.marker;
                    iterator.remove();
                }
            }
        }
    }

    private void setColorToParkableItems(List<ParkableItem<T>> parkableItems, Parkable.Color color) {
        for (ParkableItem<T> parkableItem : parkableItems) {
            parkableItem.parking.setColor(color);
        }
    }

    // Posted to the activity handler so onParkablesLoaded runs on the handler's thread rather than
    // the background show thread.
    private void updateParkingList(MapActivity mapActivity, List<T> parkables) {
        mapActivity.handler.post(() -> notifyParkablesLoaded(mapActivity, parkables));
    }

    // Uses the lot filters on the facility layer and the meter filters otherwise. An empty filter
    // array returns the input list itself. Otherwise it keeps parkables for which checkOnAmenities
    // accepts the array.
    public List<T> applyFilters(List<T> persistedParkables) {
        int[] amenitiesArray;
        if (AppSettings.facilityLayer) {
            amenitiesArray = AppSettings.lotParkingFilters;
        } else {
            amenitiesArray = AppSettings.meterParkingFilters;
        }
        if (amenitiesArray.length == 0) {
            return persistedParkables;
        }
        List<T> persistedParkablesWithAmenities = new ArrayList<>();
        for (T persistedParkable : persistedParkables) {
            if (persistedParkable.checkOnAmenities(amenitiesArray)) {
                persistedParkablesWithAmenities.add(persistedParkable);
            }
        }
        return persistedParkablesWithAmenities;
    }

    // Ranks open Facility items with a non-zero calculated rate using the comparator and colours
    // them by position; other items keep whatever colour they had.
    @SuppressWarnings("unchecked")
    public void calculateRatesItems(List<ParkableItem<T>> parkableItems) {
        // Only the lots layer (AppSettings.facilityLayer) is coloured.
        if (!AppSettings.facilityLayer) {
            return;
        }
        List<ParkableItem<T>> parkableItemsFiltered = new ArrayList<>();
        for (ParkableItem<T> parkableItem : parkableItems) {
            Parkable parkable = parkableItem.parking;
            if (parkable instanceof Facility && parkableItem.parking.isOpen() && parkableItem.parking.getCalculatedRates() != 0) {
                parkableItemsFiltered.add(parkableItem);
            }
        }
        Collections.sort(parkableItemsFiltered, comparator);
        int parkingSpots = parkableItemsFiltered.size();
        // Integer division: with 10 lots, sector is 2, so indexes 0–1 are green, 2–5 orange and
        // 6–9 red. With fewer than 4 lots, sector is 0 and all of them are red.
        int sector = parkingSpots / 4;
        List<ParkableItem<T>> green = new ArrayList<>();
        List<ParkableItem<T>> orange = new ArrayList<>();
        List<ParkableItem<T>> red = new ArrayList<>();
        // first quarter green, middle half orange, the rest red
        for (int i = 0; i < parkingSpots; i++) {
            if (i < sector) {
                green.add(parkableItemsFiltered.get(i));
            } else if (i < sector * 3) {
                orange.add(parkableItemsFiltered.get(i));
            } else {
                red.add(parkableItemsFiltered.get(i));
            }
        }
        setColorToParkableItems(green, Parkable.Color.Green);
        setColorToParkableItems(orange, Parkable.Color.Orange);
        setColorToParkableItems(red, Parkable.Color.Red);
    }

    // Acts only while a fetch is both set up and loading; otherwise it does nothing. shutdownNow
    // interrupts the executor thread before the task is aborted. Setting cancelled last makes a
    // late onFetchCompletion return without storing results, and makes the show and draw steps
    // stop.
    public void cancelFetch() {
        if (fetchTask != null && loading.get()) {
            if (fetchExecutor != null) {
                fetchExecutor.shutdownNow();
            }
            fetchTask.abort();
            loading.set(false);
            cancelled.set(true);
            logger.info("Canceled " + this + " fetch: " + region);
        }
    }

    // Works in sorted order: an item still shown hides every item in its collisions, and marks
    // those whose dots also overlap it as dotDepracated. An item hidden by an earlier one hides
    // nothing itself, so higher-ranked items win.
    public void cullCollisions(List<ParkableItem<T>> parkableItems) {
        for (ParkableItem<T> parkableItem : parkableItems) {
            if (parkableItem.shouldShow) {
                for (ParkableItem<T> collision : parkableItem.collisions) {
                    if (cancelled.get()) {
                        return;
                    }
                    collision.shouldShow = false;
                    if (parkableItem.dotOverlapping(collision)) {
                        collision.dotDepracated = true;
                    }
                }
            }
        }
    }

    // Defers drawing to the activity handler; drawMarkersOnMap takes the clusters first and the
    // items last.
    public void drawMarkers(MapActivity mapActivity, List<ParkableItem<T>> parkableItems, List<ClusteredParkable<T>> clusteredParkables) {
        mapActivity.handler.post(() -> drawMarkersOnMap(clusteredParkables, mapActivity, parkableItems));
    }

    // loading is set before the task starts so that cancelFetch and timeToStale see the fetch at
    // once. shutdown right after execute lets the queued task finish but accepts no further tasks.
    // cancelFetch can still interrupt it with shutdownNow.
    public void fetch(LatLngBounds bounds, MapActivity mapActivity) {
        loading.set(true);
        fetchExecutor = Executors.newFixedThreadPool(1);
        fetchExecutor.execute(fetchTask);
        fetchExecutor.shutdown();
    }

    // Returns the amenity-filtered view of the current list, which is the field's own list when no
    // filters are set.
    public List<T> getFilteredParkables() {
        List<T> persistedParkables = parkables;
        return applyFilters(persistedParkables);
    }

    // Removes every parkable marker and cluster marker from the map but keeps both lists, so a
    // later show can redraw them.
    public synchronized void hide() {
        for (T parkable : parkables) {
            parkable.hide();
        }
        for (ClusteredParkable<T> clusteredParkable : clusteredParkables) {
            clusteredParkable.hideMarker();
        }
        logger.info("Total clusters for old region = " + clusteredParkables.size());
        shown.set(false);
    }

    // Zeroing lastFetchTime and each markerFetchTime makes timeToStale return 0 on its next call
    // unless a fetch is running, so Region.stale becomes true. The parkables and the loaded flag
    // are kept.
    public void invalidate() {
        for (T parkable : parkables) {
            parkable.markerFetchTime = 0;
        }
        lastFetchTime = 0;
    }

    // Unlike invalidate, this also drops loaded and the parkables themselves, and it hides markers
    // only if the region is currently shown.
    public void invalidateAndHide() {
        loaded.set(false);
        lastFetchTime = 0;
        if (shown.get()) {
            hide();
        }
        parkables.clear();
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    public boolean isLoading() {
        return loading.get();
    }

    public boolean isShown() {
        return shown.get();
    }

    // Compares each item with every later item, and only counts overlaps where at least one of the
    // two is not reservable. If the later item is reservable, it records the earlier one and the
    // earlier item's scan stops. The entries the earlier item gained from items between them are
    // removed, but only from its own list. Example: A and B are non-reservable and C is
    // reservable, and A overlaps B and C. A and B record each other, then C records A, A drops B
    // and breaks. B keeps A.
    public void markOverlappingItems(List<ParkableItem<T>> parkableItems) {
        int i = 0;
        while (i < parkableItems.size()) {
            ParkableItem parkableItem1 = parkableItems.get(i);
            // firstItem is the index right after the current item, so the removal loop clears
            // exactly the entries added during this item's scan.
            int firstItem = ++i;
            for (int test = i; test < parkableItems.size(); test++) {
                if (cancelled.get()) {
                    return;
                }
                ParkableItem parkableItem2 = parkableItems.get(test);
                if (parkableItem1.markerOverlapping(parkableItem2) && (!parkableItem1.parking.isReservable() || !parkableItem2.parking.isReservable())) {
                    if (parkableItem2.parking.isReservable()) {
                        parkableItem2.collisions.add(parkableItem1);
                        for (int del = firstItem; del < test; del++) {
                            parkableItem1.collisions.remove(parkableItems.get(del));
                        }
                        break;
                    }
                    // A reservable earlier item records a non-reservable later one without the
                    // later item recording it back; two non-reservable items record each other.
                    if (parkableItem1.parking.isReservable()) {
                        parkableItem1.collisions.add(parkableItem2);
                    } else {
                        parkableItem1.collisions.add(parkableItem2);
                        parkableItem2.collisions.add(parkableItem1);
                    }
                }
            }
        }
    }

    // For each existing parkable, looks for an incoming one with the same id that is not stale at
    // this moment. It replaces the old entry unless the old one is selected, and then calls remove
    // on the incoming list with the old object. Incoming parkables with new ids are not added. The
    // cluster list is replaced outright.
    public synchronized void merge(List<T> parkables, List<ClusteredParkable<T>> clusteredParkables) {
        for (int i = 0; i < this.parkables.size(); i++) {
            Parkable oldParkable = this.parkables.get(i);
            Parkable newParkable = null;
            for (Parkable parkable : parkables) {
                if (oldParkable.id.equals(parkable.id) && !parkable.isStale(System.currentTimeMillis())) {
                    newParkable = parkable;
                    break;
                }
            }
            if (!oldParkable.isSelected() && newParkable != null) {
                this.parkables.set(i, (T) newParkable);
                parkables.remove(oldParkable);
            }
        }
        this.clusteredParkables = clusteredParkables;
    }

    // loading is cleared before the cancel check, so even a cancelled fetch stops counting as
    // running. Fetch times are stamped on errors too. A failed fetch therefore starts a fresh
    // RETRY_TIME or STALE_TIME window instead of leaving the region stale at once.
    public void onFetchCompletion(int responseStatus, List<T> parkables, MapActivity mapActivity) {
        loading.set(false);
        if (cancelled.get()) {
            return;
        }
        lastFetchTime = System.currentTimeMillis();
        for (T parkable : parkables) {
            parkable.markerFetchTime = System.currentTimeMillis();
        }
        // Status 0 is success; any other value is reported to the region manager, and the previous
        // parkables are kept.
        if (responseStatus != 0) {
            logger.error("Network error: unable to fetch region " + region);
            mapActivity.regionManager.sendError(new RegionFetchError(responseStatus));
        } else {
            loaded.set(true);
            boolean mapRegionVisible = region.visible();
            // The old list object is emptied before the field points at the new list, so any
            // holder of the old list also sees it empty.
            this.parkables.clear();
            this.parkables = parkables;
            logger.trace(String.format("Obtained region: %s, visible: %b", region, mapRegionVisible));
        }
        // cancelled is checked again because cancelFetch may have run while this method was
        // working.
        if (!cancelled.get()) {
            mapActivity.regionManager.updateMap();
        }
    }

    // Runs showRegionOnMap on a new single-thread executor. The Future yields TRUE when that
    // method returns, while the markers themselves are drawn later on the activity handler. An
    // exception in showRegionOnMap surfaces from Future.get as ExecutionException.
    public Future<Boolean> show(MapActivity mapActivity) {
        Runnable showTask = () -> showRegionOnMap(mapActivity);
        Boolean bool = Boolean.TRUE;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(showTask, bool);
        executor.shutdown();
        return future;
    }

    // Called on the background show thread with the price-filtered list, and stops as soon as the
    // fetch is cancelled.
    public void showDetails(MapActivity mapActivity, List<T> parkables) {
        for (T parkable : parkables) {
            if (cancelled.get()) {
                return;
            }
            parkable.showDetails(mapActivity, false);
        }
    }

    public void showMarkers(MapActivity mapActivity, List<ParkableItem<T>> parkableItems, List<ClusteredParkable<T>> clusteredParkables) {
        drawMarkers(mapActivity, parkableItems, clusteredParkables);
    }

    // While a fetch is running, the full STALE_TIME is reported. Once loaded and when AppSettings.isNetworkAvailable holds,
    // the age is measured from the oldest marker fetch time. Otherwise it is measured from
    // lastFetchTime with RETRY_TIME. The result is never negative.
    public synchronized long timeToStale(long time) {
        if (loading.get()) {
            return STALE_TIME;
        }

        long staleTime = lastFetchTime;

        if (AppSettings.isNetworkAvailable(MelnerioApplication.instance) && loaded.get()) {
            // Loaded online with an empty list, the age falls back to lastFetchTime with
            // STALE_TIME.
            if (parkables.size() > 0) {
                long markerFetchTime = parkables.get(0).markerFetchTime;
                for (T parkable : parkables) {
                    long freshTime = parkable.markerFetchTime;
                    if (markerFetchTime > freshTime) {
                        markerFetchTime = freshTime;
                    }
                }
                staleTime = markerFetchTime;
            }
            // Example: oldest markerFetchTime 100,000 and time 130,000 give 100,000 + 60,000 −
            // 130,000 = 30,000 ms. At time 170,000 the result clamps to 0.
            return Math.max(staleTime + STALE_TIME - time, 0);
        } else {
            return Math.max(staleTime + RETRY_TIME - time, 0);
        }
    }

    public List<ClusteredParkable<T>> getClusteredParkables() {
        return clusteredParkables;
    }

    public void setClusteredParkables(List<ClusteredParkable<T>> clusteredParkables) {
        this.clusteredParkables = clusteredParkables;
    }

    // Orders items sticky first, then reservable, then open, then those with a rate, and finally
    // by ascending ParkableItem.cost. Example: two open, reservable, rated, non-sticky items with
    // costs 5 and 3 sort as 3, then 5.
    public class CostComparator implements Comparator<ParkableItem> {

        @Override
        public int compare(ParkableItem lhs, ParkableItem rhs) {
            if (lhs.sticky && !rhs.sticky) {
                return -1;
            }

            if (rhs.sticky && !lhs.sticky) {
                return 1;
            }

            Parkable left = lhs.parking;
            Parkable right = rhs.parking;

            if (!left.isReservable() && right.isReservable()) {
                return 1;
            }

            if (left.isReservable() && !right.isReservable()) {
                return -1;
            }

            if (left.isOpen() && !right.isOpen()) {
                return -1;
            }

            if (!left.isOpen() && right.isOpen()) {
                return 1;
            }
            if (left.haveRate() && !right.haveRate()) {
                return -1;
            }
            if (!left.haveRate() && right.haveRate()) {
                return 1;
            }

            return Integer.compare(lhs.cost, rhs.cost);
        }


    }
}
