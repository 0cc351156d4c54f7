/*
 * Specializes the region manager for facilities: new regions are built to hold
 * FacilitiesCollection data, camera changes refresh the owning map activity, and map updates
 * recompute regions only while the current region is not loading.
 */
package com.melnerio.consumer.beans.facility;

import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.parkable.Region;
import com.melnerio.consumer.beans.parkable.RegionManager;

public class FacilityRegionManager extends RegionManager {

	public FacilityRegionManager(MapActivity mapActivity) {
		super(mapActivity);

	}

	@Override
	public Region<FacilitiesCollection> createRegion(MapActivity mapActivty, LatLng upperLeft, LatLng bottCenter) {
		return new Region<FacilitiesCollection>(mapActivty, upperLeft, bottCenter, FacilitiesCollection.class);

	}

	@Override
	public void updateCamera() {
		mapActivity.refreshMap();
	}

	@Override
	public void updateMap() {
		if (!currentRegion.isLoading()) {
			updateRegions();
		}
	}
}
