package com.melnerio.consumer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.beans.meter.Meter;

import databinding.SuggestMapLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map screen for editing a meter's selected segment; subclasses map a marker to its point in a
 * segment map.
 */
public abstract class MapSegmentFragment extends Fragment implements j5.k_2, j5.a_2 {

	public abstract LatLng toLatLng(Map<Integer, LatLng> pointsMap, l5.d_2 marker);

	public Meter meter;
	
	public SuggestMapLayoutBinding binding;
	public w7.u_2 map;
	
	/**
	 * Each map is keyed by point index, so values() gives the points in that map's iteration
	 * order.
	 */
	public final ArrayList<Map<Integer, LatLng>> extraPolylines = new ArrayList<Map<Integer, LatLng>>();

	public final ArrayList<Map<Integer, LatLng>> segmentPoints = new ArrayList<Map<Integer, LatLng>>();
	public final ArrayList<l5.f_2> drawnPolylines = new ArrayList<l5.f_2>();
	
	@SuppressWarnings("deprecation")
	@Override
	public void k(w7.u_2 map) {
		this.map = map;
		// The map is configured and the callback registered before p(this), so the callback exists
		// when loading ends.
		this.map.o(2);
		w7.u_2 currentMap = this.map;
		MultiCallbackHandler callback = new MultiCallbackHandler(this, 6);
		// Registers the callback directly on the map delegate through a binder transaction
		try {
			// Binder failures are rethrown unchecked as RuntimeRemoteException.
			zza delegate = (k5.p_2) currentMap.b;
			j5.w_2 callbackWrapper = new j5.w_2(callback);
			Parcel parcel = delegate.zza();
			zzc.zze(parcel, callbackWrapper);
			delegate.zzc(31, parcel);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		this.map.p(this);
	}

	@Override
	public final void l() {
		// The drawn flag makes this run only once per fragment, even if the map calls back again.
		if (!drawn) {
			drawn = true;

			redrawPolylines();

			Meter.Segment selectedSegment = meter.getSelectedSegment();
			// The selected segment is skipped here; its edited shape comes from segmentPoints via
			// redrawPolylines.
			for (Meter.Segment segment : meter.segments) {
				if (segment.equals(selectedSegment)) {
					continue;
				}
				for (List<LatLng> polyline : segment.polylines) {
					PolylineOptions options = new PolylineOptions();
					options.j0(polyline);
					options.h = meter.getColor(segment);
					options.g = AppConstants.dp1 * 3;
					l5.f_2 mapPolyline = map.c(options);
					mapPolyline.b();
					segment.mapPolyLines.add(mapPolyline);
				}
			}

			l5.c_2 boundsBuilder = new l5.c_2();
			boundsBuilder.b(meter.pos);
			for (List<LatLng> polyline : meter.getSelectedSegment().polylines) {
				for (LatLng point : polyline) {
					boundsBuilder.b(point);
				}
			}
			// Padding is 30 dp: for example dp1 = 2.0 gives 60 pixels around the bounds of the
			// meter and selected segment.
			u3.e_2 camUpd = b5.d_2.f(boundsBuilder.a(), (int) AppConstants.dp1 * 30);
			map.m(camUpd);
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

        // The map callback is requested only while no map is held, so a recreated view reuses the
        // existing map.
        if (map == null) {
            MapFragmentWithTouch fragment = (MapFragmentWithTouch) getChildFragmentManager().v(R.id.map);
            fragment.g(this);
        }

		meter = Meter.createFromBundle(getArguments().getBundle("space"));

		binding.fab.setOnClickListener(new com.google.android.material.textfield.b_2(this, 7));
		
		return binding.h;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.update_done) {
			getActivity().getSupportFragmentManager().I();

			ArrayList<List<LatLng>> newSegments = new ArrayList<List<LatLng>>();
			for (Map<Integer, LatLng> newSegment : segmentPoints) {
				List<LatLng> segmentPoints = new ArrayList<LatLng>();
				newSegments.add(segmentPoints);

				for (LatLng point : newSegment.values()) {
					segmentPoints.add(point);
				}
			}
			
			List<List<LatLng>> existingSegments = meter.getSelectedSegment().polylines;

			// The loop bound is segmentPoints.size(), so the selected segment must have at least
			// as many polylines or get throws.
			for (int i = 0; i < segmentPoints.size(); i++) {
				List<LatLng> existingPolyline = existingSegments.get(i);
				for (LatLng newPolyline : newSegments.get(i)) {
					// A result is sent to the target fragment only when some edited point is
					// absent from the matching original polyline; an unchanged edit sends nothing.
					if (!existingPolyline.contains(newPolyline)) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra("new_segments_positions", newSegments);
						getTargetFragment().onActivityResult(getTargetRequestCode(), -1, returnIntent);
						return false;
					}
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Old edited lines are removed from the map before new ones are drawn, so repeated calls never
	 * stack duplicates.
	 */
	public final void redrawPolylines() {
		
		if (!drawnPolylines.isEmpty()) {
			for (l5.f_2 polyline : drawnPolylines) {
				polyline.a();
			}
			drawnPolylines.clear();
		}
		
		for (Map<Integer, LatLng> segment : segmentPoints) {
			
			PolylineOptions options = new PolylineOptions();
			options.j0(segment.values());
			options.h = getResources().getColor(R.color.updated_parking);
			options.g = AppConstants.dp1 * 3;
			l5.f_2 mapPolyline = map.c(options);
			mapPolyline.b();
			
			drawnPolylines.add(mapPolyline);
		}
	}

	public boolean drawn;
}
