/*
 * Wraps the map in a FrameLayout that watches touch events and passes each one on unchanged. While
 * the fragment has both a map and a presenter, every event reports the camera target. The first
 * move of a gesture then reports a touch start, and a lift after a start reports the end; touching
 * keeps each of these to once per gesture.
 */
package com.melnerio.consumer.fragment;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class TouchInterceptLayout extends FrameLayout {
    public boolean touching;
    public final MapFragmentWithTouch fragment;

    public TouchInterceptLayout(MapFragmentWithTouch fragment, FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        GoogleMap map = fragment.map;
        if (map == null) {
            return super.dispatchTouchEvent(ev);
        }
        LatLng latLng = map.getCameraPosition().target;
        MapTouchListener presenter = fragment.mapPresenter;
        if (presenter != null) {
            presenter.onMapDragged(latLng);
            // Masking with 0xff keeps only the action code and drops the pointer index. Down and
            // cancel events change nothing here, so a tap without movement reports neither a start
            // nor an end.
            switch (ev.getAction() & 0xff) {
                case MotionEvent.ACTION_UP:
                    if (touching) {
                        fragment.mapPresenter.onMapTouchEnd();
                    }
                    touching = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!touching) {
                        fragment.mapPresenter.onMapTouchStart();
                    }
                    touching = true;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
