/*
 * Submits a reservation for the fragment's active price point and reports the result.
 * runInBackground POSTs the facility, product, duration and entry time to reservation/, adding a
 * payment token when one is passed. It then streams the JSON reply, saves any returned login token
 * and keeps the first parsed reservation. onPreExecute disables the reserve button and shows the
 * content layout, which onFinished hides again. onSuccess logs an analytics event and shows a
 * receipt dialog whose listeners read reservation.
 */
package com.melnerio.consumer.fragment;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.Reservation;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.BaseTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.ui.AlertDialogFragment;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ServerRequest;
import com.stripe.android.StripeTextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.stream.JsonReader;
import org.slf4j.Logger;
import parser.ResultList;

public final class ReservationTask extends BaseTask {
    public final ReservationSelectedFragment fragment;
    /**
     * Saved so that onSuccess reports the start time of the price point that was actually
     * submitted.
     */
    public ReservationProduct.SelectedPricePoint selectedPricePoint;
    public String paymentSource;
    public Reservation reservation;

    public ReservationTask(ReservationSelectedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void runInBackground(Object[] params) {
        Object[] tokens = params;
        String nonce = "";
        // A first parameter is cast to String and used as the payment nonce; without one, the
        // nonce stays empty and the card label is used.
        if (tokens.length > 0) {
            nonce = (String) tokens[0];
            paymentSource = "Google Android Pay";
        } else {
            paymentSource = "Example Credit Card";
        }

        // customPrice from a completed lookup takes precedence over the fragment's selectedPrice.
        ReservationProduct.SelectedPricePoint price = fragment.customPrice != null ? fragment.customPrice : fragment.selectedPrice;
        selectedPricePoint = price;
        String facilityId = fragment.activity.facility.id;
        Logger log = ServerAgent.LOG;
        ResultList results = new ResultList(1);
        User user = new User();
        ServerRequest request = new ServerRequest(HttpMethod.POST, "reservation/");
        request.addParam("f_id", facilityId);
        request.addParam("pk_reservation_product", price.pkId);
        int duration = price.duration;
        ((HashMap) request.params).put("duration", Integer.toString(duration));
        // Entry time is at least five minutes from now
        Date earliestEntry = new Date(System.currentTimeMillis() + 300000L);
        // A price starting two minutes from now is sent with the five-minute floor, while one
        // starting an hour ahead keeps its own time. The format has no zone, so the time is
        // written in the device's default time zone.
        Date entryTime = price.startDateTime.after(earliestEntry) ? price.startDateTime : earliestEntry;
        request.addParam("entry_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(entryTime));
        request.addParam("action", "Reserve");
        // An empty nonce, as on the card path, leaves the token parameter out.
        if (!StripeTextUtils.isBlank(nonce)) {
            request.addParam("token", nonce);
        }
        InputStream stream = null;
        try {
            stream = request.connect();
            JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Every top-level name goes through ServerAgent.checkError before its value is
                // read or skipped.
                ServerAgent.checkError(name, reader);
                if (name.equals("Reservations")) {
                    results.parseFrom(reader);
                    continue;
                }
                // A token key in any letter case marks the user logged in and saves the token to
                // preferences; the values of all other keys are skipped.
                if (name.toLowerCase().equals("token")) {
                    user.token = reader.nextString();
                    user.loggedIn = true;
                    user.saveToPreferences();
                    continue;
                }
                if (!name.equals("Reservations")) {
                    reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();
        } catch (IOException e) {
            log.error("Recasting IOException as ServerException");
            throw new ServerAgent.ServerException(-1, e.toString());
        } catch (IllegalStateException e) {
            log.error("Unable to parse server response (did the API change?)");
            log.error("Stack trace:");
            log.error(Log.getStackTraceString(e));
            throw new ServerAgent.ServerException(-1, "Error: Unable to parse server response");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The first parsed item becomes the reservation that the receipt dialog's View Details
        // button opens.
        reservation = (Reservation) results.items.get(0);
    }

    @Override
    public final void onFinished() {
        ReservationSelectedFragment frag = fragment;
        frag.updateSubmitButton();
        // Hides the content layout that onPreExecute made visible.
        frag.activity.binding.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(int outcome) {
        StringBuilder errorString = new StringBuilder();
        errorString.append(fragment.getString(Outcome.getResource(outcome)));
        // Only the error text before its first colon is appended; for "Code 500: bad" that is
        // "Code 500".
        errorString.append(" ").append(error.toString() != null ?
                error.toString().split(":")[0] : "");
        new AlertDialogFragment(errorString.toString()).show(fragment.getParentFragmentManager(), "ALERT_DIALOG");
    }

    @Override
    public final void onSuccess() {
        ReservationSelectedFragment frag = fragment;
        JSONObject mixPanelData = new JSONObject();
        try {
            // A JSONException only prints its trace; the event is still tracked with the fields
            // added before it.
            mixPanelData.put("app client", AppConstants.getVersionInfo());
            mixPanelData.put("$method", paymentSource);
            mixPanelData.put("lot id", frag.activity.facility.id);
            mixPanelData.put("lot address", frag.activity.facility.address);
            mixPanelData.put("purchase date", new Date());
            mixPanelData.put("reservation date", selectedPricePoint.startDateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MelnerioApplication.mixpanel.track("reserve - receipt", mixPanelData);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(frag.activity);
        builder.setTitle(frag.getString(R.string.reservation_successful));
        builder.setMessage(frag.getString(R.string.reservation_reserved));
        ReceiptDialogClickListener viewListener = new ReceiptDialogClickListener(this, 0);
        builder.setPositiveButton("View Details", viewListener);
        ReceiptDialogClickListener doneListener = new ReceiptDialogClickListener(this, 1);
        builder.setNegativeButton("Continue", doneListener);
        Dialog dialog = builder.create();
        // Back and outside touches cannot cancel the dialog, so the user leaves it only through
        // one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ReservationSelectedFragment frag = fragment;
        // Disabling the button blocks a second submit while this request runs.
        frag.binding.reserveButton.setEnabled(false);
        frag.activity.binding.contentLayout.setVisibility(View.VISIBLE);
    }
}
