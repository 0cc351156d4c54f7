/*
 * Click handler for the parking details screen whose type, fixed at construction, picks one
 * action: update, navigate, call, reserve, show or add reviews, or hide the cards banner. It reads
 * parkable, meter, facility and chooserProvider from the activity, so whichever one an action uses
 * must be loaded before that button is clicked. The update and reserve actions also send a "view
 * lot" event to Mixpanel.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.internal.AppSettings;
import com.google.gson.internal.UserParser;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.fragment.AppChooserProvider;
import com.melnerio.consumer.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParkableDetailsClickListener implements View.OnClickListener {

    public final int type;
    public final ParkableDetailsActivity activity;

    public ParkableDetailsClickListener(ParkableDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                final Intent intent0 = new Intent(activity, UpdateActivity.class);
                // The parkable travels as a bundle under "space"; for a meter with a selected
                // segment, its segmentId is added as pk_segment. Request code 2 identifies this
                // result when it returns to the activity.
                Bundle bundle = activity.parkable.getBundle();
                intent0.putExtra("space", bundle);

                Parkable parkable = activity.parkable;
                if (parkable instanceof Meter && ((Meter) parkable).getSelectedSegment() != null) {
                    intent0.putExtra("pk_segment", ((Meter) activity.parkable).getSelectedSegment().segmentId);
                }
                activity.startActivityForResult(intent0, 2);

                // A JSON error only skips the analytics event; the update screen has already been
                // started.
                try {
                    JSONObject action0 = new JSONObject();
                    action0.put("action", "update lot");
                    action0.put("app client", AppConstants.getVersionInfo());
                    MelnerioApplication.mixpanel.track("view lot", action0);
                }catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
            case 1:
                parkable = activity.parkable;
                boolean isMeter = parkable instanceof Meter;

                // Meters navigate to their map position and other parkables to their street
                // address, both through the activity's app chooser; afterNavigation runs in either
                // case.
                if (isMeter) {
                    AppChooserProvider chooser = activity.chooserProvider;
                    ToastUtils.navigateToLocation(activity, parkable.pos, chooser);
                } else {
                    String address0 = parkable.address;
                    AppChooserProvider chooser = activity.chooserProvider;
                    ToastUtils.navigateToAddress(activity, address0, chooser);
                }

                UserParser.afterNavigation();
                break;
            case 2:
                final PhoneNumberDialogFragment fragment0 = new PhoneNumberDialogFragment(activity);
                fragment0.show(activity.getFragmentManager(), null);
                break;
            case 3:
                Intent intent1 = activity.getIntent();
                // When this screen was opened from ReservationDetailsActivity, reserving just
                // closes it and goes back there.
                boolean fromReservation = intent1.getBooleanExtra("ReservationDetailsActivity", false);
                if (fromReservation) {
                    activity.supportFinishAfterTransition();
                } else {

                    // With the facility layer on, reservation opens ReservationDetailsActivity
                    // with the facility bundle. Otherwise the first reservation's uri opens in
                    // WebViewActivity with the meter bundle and title, so reservations must be
                    // non-empty and meter must be set.
                    if (AppSettings.facilityLayer) {
                        Intent intent2 = new Intent(activity, ReservationDetailsActivity.class);
                        Bundle bundle0 = activity.facility.getBundle();
                        intent2.putExtra("facility", bundle0);
                        activity.startActivity(intent2);
                    } else {
                        String uri0 = activity.parkable.reservations.get(0).uri;
                        Intent intent2 = new Intent(activity, WebViewActivity.class).putExtra("uri", uri0);
                        bundle = activity.meter.getBundle();
                        intent2 = intent2.putExtra("meter", bundle);
                        String title = activity.parkable.getTitle();
                        intent2 = intent2.putExtra("title", title);
                        activity.startActivity(intent2);
                    }
                }

                // The reserve event is tracked in every branch, including the one that only closes
                // the screen.
                String id0 = activity.parkable.id;

                try {
                    JSONObject action0 = new JSONObject();
                    action0.put("id", id0);
                    action0.put("context", "Parking Details");
                    action0.put("action", "reserve");
                    MelnerioApplication.mixpanel.track("view lot", action0);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 4:
                // GONE, so the banner takes up no layout space.
                activity.binding.cardsLayout.setVisibility(View.GONE);
                break;
            case 5:
                // Both review screens get the facility as a bundle under "facility", so
                // activity.facility must be set for types 5 and 6.
                final Intent intent3 = new Intent(activity, ReviewsActivity.class);
                Bundle bundle1 = activity.facility.getBundle();
                intent3.putExtra("facility", bundle1);
                activity.startActivity(intent3);
                break;
            case 6:
                final Intent intent4 = new Intent(activity, AddReviewActivity.class);
                Bundle bundle2 = activity.facility.getBundle();
                intent4.putExtra("facility", bundle2);
                activity.startActivity(intent4);
                break;
            default:
                activity.binding.cardsLayout.setVisibility(View.GONE);
                break;
        }
    }
}
