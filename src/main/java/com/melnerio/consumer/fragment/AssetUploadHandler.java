/*
 * Handles the callbacks of one image upload and chains the uploads one at a time: each success
 * removes the head of fragment.images, deletes its local thumbnail and original files, and starts
 * the next upload with the same pkDataIssue until the list is empty, and only then calls
 * onUploadSuccess. A failure leaves the image at the head of the list and starts nothing further.
 * Action buttons are disabled on start and re-enabled on finish, only while the fragment is
 * attached. Success and failure each send an analytics event that describes the image, user,
 * device and the facility or meter.
 */
package com.melnerio.consumer.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetUploadHandler extends AsyncHttpResponseHandler {

    public final BaseUpdateFragment fragment;
    public final ProgressDialog progressDialog;
    public final File imageFile;
    /**
     * Issue id from the description upload, handed unchanged to the next upload so every image in
     * the chain reports against the same issue; it must not be null, since isEmpty is called on
     * it.
     */
    public final String pkDataIssue;

    public AssetUploadHandler(BaseUpdateFragment fragment, ProgressDialog progressDialog,
            File imageFile, String pkDataIssue) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.imageFile = imageFile;
        this.pkDataIssue = pkDataIssue;
    }

    @Override
    public final void onStart() {
        fragment.log.debug("Upload begin");
        if (fragment.isAdded()) BaseUpdateFragment.setActionButtonsEnabled(fragment, false);
    }

    @Override
    public final void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // The cast to double comes before the division so integer division cannot truncate the
        // ratio; e.g. 512 of 2048 bytes gives 25.0, set as 25.
        double progress = (double) bytesWritten / totalSize * 100;
        // The dialog is only updated while it is shown.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.setProgress((int) progress);
            }
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        com.google.gson.internal.UserParser.logUploadResponse(statusCode, responseBody);
        // report the uploaded image
        try {
            JSONObject object = new JSONObject();
            object.put("image", imageFile.getName());
            object.put("user_id", fragment.user.primaryKey);
            object.put("user_email", fragment.user.email);
            object.put("pub_id", AppConstants.publisherId);
            object.put("device_id", fragment.deviceId);
            // An empty id leaves the key out of the event.
            if (!pkDataIssue.isEmpty()) {
                object.put("pk_data_issue", pkDataIssue);
            }
            // A Facility is reported as "Lot" under f_id, a Meter as "On Street" under pk_meter;
            // any other parkable gets neither key.
            if (fragment.parkable instanceof Facility) {
                object.put("f_id", fragment.parkable.id);
                object.put("lot_asset_type", "Lot");
            } else if (fragment.parkable instanceof Meter) {
                object.put("pk_meter", fragment.parkable.id);
                object.put("lot_asset_type", "On Street");
            }
            MelnerioApplication.mixpanel.track(MelnerioApplication.instance.getString(R.string.upload_success), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The image just uploaded is taken to be the head of the list, so the list must still hold
        // it here; removing it before refreshImages keeps the shown list to the images still
        // pending.
        ChosenImage image = fragment.images.remove(0);
        new File(image.getThumbnailPath()).delete();
        new File(image.getOriginalPath()).delete();
        fragment.refreshImages();
        // The next upload is started from this callback, so images go out in list order and never
        // in parallel.
        if (fragment.images.size() != 0) {
            String path = fragment.images.get(0).getOriginalPath();
            fragment.uploadImage(path, pkDataIssue);
        } else {
            BaseUpdateFragment.onUploadSuccess(fragment);
        }
    }

    @Override
    public final void onFinish() {
        //stop spinners
        fragment.log.debug("Asset upload finish");
        // Views are touched only while the fragment is attached.
        if (fragment.isAdded()) {
            BaseUpdateFragment.setActionButtonsEnabled(fragment, true);
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        com.google.gson.internal.UserParser.logUploadResponse(statusCode, responseBody);
        // This sends an event without properties; a second event with the same name and full
        // properties follows below.
        MelnerioApplication.mixpanel.track
                (fragment.activity.getString(R.string.upload_failed));
        ConnectivityManager cm = (ConnectivityManager) fragment.activity.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network gives the generic network error; otherwise
        // the toast shows the HTTP status and the error message.
        if (cm == null || cm.getActiveNetworkInfo() == null) {
            ToastUtils.showToastRes(R.string.outcome_network_error);
        } else {
            ToastUtils.showToast(fragment.activity.getString(R.string.upload_failed) + " "
                    +statusCode + " : " + error.getMessage());
        }
        // report the failed image upload
        try {
            JSONObject object = new JSONObject();
            object.put("image", imageFile.getName());
            object.put("user_id", fragment.user.primaryKey);
            object.put("user_email", fragment.user.email);
            object.put("pub_id", AppConstants.publisherId);
            object.put("device_id", fragment.deviceId);
            if (!pkDataIssue.isEmpty()) {
                object.put("pk_data_issue", pkDataIssue);
            }
            if (fragment.parkable instanceof Facility) {
                object.put("f_id", fragment.parkable.id);
                object.put("lot_asset_type", "Lot");
            } else if (fragment.parkable instanceof Meter) {
                object.put("pk_meter", fragment.parkable.id);
                object.put("lot_asset_type", "On Street");
            }
            MelnerioApplication.mixpanel.track(MelnerioApplication.instance.getString(R.string.upload_failed), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
