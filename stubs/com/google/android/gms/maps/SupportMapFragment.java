/* Stand-in for Google Play services Maps (not runnable here): keeps state, draws a plain background. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
	private GoogleMapOptions options;
	private MapView mapView;
	private final List<OnMapReadyCallback> pending = new ArrayList<>();

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapView = new MapView(inflater.getContext(), options);
		for (OnMapReadyCallback callback : pending) mapView.getMapAsync(callback);
		pending.clear();
		return mapView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mapView = null;
	}

	/**
	 * Unlike Play services, which throws IllegalStateException when getMapAsync is called off the
	 * main thread, this stub does not check the thread.
	 */
	public void getMapAsync(OnMapReadyCallback callback) {
		if (mapView != null) {
			mapView.getMapAsync(callback);
		} else {
			pending.add(callback);
		}
	}
}
