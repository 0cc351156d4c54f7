/*
 * Specializes the parkable collection for meters by adding a flagging stage after the inherited
 * filters and by controlling when meter markers may be drawn. applyFilters first runs the parent's
 * filters, then takes either the custom-time flagging path or the current-time path. Each path can
 * narrow the list to meters whose rate text mentions construction, then passes it to the shared
 * FlaggedModeFilter with a time bucket id. Which path runs, and whether any flagging happens, is
 * read from static AppSettings flags on every call. fetch installs a meter-specific fetch task
 * before delegating, and showMarkers either draws through the parent or posts a hide of all
 * unselected meters.
 */
package com.melnerio.consumer.beans.meter;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.FlaggedModeFilter;
import com.melnerio.consumer.beans.ParkableItem;
import com.melnerio.consumer.beans.parkable.ClusteredParkable;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.beans.parkable.ParkableCollection;
import com.melnerio.consumer.beans.parkable.Region;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetersCollection extends ParkableCollection<Meter> {

    private static final Logger logger = LoggerFactory.getLogger(MetersCollection.class);

    /**
     * Flag-mode filter taken from FlaggedModeFilter.getInstance for the region's map activity;
     * both flagging paths delegate to it.
     */
    private FlaggedModeFilter flaggingFilter;

    public MetersCollection(Region region) {
        super(region);
        flaggingFilter =  FlaggedModeFilter.getInstance(region.getMapActivity());
    }

    /**
     * True as soon as any rate string of any segment contains "construction" in any letter case.
     * Segments whose rates array is null are skipped, and each rate checked is logged at debug
     * level.
     */
    private boolean constructionFlagged(Meter m) {
        for (Meter.Segment s : m.segments) {
            if (s.rates != null) {
                for (String rate : s.rates) {
                    logger.debug(rate);
                    if (rate.toLowerCase().contains("construction")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When both AppSettings.userFlaggingMode and AppSettings.flagConstructionValue are set, keeps only meters with a rate mentioning construction;
     * otherwise returns the input list unchanged. A meter with no segments or only null rate
     * arrays never matches.
     */
    private List<Meter> filterConstructionFlag(List<Meter> meters) {
        if (AppSettings.userFlaggingMode && AppSettings.flagConstructionValue) {
            List<Meter> flaggedMeters = new ArrayList<>();
            for (Meter m : meters) {
                if (constructionFlagged(m))
                    flaggedMeters.add(m);
            }
            return flaggedMeters;
        } else {
            return meters;
        }
    }

    /**
     * Filters only when both userInternalMode and userFlaggingMode are on. The construction step
     * runs first, then the flagging filter runs with the time bucket id for the present moment, so
     * the same input can give different results as time passes.
     */
    private List<Meter> filterFlagModeNow(List<Meter> meters) {
        if (AppSettings.userInternalMode && AppSettings.userFlaggingMode) {
            List<Meter> filteredByConstruction = filterConstructionFlag(meters);
            String currentTimeBucketId = flaggingFilter.getTimeBucketIdByDate(new Date());
            // The cast through the raw List type lets the List<Meter> pass where List<Parkable> is
            // expected; a cast neither copies nor checks the elements.
            return flaggingFilter.filter((List<Parkable>) (List) filteredByConstruction, currentTimeBucketId);
        } else {
            return meters;
        }
    }

    /**
     * Same as filterFlagModeNow, but with a time bucket chosen by the caller, and it always
     * applies the flagging filter whatever AppSettings.userInternalMode and AppSettings.userFlaggingMode hold.
     */
    private List<Meter> filterFlagModeCustom(List<Meter> meters, String currentFlaggedModeTimeBucketId) {
        List<Meter> filteredByConstruction = filterConstructionFlag(meters);
        return flaggingFilter.filter((List<Parkable>) (List) filteredByConstruction, currentFlaggedModeTimeBucketId);
    }

    /**
     * The parent's filters always run first, so the flagging stage only ever sees meters that
     * already passed them.
     */
    @Override
    public List<Meter> applyFilters(List<Meter> meters) {
        List<Meter> m = super.applyFilters(meters);
        if (AppSettings.flagModeCustom) {
            return filterFlagModeCustom(m, AppSettings.flagModeCustomTime);
        } else {
            return filterFlagModeNow(m);
        }
    }

    @Override
    public void fetch(LatLngBounds latLngBounds, MapActivity mapActivity) {
        // A new task is built on each fetch with the activity's current zoom and the requested
        // bounds; its callback hands the results to onFetchCompletion together with this activity.
        fetchTask = new MeterFetchTask(mapActivity.zoom, latLngBounds,
                (i, list) -> onFetchCompletion(i, list, mapActivity));
        super.fetch(latLngBounds, mapActivity);
    }

    /**
     * Hides every meter marker except the one the selected-parkable manager reports as current. If
     * that manager is null, nothing is hidden at all.
     */
    public void hideMarkers(MapActivity mapActivity) {
        for (Meter m : parkables) {
            if (mapActivity.getSelectedParkableManager() != null && mapActivity.getSelectedParkableManager().getCurrent() != m) {
                m.hideMarker();
            }
        }
    }

    @Override
    public void showMarkers(MapActivity mapActivity, List<ParkableItem<Meter>> list, List<ClusteredParkable<Meter>> list2) {

        // Outside custom flag mode, meters are only drawn in flag mode below zoom 17
        if (!AppSettings.flagModeCustom && !(AppSettings.userInternalMode && AppSettings.userFlaggingMode && 17.0f > mapActivity.zoom)) {
            // Hiding is posted to the activity's handler rather than done inline. Example: not
            // custom mode, internal and flagging on, zoom 16 takes the draw branch; the same
            // settings at zoom 17 hide.
            mapActivity.handler.post(() -> hideMarkers(mapActivity));
        } else {
            super.showMarkers(mapActivity, list, list2);
        }
    }

}
