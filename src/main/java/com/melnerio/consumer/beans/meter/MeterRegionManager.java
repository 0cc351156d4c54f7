/*
 * Adapts the inherited region handling to metered blocks: regions hold a MetersCollection, and
 * below the detail zoom reported by MapActivity.isZoomSufficient() the detailed features are
 * hidden and the metered-area overlay takes their place. Each of the three map callbacks ends with
 * refreshMap(), except updateMap while the current region is still loading.
 */
package com.melnerio.consumer.beans.meter;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MeteredAreaOverlay;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.parkable.Region;
import com.melnerio.consumer.beans.parkable.RegionManager;

public class MeterRegionManager extends RegionManager {

	public MeterRegionManager(MapActivity mapActivity) {
		super(mapActivity);
	}

	@Override
	public Region<MetersCollection> createRegion(MapActivity activity,
			LatLng southwest, LatLng northeast) {
		return new Region<MetersCollection>(activity, southwest, northeast, MetersCollection.class);
	}

	@Override
	public void invalidateAndHide() {
		super.invalidateAndHide();
		MeteredAreaOverlay.clear();
	}

	@Override
	public void manageMapRegion() {
		if (!mapActivity.isZoomSufficient()) {
			// Below detail zoom, an in-flight fetch is cancelled; otherwise the current region is
			// replaced by a fresh one from the inherited createRegion().
			if (currentRegion != null && currentRegion.fetching()) {
				currentRegion.cancelFetch();
			} else {
				currentRegion = createRegion();
			}
		} else {
			super.manageMapRegion();
		}
		
		mapActivity.refreshMap();
	}

	@Override
	public void updateCamera() {
		if (!mapActivity.isZoomSufficient()) {
			logger.debug("Removing detailed features at new zoom");
			mapActivity.hasPendingUpdate = false;
			mapActivity.getMapHelper().setVisibility(false);
			hideDetailedFeatures();
			// Below the detail zoom the overlay is cleared when userInternalMode is set and
			// userShowPolygons is not, and redrawn in every other case; at detail zoom it is always
			// cleared.
			if (AppSettings.userInternalMode && !AppSettings.userShowPolygons) {
				MeteredAreaOverlay.clear();
			} else {
				MeteredAreaOverlay.updateOverlay(mapActivity, mapActivity.isLoaded);
			}
		} else {
			MeteredAreaOverlay.clear();
		}
		
		mapActivity.refreshMap();
	}

	@Override
	public void updateMap() {
		// Returns without refreshing the map while a fetch is loading; currentRegion must be
		// non-null here.
		if (currentRegion.isLoading()) {
			return;
		}
		if (mapActivity.isZoomSufficient()) {
			updateRegions();
		} else if (mapActivity.getMapHelper() != null) {
			// Below detail zoom, the helper is hidden only when it exists.
			mapActivity.getMapHelper().setVisibility(false);
		}
		
		// refresh map
		mapActivity.refreshMap();
	}
}
