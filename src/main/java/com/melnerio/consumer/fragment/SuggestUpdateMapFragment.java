/*
 * Shows a meter's segments on a map together with edited points for the selected segment, and
 * reports new points back. onCreateView binds the layout, asks the child map fragment for the map
 * and rebuilds the meter from the "space" argument bundle. i then receives the map, and v draws,
 * once, every unselected segment, the edited points and a camera move that frames the meter and
 * the selected segment. The done menu item compares the edited points, one map per polyline, with
 * the selected segment's stored polylines.
 */
package com.melnerio.consumer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.y_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnerio.consumer.ApiConfig;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.meter.Meter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SuggestUpdateMapFragment extends Fragment implements z5.c_2, z5.a_2.b_2 {
    public Unbinder unbinder;

    public Meter meter;
    public z5.a_2 map;

    public final ArrayList<List<b6.b_2>> unusedSegments = new ArrayList<>();
    public final ArrayList<Map<b6.b_2, LatLng>> editedSegmentPoints = new ArrayList<>();
    /**
     * Holds the lines drawn by redrawEditedPolylines, so the next redraw can remove them before
     * drawing again.
     */
    public final ArrayList<b6.d_2> drawnPolylines = new ArrayList<>();
    @BindView
    FloatingActionButton mapTypeToggle;
    /**
     * Set by the first v call, so later calls neither draw again nor move the camera.
     */
    public boolean initialized;

    public abstract LatLng resolveLatLng(Map<b6.b_2, LatLng> points, b6.b_2 key);

    @OnClick
    public void onToggleTypeClick() {
        // cycle through map types 1 -> 2 -> 4 -> 1
        int mapType;
        // Both reads of the current type go through map.a, so map must already have been set by i.
        // A RemoteException from either read is rethrown unchecked as RuntimeRemoteException.
        try {
            mapType = map.a.o();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        if (mapType == 1) {
            map.g(2);
        } else {
            int currentType;
            try {
                currentType = map.a.o();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Any type other than 1 or 2 also falls through to 1.
            if (currentType == 2) {
                map.g(4);
            } else {
                map.g(1);
            }
        }
    }

    @Override
    public final void v() {
        if (!initialized) {
            initialized = true;

            redrawEditedPolylines();
            Meter.Segment selectedSegment = meter.getSelectedSegment();
            // The selected segment is skipped here; on the map it appears only through the edited
            // points drawn just above.
            for (Meter.Segment segment : meter.segments) {
                if (segment.equals(selectedSegment)) {
                    continue;
                }

                for (List<LatLng> polyline : segment.polylines) {
                    PolylineOptions opts = new PolylineOptions();
                    opts.s0(polyline);
                    opts.e = meter.getColor(segment);
                    opts.d = 3f * ApiConfig.DEFAULT_LINE_WIDTH;
                    b6.d_2 mapPolyline = map.b(opts);
                    mapPolyline.b();
                    // These lines are stored on the segment's own mapPolyLines list rather than in
                    // drawnPolylines, so redrawEditedPolylines never removes them.
                    segment.mapPolyLines.add(mapPolyline);
                }
            }

            // Center marker and selected segment
            LatLngBounds.Builder markerBounds = new LatLngBounds.Builder().include(meter.pos);
            for (List<LatLng> polyline : meter.getSelectedSegment().polylines) {
                for (LatLng point : polyline) {
                    markerBounds.include(point);
                }
            }
            // The cast applies to DEFAULT_LINE_WIDTH alone, so any fraction is dropped before
            // multiplying by 30: a width of 2.5 would give 2 * 30 = 60, not 75.
            y_2 zoomTo = r5.a_2.i0(markerBounds.build(), (int) ApiConfig.DEFAULT_LINE_WIDTH * 30);
            map.f(zoomTo);
        }
    }

    public final void redrawEditedPolylines() {
        // Removing the old lines first keeps exactly one drawn line per entry of
        // editedSegmentPoints, in the same order.
        if (!drawnPolylines.isEmpty()) {
            for (b6.d_2 line : drawnPolylines) {
                line.a();
            }
            drawnPolylines.clear();
        }

        for (Map<b6.b_2, LatLng> segep : editedSegmentPoints) {
            PolylineOptions polyOpts = new PolylineOptions();

            // The points are joined in the map's own iteration order, so the line's shape depends
            // on the Map implementation used.
            polyOpts.s0(segep.values());
            polyOpts.e = getResources().getColor(R.color.updated_parking);
            polyOpts.d = 3f * ApiConfig.DEFAULT_LINE_WIDTH;
            b6.d_2 line = map.b(polyOpts);
            line.b();
            drawnPolylines.add(line);
        }
    }

    @Override
    public void i(z5.a_2 googleMap) {
        map = googleMap;
        googleMap.g(2);
        // register a listener that does nothing
        z5.a_2.i_2 emptyListener = new z5.a_2.i_2() {};
        a6.b_2 delegate = map.a;
        try {
            delegate.n0(new z5.q_2(emptyListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        map.h(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.suggest_map_layout, container, false);
        unbinder = ButterKnife.a(mRootView, this);
        setHasOptionsMenu(true);

        // Only a fragment with no map yet asks for one. The child found at R.id.map must exist and
        // be a MapFragmentWithTouch, or this lookup throws.
        if (map == null) {
            MapFragmentWithTouch mapFragment = (MapFragmentWithTouch) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.d(this);
        }

        // The arguments must carry a "space" bundle. meter is built from it here and read later by
        // v and onOptionsItemSelected.
        Bundle spaceBundle = getArguments().getBundle("space");
        meter = Meter.createFromBundle(spaceBundle);
        return mRootView;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_segment_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.update_done) {
            FragmentActivity parent = getActivity();
            parent.getSupportFragmentManager().N();
            ArrayList<List<LatLng>> newSegep = new ArrayList<>();
            for (Map<b6.b_2, LatLng> segep : editedSegmentPoints) {
                List<LatLng> fromToPointLple = new ArrayList<>();
                newSegep.add(fromToPointLple);
                for (Map.Entry<b6.b_2, LatLng> point : segep.entrySet()) {
                    fromToPointLple.add(point.getValue());
                }
            }

            // check if we have truly new segments :D
            boolean hasNewSegs = false;
            List<List<LatLng>> oldSegeps = meter.getSelectedSegment().polylines;
            // Each edited polyline is checked against the stored polyline at the same index, so
            // the selected segment needs at least as many polylines as there are edited maps. A
            // point counts as new only when the old polyline lacks it: old [A, B] with new [B, A]
            // or [A] finds nothing, while new [A, C] sets hasNewSegs.
            for (int fp = 0; fp < editedSegmentPoints.size(); fp++) {
                List<LatLng> oldPolys = oldSegeps.get(fp);
                for (LatLng polyLatLng : newSegep.get(fp)) {
                    if (!oldPolys.contains(polyLatLng)) {
                        hasNewSegs = true;
                        break;
                    }
                }
                if (hasNewSegs) {
                    break;
                }
            }

            if (hasNewSegs) {
                // The result goes straight to the target fragment's onActivityResult, so a target
                // fragment must be set. Nothing is sent when no new point was found.
                Intent data = new Intent();
                data.putExtra("new_segments_positions", newSegep);
                //noinspection ConstantConditions
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
            }

            // The item is reported as not handled whether or not a result was sent.
            return false;
        }

        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
