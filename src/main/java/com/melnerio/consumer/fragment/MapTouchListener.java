/*
 * Callbacks that TouchInterceptLayout sends for the start of a map drag, for camera target
 * updates, and for the end of the drag.
 */
package com.melnerio.consumer.fragment;

import com.google.android.gms.maps.model.LatLng;

public interface MapTouchListener {
    void onMapTouchStart();

    void onMapDragged(LatLng latLng);

    void onMapTouchEnd();
}
