/*
 * Opens the reservation flow for the selected parkable. It first reports the id through
 * appComponent and a mixpanel event. With the facility layer on, it starts
 * ReservationDetailsActivity with the facility bundle; otherwise it starts WebViewActivity with
 * the first reservation's uri, the bundle and the title.
 */
package com.melnerio.consumer.fragment;

import android.content.Intent;
import android.view.View;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.activity.WebViewActivity;
import com.melnerio.consumer.beans.parkable.Parkable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReserveButtonClickListener implements View.OnClickListener {
	public final SpaceDetailsFragment fragment;

	public ReserveButtonClickListener(SpaceDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A selection must exist, since a null current parkable throws when its id is read.
		final Parkable parkable = this.fragment.selectedManager.getCurrent();
		final HashMap map = new HashMap<>();
		map.put("id", parkable.id);
		this.fragment.appComponent.send(map);
		try {
			final JSONObject json = new JSONObject();
			json.put("id", parkable.id);
			MelnerioApplication.mixpanel.track("reserve - footer button", json);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		final Intent i = (com.google.gson.internal.AppSettings.facilityLayer ? new Intent(this.fragment.mainActivity, ReservationDetailsActivity.class) : new Intent(this.fragment.mainActivity, WebViewActivity.class));
		if (com.google.gson.internal.AppSettings.facilityLayer) {
			i.putExtra("facility", parkable.getBundle());
		}
		else {
			// At least one reservation entry is needed because only index 0 is read.
			i.putExtra("uri", parkable.reservations.get(0).uri);
			i.putExtra("meter", parkable.getBundle());
			i.putExtra("title", parkable.getTitle());
		}
		this.fragment.mainActivity.startActivity(i);
	}
}
