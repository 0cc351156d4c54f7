/*
 * Handles taps on the menu items of two activities, choosing the action by the type given at
 * construction rather than by the tapped item. Type 0 treats the activity as an AccountActivity
 * and signs out. Any other type treats it as a ParkableDetailsActivity: it builds a plain-text
 * share intent for the shown parkable, hands it to the activity's chooser provider and records a
 * "share" event in Mixpanel.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityMenuItemListener implements MenuItem.OnMenuItemClickListener {
	
	public final MelnerioActivity activity;
	/**
	 * Selects the branch in onMenuItemClick. The activity passed in must be of the matching class,
	 * or the cast there throws ClassCastException.
	 */
	public final int type;
	
	public ActivityMenuItemListener(MelnerioActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		switch(type) {
		case 0: // AccountActivity
			final AccountActivity accountActivity = (AccountActivity) activity;

			accountActivity.signOut();
			
			break;

		default: // ParkableDetailsActivity
			final ParkableDetailsActivity parkableDetailsActivity = (ParkableDetailsActivity) activity;
			final String[] paymentTypes = ParkableDetailsActivity.paymentTypes;

			Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
			// The subject is the parking_lot string, a dash and the parkable's pos, and it is set
			// for every parkable kind.
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, parkableDetailsActivity.getString(R.string.parking_lot)
					+ " - "
					+ parkableDetailsActivity.parkable.pos);

			// The body links under the web host by parkable kind: "/lot/" plus the id for a
			// Facility, "/meter/" plus the id for a Meter. Any other kind gets a subject but no
			// EXTRA_TEXT.
			if (parkableDetailsActivity.parkable instanceof Facility) {
				String msg = parkableDetailsActivity.getString(R.string.take_a_look_at_this_lot) + "\n\n"+ AppConstants.getWwwHost() + "/lot/" + parkableDetailsActivity.parkable.id;
				sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
			} else if (parkableDetailsActivity.parkable instanceof Meter) {
				String msg = parkableDetailsActivity.getString(R.string.take_a_look_at_this_lot) + "\n\n" + AppConstants.getWwwHost() + "/meter/" + parkableDetailsActivity.parkable.id;
				sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
			}
			parkableDetailsActivity.chooserProvider.showChooser(sendIntent);

			//track "share" event
			try {
				final JSONObject mixpanelData = new JSONObject();
				mixpanelData.put("action", "share");
				mixpanelData.put("app client", AppConstants.getVersionInfo());
				MelnerioApplication.mixpanel.track("view lot", mixpanelData);
			} catch (JSONException jExc) {
				jExc.printStackTrace();
			}
			
			break;
		}

		// Returning false marks the click as not consumed, so the menu's usual item handling still
		// runs after this listener.
		return false;
	}
}
