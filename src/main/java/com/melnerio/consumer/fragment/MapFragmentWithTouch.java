package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragmentWithTouch extends j5.m_2 implements j5.k_2 {
    public FrameLayout mapFrame;
    public w7.u_2 mapPresenter;
    public MapReadyCallbackAdapter touchListener;

    @Override
    public void k(w7.u_2 mapPresenter){
        this.mapPresenter = mapPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapFrame = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        // The map view is wrapped in a layout that intercepts touches before the map gets them.
        ViewGroup touchInterceptLayout = new TouchInterceptLayout(this, getActivity());
        touchInterceptLayout.addView(mapFrame);
        g(this);
        return touchInterceptLayout;
    }

    @Override
    public View getView() {
        return mapFrame;
    }
}
