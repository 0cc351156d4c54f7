/*
 * Map fragment that wraps the standard map view in a TouchInterceptLayout, so touches reach that
 * layout before the map, and keeps the GoogleMap once getMapAsync delivers it. getView returns the
 * inner map frame, not the wrapper, so callers get the map view itself; map stays null until
 * onMapReady runs.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public class MapFragmentWithTouch extends SupportMapFragment implements OnMapReadyCallback {
    public FrameLayout mapFrame;
    public MapTouchListener mapPresenter;
    public GoogleMap map;

    @Override
    public void onMapReady(GoogleMap map){
        this.map = map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapFrame = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup touchInterceptLayout = new TouchInterceptLayout(this, getActivity());
        touchInterceptLayout.addView(mapFrame);
        getMapAsync(this);
        return touchInterceptLayout;
    }

    @Override
    public View getView() {
        return mapFrame;
    }
}
