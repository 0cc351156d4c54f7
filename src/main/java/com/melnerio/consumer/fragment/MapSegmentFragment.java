/*
 * Shows one meter's parking segments on a satellite map so their points can be moved by dragging
 * markers. onCreateView inflates the layout, reads the meter from the "space" argument bundle and
 * requests the map. onMapReady configures the map and registers the load and drag callbacks. On
 * the first load, the editable groups in segmentPoints are drawn, the meter's other segments are
 * drawn in its colors, and the camera fits the meter and its selected segment. A dropped marker is
 * snapped by toLatLng and the lines are redrawn. The done item sends the edited positions to the
 * target fragment only when a point has changed.
 */
package com.melnerio.consumer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.meter.Meter;

import app.databinding.FabBindingBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public abstract class MapSegmentFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerDragListener {

	/**
	 * Returns the position a dropped marker takes within its group. It must not return null,
	 * because onMarkerDragEnd throws IllegalArgumentException on a null result.
	 */
	public abstract LatLng toLatLng(Map<Marker, LatLng> pointsMap, Marker marker);

	public Meter meter;
	
	public FabBindingBase binding;
	public GoogleMap map;
	
	public final ArrayList<Map<Marker, LatLng>> extraPolylines = new ArrayList<Map<Marker, LatLng>>();

	/**
	 * Each map is one editable line, from marker to position. The map's value iteration order sets
	 * the point order both of the drawn polyline and of the list sent back on done.
	 */
	public final ArrayList<Map<Marker, LatLng>> segmentPoints = new ArrayList<Map<Marker, LatLng>>();
	/**
	 * Lines from the last redrawPolylines call, kept so that the next call can remove them from
	 * the map before drawing again.
	 */
	public final ArrayList<Polyline> drawnPolylines = new ArrayList<Polyline>();
	
	@SuppressWarnings("deprecation")
	@Override
	public void onMapReady(GoogleMap map) {
		this.map = map;
		// The map is configured and the drag listener registered before the loaded callback, so
		// the listener exists when loading ends.
		this.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		this.map.setOnMarkerDragListener(this);
		this.map.setOnMapLoadedCallback(this);
	}

	/**
	 * Only a null marker is rejected here; positions are updated at drag end, not during the drag.
	 */
	@Override
	public final void onMarkerDragStart(Marker marker) {
		if (marker == null) {
			throw new NullPointerException("null reference");
		}
	}

	@Override
	public final void onMarkerDrag(Marker marker) {
		if (marker == null) {
			throw new NullPointerException("null reference");
		}
	}

	/**
	 * A dropped start or end marker snaps onto its route; the lines are drawn again once, after
	 * every group has been scanned.
	 */
	@Override
	public final void onMarkerDragEnd(Marker marker) {
		// Set to 1 once any marker has been moved. Only then is redrawPolylines called.
		int moved = 0;
		for (Map<Marker, LatLng> group : segmentPoints) {
			for (Map.Entry<Marker, LatLng> entry : group.entrySet()) {
				// If the same marker is found in several groups, it is snapped in each one, and
				// the redraw still runs only once afterwards.
				if (entry.getKey().equals(marker)) {
					// Snapping is given the group the marker was found in, not every group.
					LatLng snapped = toLatLng(group, marker);
					entry.setValue(snapped);
					if (snapped == null) {
						throw new IllegalArgumentException("latlng cannot be null - a position is required.");
					}
					marker.setPosition(snapped);
					moved = 1;
				}
			}
		}
		if (moved != 0) {
			redrawPolylines();
		}
	}

	@Override
	public final void onMapLoaded() {
		// The drawn flag limits the drawing and the camera move to the first call on this fragment
		// instance.
		if (!drawn) {
			drawn = true;

			redrawPolylines();

			Meter.Segment selectedSegment = meter.getSelectedSegment();
			for (Meter.Segment segment : meter.segments) {
				// The selected segment is not drawn here in the meter's colors; only the editable
				// lines from segmentPoints stand for it.
				if (segment.equals(selectedSegment)) {
					continue;
				}
				for (List<LatLng> polyline : segment.polylines) {
					PolylineOptions options = new PolylineOptions();
					options.addAll(polyline);
					options.color(meter.getColor(segment));
					options.width(AppConstants.dp1 * 3);
					Polyline mapPolyline = map.addPolyline(options);
					mapPolyline.setClickable(true);
					// Each polyline added to the map is also kept on its segment in mapPolyLines.
					segment.mapPolyLines.add(mapPolyline);
				}
			}

			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			// The camera box covers the meter position plus every point of the selected segment's
			// polylines.
			boundsBuilder.include(meter.pos);
			for (List<LatLng> polyline : meter.getSelectedSegment().polylines) {
				for (LatLng point : polyline) {
					boundsBuilder.include(point);
				}
			}
			// Only dp1 is cast to int before the multiplication, so the padding is truncated dp1
			// times 30: with dp1 = 2.75 this is 2 × 30 = 60 px, not 82.
			CameraUpdate camUpd = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), (int) AppConstants.dp1 * 30);
			map.moveCamera(camUpd);
		}
	}
	
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_segment_edit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.suggest_map_layout, container, false);
		setHasOptionsMenu(true);

        // The map is requested only while none is held yet; the child fragment with id map must be
        // a MapFragmentWithTouch.
        if (map == null) {
            MapFragmentWithTouch fragment = (MapFragmentWithTouch) getChildFragmentManager().findFragmentById(R.id.map);
            fragment.getMapAsync(this);
        }

		// The fragment requires arguments holding a "space" bundle; the meter is rebuilt from that
		// bundle on every view creation.
		meter = Meter.createFromBundle(getArguments().getBundle("space"));

		binding.fab.setOnClickListener(new com.google.android.material.textfield.MergedClickListener(this, 7));
		
		return binding.getRoot();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.update_done) {
			// The form is back on screen before its result arrives, so the result marks the form's own switch.
			getActivity().getSupportFragmentManager().popBackStackImmediate();

			ArrayList<List<LatLng>> newSegments = new ArrayList<List<LatLng>>();
			for (Map<Marker, LatLng> newSegment : segmentPoints) {
				// This local shadows the segmentPoints field only inside this loop. The size check
				// further down uses the field again.
				List<LatLng> segmentPoints = new ArrayList<LatLng>();
				newSegments.add(segmentPoints);

				for (LatLng point : newSegment.values()) {
					segmentPoints.add(point);
				}
			}
			
			List<List<LatLng>> existingSegments = meter.getSelectedSegment().polylines;

			// The edited group at index i is compared with the selected segment's polyline at the
			// same index, so the segment needs at least as many polylines as there are groups. For
			// example, existing [[A,B]] and edited [[A,C]] send a result, because C is not in the
			// first list.
			for (int i = 0; i < segmentPoints.size(); i++) {
				List<LatLng> existingPolyline = existingSegments.get(i);
				for (LatLng newPolyline : newSegments.get(i)) {
					if (!existingPolyline.contains(newPolyline)) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra("new_segments_positions", newSegments);
						// The result is delivered by calling the target fragment's
						// onActivityResult directly, at most once, on the first point that is not
						// found. Every path returns false.
						getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
						return false;
					}
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Removes the lines from the previous call, then draws one line per group in the
	 * updated_parking color, 3 dp wide. The map must already be set.
	 */
	public final void redrawPolylines() {
		
		if (!drawnPolylines.isEmpty()) {
			for (Polyline polyline : drawnPolylines) {
				polyline.remove();
			}
			drawnPolylines.clear();
		}
		
		for (Map<Marker, LatLng> segment : segmentPoints) {
			
			PolylineOptions options = new PolylineOptions();
			options.addAll(segment.values());
			options.color(getResources().getColor(R.color.updated_parking));
			options.width(AppConstants.dp1 * 3);
			Polyline mapPolyline = map.addPolyline(options);
			mapPolyline.setClickable(true);
			
			drawnPolylines.add(mapPolyline);
		}
	}

	/**
	 * Becomes true on the first onMapLoaded and is never reset here.
	 */
	public boolean drawn;
}
