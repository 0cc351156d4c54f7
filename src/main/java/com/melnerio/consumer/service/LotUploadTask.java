/*
 * Uploads lots stored offline, together with their images, one after another on a background
 * thread using blocking HTTP posts. onPreExecute sets WifiDataLoader.loadLocked and may disable
 * the waiting-uploads footer button. doInBackground walks the shared WifiDataLoader.pendingLots.
 * Each new lot is first created on the server, and then each image not yet uploaded is posted
 * through UploadResponseHandler, which writes per-image progress back into the bean. A progress
 * value with text becomes a toast, while an empty progress call refreshes the listener's
 * summaries. Both onPostExecute (on a non-null result) and onCancelled delete the saved lot files,
 * clean uploaded images, clear loadLocked and call the listener's onDone.
 */
package com.melnerio.consumer.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.activity.WaitingUploadsActivity;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.beans.meter.MeterUploadBean;
import com.melnerio.consumer.utils.SslUtils;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import upload.UploadResult;

/** Background task to attempt to upload all the lots stores from offline storage. */
public final class LotUploadTask extends AsyncTask<Void, String, Boolean> {

    /**
     * Public so that UploadResponseHandler can log byte counts through task.log.
     */
    public final Logger log = LoggerFactory.getLogger(LotUploadTask.class);

    // The context used for geocoding, the app version and the network connectivity status.
    public final Context context;

    public LotUploadTask(Context context) {
        this.context = context;
    }

    /** Publishes progress on behalf of the given task. */
    public static void publish(LotUploadTask task, String[] values) {
        // AsyncTask.publishProgress is protected, so this bridge lets UploadResponseHandler reach
        // it. That handler passes an empty array, which onProgressUpdate treats as a request to
        // refresh summaries rather than to show a toast.
        task.publishProgress(values);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Set on the UI thread before any work starts. Only onPostExecute or onCancelled clear it
        // again.
        WifiDataLoader.loadLocked = true;
        if (WifiDataLoader.listener != null) {
            MultiCallbackHandler handler = (MultiCallbackHandler) WifiDataLoader.listener;
            // The target is cast to WaitingUploadsActivity only when kind is 2. Every other kind
            // leaves the UI alone.
            switch (handler.kind) {
                case 2:
                    // Disable the upload button while loading.
                    ((WaitingUploadsActivity) handler.target).binding.footerButton.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
        ToastUtils.showMessage(R.string.loading);
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        BaseUploadBean curLot;
        // Raw iterator over the shared static list, hence the cast below. Returning false early,
        // on cancellation or an image failure, leaves the remaining lots unsent for this run.
        for(Iterator i = WifiDataLoader.pendingLots.iterator(); i.hasNext();) {

            // Exit when the task was cancelled.
            if (isCancelled())
                return false;

            curLot = (BaseUploadBean) i.next();

            // Invalid lot entry.
            if (curLot == null) {
                // Null entries are skipped but not removed from pendingLots.
                log.debug("Error with load lot from fs.");
                continue;
            }
    
            // Send the lot entry to server.
            if (curLot.isNewLot){
                // getting city state

                Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

                try {
                    // Asks for at most one address. On an IOException or an empty list, city and
                    // state keep whatever values the bean already had.
                    List<Address> addresses = geocoder.getFromLocation(curLot.lat, curLot.lng, 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        curLot.city = address.getLocality();
                        curLot.state = address.getAdminArea();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Filled in by the response handler during the post below, and read as soon as the
                // post returns.
                UploadResult result = new UploadResult();


                // The synchronous client runs the handler before post returns, which is what makes
                // result readable right after the call.
                AsyncHttpClient client = new SyncHttpClient();
                // Timeout in milliseconds: 60 seconds for lot creation.
                client.setTimeout(60000);

                //Build request params
                RequestParams rParams = new RequestParams();
                rParams.put("address", curLot.formatted_address);
                rParams.put("city", curLot.city);
                rParams.put("state", curLot.state);
                rParams.put("lat", String.valueOf(curLot.lat));
                rParams.put("lng", String.valueOf(curLot.lng));
                rParams.put("pub_id", curLot.pubId);
                rParams.put("device_id", curLot.deviceId);
                rParams.put("f_id", curLot.getId());
                rParams.put("lot_asset_type", curLot.getLotAssetType());
                rParams.put("desc", curLot.desc);
                rParams.put("user", curLot.user);

                try {
                    // The app version is sent as "source", e.g. "Android " plus the versionName.
                    // If the package is not found, the request goes out without a source.
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(MelnerioApplication.instance.getPackageName(), 0);
                    String version = pInfo.versionName;
                    rParams.put("source", "Android " + version);
                } catch (PackageManager.NameNotFoundException e) {
                    log.debug("Can`t get app version");
                }

                log.debug("postNewSpotToServer. Lot Submitted...");

                //make request
                client.setSSLSocketFactory(SslUtils.createSocketFactory());
                // This handler is the activity package's UploadResponseHandler, a different class
                // from the one in this package, hence the full name.
                client.post(AppConstants.getServerHost() + "/admin/pep/lot", rParams, new com.melnerio.consumer.activity.UploadResponseHandler(this, result, curLot));

                // The lot was not created. Move on to the next one.
                if (!result.success) {
                    // The server's message is appended to the localized prefix. The continue skips
                    // image upload for a lot that was not created.
                    publishProgress(WifiDataLoader.appContext.getString(R.string.loader_lot_not_created) + result.message);
                    continue;
                }
                publishProgress(WifiDataLoader.appContext.getString(R.string.loader_lot_created) + curLot.getId());
            }


            // Runs for existing lots as well, since the creation step above applies only when
            // isNewLot is set.
            if (curLot.imagesPathList != null && curLot.imagesPathList.size() > 0) {
                publishProgress(WifiDataLoader.appContext.getString(R.string.loader_uploading_images));
                // true means the last image was either sent or skipped as missing; false means an
                // upload failed and ends the loop.
                boolean noImages = true;
                if (curLot.imagesPathList != null) {
                    // Check if all images for lot were submitted.
                    for (int j = 0; j < curLot.imagesPathList.size(); j++) {

                        // This image has already been uploaded. Move along.
                        if (curLot.imagesPathsUploadedList.get(j))
                            continue;

                        String path = curLot.imagesPathList.get(j);

                        // Quickly check if the file is available.
                        File file = new File(path);
                        // A missing file keeps noImages true. It then falls through to be marked
                        // as uploaded, so later runs do not retry it.
                        if (!file.exists()) {
                            log.debug("Image file not available. Try load next image.");
                            publishProgress(WifiDataLoader.appContext.getString(R.string.image_not_found));
                            noImages = true;
                        } else {

                            // Load the image specified.
                            RequestParams params = new RequestParams();
                            try {
                                // Putting a File is what can throw FileNotFoundException, handled
                                // below as a failed upload.
                                params.put("lot_image", file);

                                params.put("pub_id", curLot.pubId);
                                params.put("device_id", curLot.deviceId);
                                params.put("lot_asset_type", curLot.getLotAssetType());
                                params.put("desc", curLot.desc);
                                params.put("user", curLot.user);

                                if (curLot.imagesLatLngList != null) {
                                    params.put("f_lat", String.valueOf(curLot.imagesLatLngList.get(j).latitude));
                                    params.put("f_lon", String.valueOf(curLot.imagesLatLngList.get(j).longitude));
                                }

                                if (curLot.pkDataIssueId != null) {
                                    params.put("pk_data_issue", curLot.pkDataIssueId);
                                }

                                // lot_asset_type is put again here with a fixed value for these
                                // two bean types. Any other bean type keeps getLotAssetType and
                                // sends no f_id or pk_meter.
                                if (curLot instanceof FacilityUploadBean) {
                                    // ID attached to bean is parking lot ID for lot uploads.
                                    params.put("f_id", curLot.getId());
                                    params.put("lot_asset_type", "Lot");
                                } else if (curLot instanceof MeterUploadBean) {
                                    // ID attached to bean is pk_meter for lot uploads.
                                    params.put("pk_meter", curLot.getId());
                                    params.put("lot_asset_type", "On Street");
                                    MeterUploadBean meterBean = (MeterUploadBean) curLot;
                                    params.put("pk_segment", meterBean.segmentId);
                                }

                                // Synchronous client: the post blocks until the upload finishes.
                                SyncHttpClient client = new SyncHttpClient();

                                // 120 seconds, twice the lot-creation timeout.
                                client.setTimeout(120000);
                                client.setSSLSocketFactory(SslUtils.createSocketFactory());

                                // The handler receives the client so that onProgress can shut down
                                // its connection when wifi drops.
                                UploadResponseHandler uploadResponseHandler = new UploadResponseHandler(this, curLot, j, client, file);
                                client.post(AppConstants.getAssetBaseUrl(), params, uploadResponseHandler);

                                // Read after the blocking post returns. It is true only if
                                // onSuccess was the last callback to set it.
                                noImages = uploadResponseHandler.success;

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                noImages = false;
                            }
                        }

                        // On failure the image is flagged, its progress is reset to 0 and the loop
                        // stops, leaving this lot's later images untouched.
                        if (!noImages){
                            // Mark the image as failed and drop its progress.
                            curLot.imagesPathsUploadFailedList.set(j, true);
                            curLot.imagesUploadProgressList.set(j, 0);
                            // Exit the loop.
                            break;

                        }
                        // Mark the image as handled.
                        curLot.imagesPathsUploadedList.set(j, true);

                    }
                }
                // No arguments yields an empty array, which triggers a summary refresh rather than
                // a toast.
                publishProgress();
                // Some or all images failed to upload. Leave the lot alone.
                if (!noImages)
                    return false;
            }

            publishProgress(WifiDataLoader.appContext.getString(R.string.loader_data_is_loaded));
        }

        // true when no image failed. Lots that could not be created still count toward a true
        // result.
        return true;
    }

    @Override
    public final void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        // Wifi is checked on every progress update. cancel(true) interrupts the worker, and
        // onCancelled then runs instead of onPostExecute.
        if (!com.google.gson.internal.AppSettings.isWifiConnected(context))
        {
            // The network connection is gone. Stop the processing.
            cancel(true);
        }

        // A message was passed. Show that in the toast.
        if (values != null && values.length > 0) {
            // Only the first value is shown.
            String text = values[0];
            ToastUtils.showText(WifiDataLoader.appContext.getString(R.string.progress_info) + text);

        }
        // Nothing was passed. Use this to update the progress meter.
        else if (values != null && WifiDataLoader.listener !=null) {
            ((MultiCallbackHandler) WifiDataLoader.listener).updateSummaries();
        }
    }

    @Override
    public final void onPostExecute(Boolean successful) {
        super.onPostExecute(successful);

        // doInBackground here returns only true or false, so cleanup runs after both outcomes and
        // only the toast differs.
        if (successful != null) {
            // Clear out any finished requests and all broken images.
            File[] paths = WifiDataLoader.listSavedFiles(FacilityUploadBean.class);
            File[] meterPaths = WifiDataLoader.listSavedFiles(MeterUploadBean.class);

            WifiDataLoader.deleteFiles(paths, FacilityUploadBean.class);
            WifiDataLoader.deleteFiles(meterPaths, MeterUploadBean.class);

            // Clean up uploaded images left on the filesystem.
            WifiDataLoader.cleanUploadedImages();

            if (successful){
                ToastUtils.showMessage(R.string.progress_finished);
            } else{
                ToastUtils.showMessage(R.string.progress_lots_not_submitted);
            }
        }

        // Unlocked after cleanup, so a new load cannot start while files are still being deleted.
        WifiDataLoader.loadLocked = false;
        if (WifiDataLoader.listener != null)
            ((MultiCallbackHandler) WifiDataLoader.listener).onDone();
    }

    @Override
    public final void onCancelled(Boolean result) {
        // Does the same cleanup as onPostExecute, which AsyncTask does not call once the task is
        // cancelled.
        ToastUtils.showMessage(R.string.wifi_loading_interrupted);
        WifiDataLoader.loadLocked = false;
        // Clear out any finished requests and all broken images.
        File[] paths = WifiDataLoader.listSavedFiles(FacilityUploadBean.class);
        File[] meterPaths = WifiDataLoader.listSavedFiles(MeterUploadBean.class);

        WifiDataLoader.deleteFiles(paths, FacilityUploadBean.class);
        WifiDataLoader.deleteFiles(meterPaths, MeterUploadBean.class);

        // Clean up uploaded images left on the filesystem.
        WifiDataLoader.cleanUploadedImages();
        if (WifiDataLoader.listener != null)
            ((MultiCallbackHandler) WifiDataLoader.listener).onDone();
    }

}
