/*
 * A dialog offering up to three nearby destinations the user can jump to. The constructor inflates
 * the layout and wires the three name views to this listener. The caller then sets destinations
 * before showing it. onCreateDialog fills or hides rows by list size, and a tap turns on the lots
 * layer and animates the map camera to the chosen place.
 */
package com.melnerio.consumer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.ArrayList;


/**
 * Dialog shown when no destination is close to the searched point; lists up to three
 * nearby destinations the user can move the map to.
 */
public final class NearbyCitiesDialog extends DialogFragment implements View.OnClickListener {

	public final View view;
	public final TextView firstCity, secondCity, thirdCity;
	public final View div1, div2;

	/**
	 * Replaced by the caller after construction. It must hold the final list before show, because
	 * onCreateDialog and onClick read it by index.
	 */
	public ArrayList<MapPlace> destinations =
			new ArrayList<>();

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// With one destination, the first name shows and both dividers and the other two names are
		// hidden. With two, only the third name and its divider are hidden. A null list leaves
		// every row as inflated.
		if (destinations != null) {
			if (destinations.size() > 0)
				firstCity.setText(destinations.get(0).name);
			else
				firstCity.setVisibility(View.GONE);

			if (destinations.size() > 1)
				secondCity.setText(destinations.get(1).name);
			else {
				div1.setVisibility(View.GONE);
				secondCity.setVisibility(View.GONE);
			}

			if (destinations.size() > 2)
				thirdCity.setText(destinations.get(2).name);
			else {
				div2.setVisibility(View.GONE);
				thirdCity.setVisibility(View.GONE);
			}
		}

		builder.setView(view);

		return builder.create();
	}

	@Override
	public final void onClick(View view) {
		MapPlace destination;
		// Anything other than the first or second name is taken as the third. Only visible rows
		// can be tapped, so the index exists.
		if (view == firstCity) {
			destination = destinations.get(0);
		} else if (view == secondCity) {
			destination = destinations.get(1);
		} else {
			destination = destinations.get(2);
		}

		// The dialog is dismissed before the layer change and the camera move.
		dismiss();
		// turn the lots layer on before moving to the destination
		if (!AppSettings.facilityLayer) {
			ToastUtils.showToastRes(R.string.enabling_lots_layer);
			// Enabling the lot layer also turns the meter layer off, and the change is saved at
			// once so it outlasts the session.
			AppSettings.facilityLayer = true;
			AppSettings.meterLayer = false;
			AppSettings.saveSettings(MelnerioApplication.instance);
		}
		CameraUpdate update =
				CameraUpdateFactory.newLatLngZoom(destination.location, 17.1f);
		MapHelper.mainActivity.mapView.animateCamera(update);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty list dismisses the dialog while it is being created.
		if (destinations.size() == 0) {
			dismiss();
		}
	}

	public NearbyCitiesDialog() {
		// The layout is inflated from MapHelper.mainActivity, so that activity must be set before
		// this dialog is constructed.
		view = LayoutInflater.from(MapHelper.mainActivity).inflate(R.layout.nearby_cities, null);
		firstCity = view.findViewById(R.id.city1);
		secondCity = view.findViewById(R.id.city2);
		thirdCity = view.findViewById(R.id.city3);
		div1 = view.findViewById(R.id.divider2);
		div2 = view.findViewById(R.id.divider3);
		firstCity.setOnClickListener(this);
		secondCity.setOnClickListener(this);
		thirdCity.setOnClickListener(this);
	}
}
