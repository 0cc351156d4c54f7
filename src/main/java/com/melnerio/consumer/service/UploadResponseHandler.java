/*
 * Receives the callbacks of one blocking image post that LotUploadTask makes for image imageIndex
 * of bean. onSuccess and onFailure set success, which the task reads once the post returns. They
 * also log the response and track an analytics event built from the bean's fields. onCancel clears
 * success and cancels the task. onProgress keeps the highest percentage reached in
 * bean.imagesUploadProgressList, asks the task to refresh summaries, and aborts the request when
 * wifi is gone.
 */
package com.melnerio.consumer.service;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.beans.meter.MeterUploadBean;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper object to react to the completion of uploading individual lot picture assets.
 *
 */
 public final class UploadResponseHandler extends AsyncHttpResponseHandler {

    public final LotUploadTask task;
    public final BaseUploadBean bean;
    public final int imageIndex;
    public final SyncHttpClient client;
    public final File file;
    
    // Was the upload successful as judged by the last invoked callback?
    public boolean success;

    /**
     * Constructs a new UploadResponseHandler which updates the result given its arguments.
     */
    public UploadResponseHandler(LotUploadTask task, BaseUploadBean bean, int imageIndex, SyncHttpClient client, File file) {
        // Passing true keeps the callbacks on the thread that runs the request rather than posting
        // them to a Looper.
        super(true);
        this.task = task;
        this.bean = bean;
        this.imageIndex = imageIndex;
        this.client = client;
        this.file = file;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // cancel(false) does not interrupt the worker. doInBackground stops at its next
        // isCancelled check.
        task.cancel(false);
        success = false;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headerArray, byte[] responseBody, Throwable error) {
        WifiDataLoader.serializer.getClass();
        com.google.gson.internal.UserParser.logUploadResponse(statusCode, responseBody);
    	
        // Set before the event is built, so a JSONException below still leaves the upload counted
        // as failed.
        success = false;
        try {

            JSONObject eventProperties = new JSONObject();
            eventProperties.put("image", file.getName());
            eventProperties.put("pub_id", bean.pubId);
            eventProperties.put("device_id", bean.deviceId);
            eventProperties.put("lot_asset_type", bean.getLotAssetType());
            eventProperties.put("user", bean.user);

            if (bean.imagesLatLngList != null) {
                // imagesLatLngList, when present, must hold an entry at imageIndex.
                eventProperties.put("f_lat", String.valueOf(bean.imagesLatLngList.get(imageIndex).latitude));
                eventProperties.put("f_lon", String.valueOf(bean.imagesLatLngList.get(imageIndex).longitude));
            }
            if (bean.pkDataIssueId != null) {
                eventProperties.put("pk_data_issue", bean.pkDataIssueId);
            }
            // JSONObject.put replaces the earlier lot_asset_type with a fixed value for these two
            // bean types.
            if (bean instanceof FacilityUploadBean) {
                eventProperties.put("f_id", bean.getId());
                eventProperties.put("lot_asset_type", "Lot");
            }
            else if (bean instanceof MeterUploadBean) {
                eventProperties.put("pk_meter", bean.getId());
                eventProperties.put("lot_asset_type", "On Street");
            }

            MelnerioApplication.mixpanel.track(task.context.getString(R.string.upload_failed), eventProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long current, long total) {
    	super.onProgress(current, total);
    	task.log.debug("Uploaded "+current+" of "+total);
    	// Percent of bytes sent. For example, 512000 of 2048000 gives 25.0, which is stored as 25.
    	// It is stored only if higher than the saved value, so the meter never moves backward.
    	double res = (double)current / total * 100;
    	if (bean.imagesUploadProgressList.get(imageIndex) < res)
    	bean.imagesUploadProgressList.set(imageIndex, (int)res);
    	// An empty array makes onProgressUpdate refresh the summaries instead of showing a toast.
    	LotUploadTask.publish(task, new String[0]);

        // Wifi is checked on every progress chunk, not just once per image.
        if (!com.google.gson.internal.AppSettings.isWifiConnected(task.context))
        {
            // sendCancelMessage for stopping handler from waiting until the end of timeout period
            sendCancelMessage();
            // Finish the request.
            client.getHttpClient().getConnectionManager().shutdown();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headerArray, byte[] responseBody) {
        // Set first, so success stays true even if building the event below fails.
        success = true;
        WifiDataLoader.serializer.getClass();
        com.google.gson.internal.UserParser.logUploadResponse(statusCode, responseBody);

        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("image", file.getName());
            eventProperties.put("pub_id", bean.pubId);
            eventProperties.put("device_id", bean.deviceId);
            eventProperties.put("lot_asset_type", bean.getLotAssetType());
            eventProperties.put("user", bean.user);
            if (bean.imagesLatLngList != null) {
                eventProperties.put("f_lat", String.valueOf(bean.imagesLatLngList.get(imageIndex).latitude));
                eventProperties.put("f_lon", String.valueOf(bean.imagesLatLngList.get(imageIndex).longitude));
            }
            if (bean.pkDataIssueId != null) {
                eventProperties.put("pk_data_issue", bean.pkDataIssueId);
            }
            if (bean instanceof FacilityUploadBean) {
                eventProperties.put("f_id", bean.getId());
                eventProperties.put("lot_asset_type", "Lot");
            }
            else if (bean instanceof MeterUploadBean) {
                eventProperties.put("pk_meter", bean.getId());
                eventProperties.put("lot_asset_type", "On Street");
            }

            MelnerioApplication.mixpanel.track(task.context.getString(R.string.upload_success), eventProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
