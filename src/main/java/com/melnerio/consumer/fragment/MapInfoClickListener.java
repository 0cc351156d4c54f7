/*
 * Handles clicks on the selected-parkable card in SpaceDetailsFragment, with the mode fixed at
 * construction. In mode 0, if the title contains the your-car-is-here text, it navigates to the
 * saved car position. Otherwise mode 0 opens ParkableDetailsActivity and reports the view through
 * appComponent and a mixpanel event. Any other mode navigates to a meter's position or another
 * parkable's address, or resets the selection when nothing is selected.
 */
package com.melnerio.consumer.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ParkableDetailsActivity;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapInfoClickListener implements View.OnClickListener {
	public final int mode;
	public final SpaceDetailsFragment mapFragment;

	public MapInfoClickListener(SpaceDetailsFragment mapFragment, final int mode) {
		this.mode = mode;
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		switch(this.mode) {
			case 0: {
				if (this.mapFragment.selectedManager.getCurrent() != null) {
					final Parkable parkable = this.mapFragment.selectedManager.getCurrent();
					this.mapFragment.log.debug("Info window clicked: " + parkable.getTitle());
					// The localized text is matched as a substring, so any title containing it
					// counts as the car marker.
					if (parkable.getTitle().contains(this.mapFragment.getString(R.string.your_car_is_here))) {
						ToastUtils.navigateToLocation(this.mapFragment.mainActivity, this.mapFragment.mainActivity.carMarker.getSavedCarPos(), this.mapFragment.mainActivity.appChooser);
					}
					else {
						final Intent intent = new Intent(this.mapFragment.getActivity(), ParkableDetailsActivity.class);
						// Facilities go under the facility extra, and every other Parkable goes
						// under meter.
						if (parkable instanceof Facility) {
							intent.putExtra("facility", parkable.getBundle());
						}
						else {
							intent.putExtra("meter", parkable.getBundle());
						}
						intent.putExtra("FIRST_RUN", this.mapFragment.mainActivity.firstRun);
						final Pair<View, String> thumb  = new Pair<View, String>(this.mapFragment.binding.iconImage, "thumb_icon");
						// Request code 5 identifies this details screen when its result returns to
						// the main activity.
						this.mapFragment.mainActivity.startActivityForResult(intent, 5);
						final HashMap map = new HashMap<>();
						map.put("id", parkable.id);
						this.mapFragment.appComponent.send(map);
						try {
							final JSONObject json = new JSONObject();
							json.put("app client", AppConstants.getVersionInfo());
							json.put("id", parkable.id);
							json.put("address", parkable.address);
							json.put("address", parkable.address);
							String layer = "";
							// Layer precedence: with the facility layer on, reservable beats
							// monthly, which beats Daily facility layer; the meter layer counts
							// only when facility is off; otherwise the layer is an empty string.
							// Example: facility and monthly on, reservable off gives Monthly
							// layer.
							if (com.google.gson.internal.AppSettings.facilityLayer) {
								layer = "Daily facility layer";
								if (com.google.gson.internal.AppSettings.reservableLayer) {
									layer = "Reservable layer";
								}
								else if (com.google.gson.internal.AppSettings.monthlyLayer) {
									layer = "Monthly layer";
								}
							}
							else if (com.google.gson.internal.AppSettings.meterLayer) {
								layer = "Meter layer";
							}
							json.put("layer", layer);
							json.put("reservable lot", parkable.isReservable());
							MelnerioApplication.mixpanel.track("view lot", json);
						}
						catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			}
			default: {
				// With nothing selected, the button resets the main activity's
				// selectedParkableManager with true instead of navigating.
				if (this.mapFragment.selectedManager.getCurrent() == null) {
					this.mapFragment.mainActivity.selectedParkableManager.reset(true);
				}
				else {
					final Parkable parkable = this.mapFragment.selectedManager.getCurrent();
					if (parkable instanceof Meter) {
						ToastUtils.navigateToLocation(this.mapFragment.mainActivity, parkable.pos, this.mapFragment.mainActivity.appChooser);
					}
					else {
						ToastUtils.navigateToAddress(this.mapFragment.mainActivity, parkable.address, this.mapFragment.mainActivity.appChooser);
					}
					com.google.gson.internal.UserParser.afterNavigation();
				}
				break;
			}
		}
	}
}
