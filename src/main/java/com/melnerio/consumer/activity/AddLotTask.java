/*
 * Submits a new parking lot from AddLotActivity to the server in the background, then reports the
 * result on the UI thread. onPreExecute shows a spinner that cannot be cancelled. doInBackground
 * reverse-geocodes the activity's location to fill in city and state, builds the form and posts it
 * synchronously. onPostExecute dismisses the spinner and then either starts the image upload or
 * shows a toast. The task reads and writes activity fields such as location, city, state,
 * formattedAddress and lotSubmitted, so that state is shared with the activity across threads.
 */
package com.melnerio.consumer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.AppSettings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.utils.SslUtils;
import com.melnerio.consumer.utils.ToastUtils;

import upload.UploadResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class AddLotTask extends AsyncTask<Void, Object, Boolean> {

    /**
     * Set by onPreExecute and left null if the dialog could not be shown; onPostExecute checks for
     * null before dismissing it.
     */
    public ProgressDialog progressDialog;
    public final AddLotActivity activity;


    public AddLotTask(AddLotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        // The activity's location must be set before execute(), because it is dereferenced here
        // and again when lat and lng are added.
        LatLng latLng = activity.location;

        Geocoder gcd = new Geocoder(activity.getBaseContext(), Locale.ENGLISH);
        try {
            // Asks for at most one result; on IOException or an empty list, city and state keep
            // whatever values the activity already held.
            List<Address> addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i)).append("\n");
                }
                activity.city = address.getLocality();
                activity.state = address.getAdminArea();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Pauses the background thread for one second before the request is built; an
            // interrupt is only logged and the task carries on.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Set before the request is sent, so it stays true even if the post fails.
        activity.lotSubmitted = true;
        UploadResult response = new UploadResult();

        // SyncHttpClient runs post() on this thread and returns only after the handler has run,
        // which is why response.success can be returned right after the call; the timeout is 60000
        // ms.
        AsyncHttpClient client = new SyncHttpClient();
        client.setTimeout(60000);
        RequestParams params0 = new RequestParams();

        // formattedAddress must be non-null; an empty one is sent as the literal UNKNOWN.
        if (activity.formattedAddress.isEmpty()) {
            activity.formattedAddress = "UNKNOWN";
        }
        params0.put("address", activity.formattedAddress);
        params0.put("city", activity.city);
        params0.put("state", activity.state);
        params0.put("lat", String.valueOf(activity.location.latitude));
        params0.put("lng", String.valueOf(activity.location.longitude));
        params0.put("pub_id", activity.publisherId);
        params0.put("device_id", activity.deviceId);
        // f_id gets a fresh value from AppSettings.randomId() on each submission.
        params0.put("f_id", AppSettings.randomId());
        params0.put("lot_asset_type", "Lot");
        params0.put("desc", activity.description);
        params0.put("user", activity.user.primaryKey);

        // Add the app version info
        try {
            // source becomes "Android " plus the installed versionName; if the package lookup
            // fails, the field is left out and the post still goes ahead.
            final String packageName = MelnerioApplication.instance.getPackageName();
            final PackageManager packageManager = activity.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            params0.put("source", ("Android " + packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            AddLotActivity.logger.debug("Can`t get app version");
            // We do NOT add a missing version info to the update request
        }

        client.setSSLSocketFactory(SslUtils.createSocketFactory());

        UploadResponseHandler httpResponseHandler = new UploadResponseHandler(activity, response);
        client.post(AppConstants.getServerHost() + "/admin/pep/lot", params0, httpResponseHandler);
        return response.success;
    }

    @Override
    public final void onPostExecute(Boolean success) {
        final AddLotActivity dialog = activity;
        final ConnectivityManager connectivityManager = (ConnectivityManager) dialog.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null result shows nothing. On success, the original path of the first chosen image
        // goes to uploadLot, or a lot-created toast shows if there are no images. On failure, a
        // missing ConnectivityManager or no active network picks the network-error toast, and
        // otherwise the generic not-created toast shows.
        if (success != null) {
            if (success) {
                if (dialog.chosenImages.size() > 0) {
                    dialog.uploadLot(((ChosenImage) dialog.chosenImages.get(0)).getOriginalPath());
                } else {
                    ToastUtils.showToast(R.string.new_lot_created);
                }
            } else if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
                ToastUtils.showToast(R.string.outcome_network_error);
            } else {
                ToastUtils.showToast(R.string.lot_not_created);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        final Context context = this.activity;
        ProgressDialog dialog = null;
        // Any exception from building or showing the dialog is logged, and progressDialog ends up
        // null so onPostExecute skips the dismiss.
        try {
            dialog = new ProgressDialog(context);
            dialog.setMessage(context.getString(R.string.submitting_lot));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        progressDialog = dialog;
    }
}
