/*
 * A Region-scoped collection of Facility items. Its fetch installs a FacilityFetchTask for the
 * given map bounds, with a callback that passes the result code and facility list to
 * onFetchCompletion together with the activity, and then runs the parent fetch.
 */
package com.melnerio.consumer.beans.facility;

import com.google.android.gms.maps.model.LatLngBounds;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.beans.parkable.ParkableCollection;
import com.melnerio.consumer.beans.parkable.Region;

public class FacilitiesCollection extends ParkableCollection<Facility> {
    public FacilitiesCollection(Region region) {
        super(region);
    }

    @Override
    public void fetch(LatLngBounds bounds, final MapActivity activity) {
        // Assigned before super.fetch is called, and super.fetch receives the same bounds and
        // activity.
        this.fetchTask = new FacilityFetchTask(bounds, (r, facilities) -> this.onFetchCompletion(r, facilities, activity));
        super.fetch(bounds, activity);
    }
}
