/*
 * Handles the response to a parkable's description update and decides what happens to the attached
 * images. The body is parsed as JSON: an "Error" object becomes a MelnerioError, shown in a toast
 * and reported, and handling stops; otherwise the "id" becomes the data issue id. That id either
 * starts the image upload chain with the first image, or, when images are kept for later, goes
 * into a BaseUploadBean saved through WifiDataLoader. Afterwards preferences are saved and an
 * "updated" event is tracked; transport failures only show a toast and are reported.
 */
package com.melnerio.consumer.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.MelnerioError;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class DescriptionUploadHandler extends AsyncHttpResponseHandler {

    public final BaseUpdateFragment fragment;
    public final ProgressDialog progressDialog;
    /**
     * True uploads the images right after the description; false stores them locally for a later
     * upload.
     */
    public final boolean uploadingImages;

    public DescriptionUploadHandler(BaseUpdateFragment fragment, boolean uploadingImages, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.uploadingImages = uploadingImages;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onStart() {
        fragment.log.debug("Upload descriptionTxt");
        if (fragment.isAdded()) BaseUpdateFragment.setActionButtonsEnabled(fragment, false);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        fragment.log.debug(new String(responseBody));
        // Stays empty when the response has no non-null "id"; the empty value is then passed on to
        // uploads, the bean and the event.
        String pkDataIssueId = "";
        // The body must be a JSON object; otherwise Gson throws here and nothing below runs.
        JsonObject jsonObject = JsonParser.parseString(new String(responseBody)).getAsJsonObject();

        MelnerioError error = null;

        // A successful HTTP response can still carry an application error in the "Error" member.
        if (jsonObject.has("Error")) {
            error = new MelnerioError();
            JsonObject err = jsonObject.getAsJsonObject("Error");
            // Each field is read only when present and not JSON null, so a partial error object
            // still yields a MelnerioError.
            if (err.has("ErrorCode") && !(err.get("ErrorCode") instanceof JsonNull))
                error.setErrorCode(err.get("ErrorCode").getAsInt());
            if (err.has("ErrorDescription") && !(err.get("ErrorDescription") instanceof JsonNull))
                error.setErrorDecription(err.get("ErrorDescription").getAsString());
        }

        if (error != null) {
            // The number shown after the label is the ErrorCode from the body, not the HTTP status
            // of the response.
            ToastUtils.showToast(fragment.activity.getString(R.string.upload_failed) + " " +
                    "HTTP status code " + error.getErrorCode() + " : " + error);
            // report the failed update
            try {
                JSONObject object = new JSONObject();
                if (fragment.parkable instanceof Facility) {
                    object.put("lot_id", fragment.parkable.id);
                } else if (fragment.parkable instanceof Meter) {
                    object.put("meter_id", fragment.parkable.id);
                }
                Location location = LocationTracker.getLastLocation();
                if (location != null) {
                    object.put("lat", String.valueOf(location.getLatitude()));
                    object.put("lng", String.valueOf(location.getLongitude()));
                }
                object.put("issue_id", "HTTP status code "
                        + error.getErrorCode() + " : " + error.toString());
                MelnerioApplication.mixpanel.track("collector - update space - error", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returning here skips the image upload, the preference save and the "updated" event.
            return;
        } else {
            if (jsonObject.has("id") && !(jsonObject.get("id") instanceof JsonNull)) {
                pkDataIssueId = jsonObject.get("id").getAsString();
            }
        }

        // Three cases: images to upload now start the chain with the first image; images kept for
        // later are saved to a bean; with no images the update is simply finished.
        if (fragment.images.size() != 0 && uploadingImages) {
            String path = fragment.images.get(0).getOriginalPath();
            fragment.uploadImage(path, pkDataIssueId);
        } else if (fragment.images.size() != 0 && !uploadingImages) {
            // Saving for later requires at least one original image path; otherwise the user is
            // told a photo is required and nothing is saved.
            if (fragment.originalImagesPaths.size() == 0) {
                ToastUtils.showToastRes(R.string.update_lot_photo_required);
            } else {
                //save images to storage
                BaseUploadBean newBean = fragment.createUploadBean(fragment.parkable.id);
                newBean.pkDataIssueId = pkDataIssueId;
                newBean.isNewLot = false;
                newBean.deviceId = fragment.deviceId;
                newBean.pubId = AppConstants.publisherId;
                newBean.setCreatedTime(new Date());
                if (fragment.user.loggedIn) newBean.user = fragment.user.primaryKey;
                newBean.desc = fragment.binding.descriptionField.getText().toString();
                newBean.imagesPathList = new ArrayList<>();
                newBean.imagesPathThumbList = new ArrayList<>();
                newBean.imagesPathsUploadFailedList = new ArrayList<>();
                newBean.imagesPathsUploadedList = new ArrayList<>();
                newBean.imagesLatLngList = new ArrayList<>();
                newBean.imagesUploadProgressList = new ArrayList<>();
                for (int i = 0; i < fragment.images.size(); i++) {
                    newBean.imagesPathList.add(fragment.images.get(i).getOriginalPath());
                    newBean.imagesPathThumbList.add(fragment.images.get(i).getThumbnailPath());
                    newBean.imagesPathsUploadFailedList.add(false);
                    newBean.imagesPathsUploadedList.add(false);
                    // When the image's EXIF cannot be read, that image adds no entry to
                    // imagesLatLngList while the other lists still get one, and a toast is shown.
                    try {
                        LatLng latLng = fragment.getImageLatLng(new ExifInterface(
                                newBean.imagesPathList.get(i)));
                        newBean.imagesLatLngList.add(new BaseUploadBean.LatLon(latLng.latitude, latLng.longitude));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToastRes(R.string.failed_load_image_device);
                    }
                }
                // After saving, pending lots are cleared and fragment.images is emptied, so the
                // saved images are not also sent from this fragment.
                WifiDataLoader.saveLot(newBean);
                WifiDataLoader.pendingLots.clear();
                ToastUtils.showToastRes(R.string.images_saved_to_storage);
                fragment.images.clear();
            }
            // Reached whether or not a bean was saved, including when a photo was reported as
            // required.
            BaseUpdateFragment.onUploadSuccess(fragment);
        } else {
            BaseUpdateFragment.onUploadSuccess(fragment);
        }
        // Runs for every case that got past the error check.
        fragment.saveToPreferences();
        // report the updated space
        try {
            JSONObject object = new JSONObject();
            if (fragment.parkable instanceof Facility) {
                object.put("lot_id", fragment.parkable.id);
            } else if (fragment.parkable instanceof Meter) {
                object.put("meter_id", fragment.parkable.id);
            }
            Location location = LocationTracker.getLastLocation();
            if (location != null) {
                object.put("lat", String.valueOf(location.getLatitude()));
                object.put("lng", String.valueOf(location.getLongitude()));
            }
            // Sent even when empty.
            object.put("pkDataIssue", pkDataIssueId);
            MelnerioApplication.mixpanel.track("collector - update space - updated", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFinish() {
        //stop spinners
        fragment.log.debug("Description upload finish");
        // Views are touched only while the fragment is attached.
        if (fragment.isAdded()) {
            BaseUpdateFragment.setActionButtonsEnabled(fragment, true);
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ConnectivityManager cm = (ConnectivityManager) fragment.activity.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network gives the generic network error; otherwise
        // the status code and the error message are shown.
        if (cm == null || cm.getActiveNetworkInfo() == null) {
            ToastUtils.showToastRes(R.string.outcome_network_error);
        } else {
            ToastUtils.showToast(fragment.activity.getString(R.string.upload_failed) + " "
                    + fragment.activity.getString(R.string.status_code) + " "
                    + statusCode + " : " + error.getMessage());
        }
        // Adds a breadcrumb to later crash reports with the space, status and error.
        FirebaseCrashlytics.getInstance().log("UPLOAD FAILURE + space, statusCode, error "
                + fragment.parkable + " " + statusCode + " " + error);
        // report the failed update
        try {
            JSONObject object = new JSONObject();
            if (fragment.parkable instanceof Facility) {
                object.put("lot_id", fragment.parkable.id);
            } else if (fragment.parkable instanceof Meter) {
                object.put("meter_id", fragment.parkable.id);
            }
            Location location = LocationTracker.getLastLocation();
            if (location != null) {
                object.put("lat", String.valueOf(location.getLatitude()));
                object.put("lng", String.valueOf(location.getLongitude()));
            }
            object.put("issue_id", "HTTP status code "
                    + statusCode + " : " + error.getMessage());
            MelnerioApplication.mixpanel.track("collector - update space - error", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
