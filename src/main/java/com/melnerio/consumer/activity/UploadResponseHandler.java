/*
 * Receives the result of an upload request and handles it in one of three ways, fixed by the
 * constructor used. Code 0 records the outcome of submitting a new lot from AddLotActivity in an
 * UploadResult. Code 1 tracks one photo upload for that screen and starts the next one. Code 2
 * records the outcome of a LotUploadTask upload in an UploadResult and its bean. The fields owner,
 * target and data hold different types for each code, so every callback casts them by action. The
 * library calls onStart, then onProgress, onSuccess or onFailure, and finally onFinish.
 */
package com.melnerio.consumer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.service.LotUploadTask;
import com.melnerio.consumer.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import upload.UploadResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.json.JSONObject;

public final class UploadResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Holds 0, 1 or 2, set by the constructor; every switch below reads it.
     */
    public final int action;

    /**
     * A Logger for code 0, the ProgressDialog for code 1 and the UploadResult for code 2.
     */
    public final Object owner;
    /**
     * The AddLotActivity for codes 0 and 1 and the LotUploadTask for code 2.
     */
    public final Object target;
    /**
     * The UploadResult for code 0, the image path for code 1 and the BaseUploadBean for code 2.
     */
    public final Object data;

    /**
     * @param task LotUploadTask
     */
    public UploadResponseHandler(LotUploadTask task, UploadResult result, BaseUploadBean baseUploadBean) {
        // true has the library run the callbacks on its pool thread instead of posting them to a
        // Looper.
        super(true);

        action =  2;

        target = task;
        owner = result;
        data = baseUploadBean;
    }

    /**
     * @param activity AddLotActivity
     * @param progressDialog ProgressDialog
     */
    public UploadResponseHandler(AddLotActivity activity, ProgressDialog progressDialog, String originalImagesPaths) {
        // Unlike the other two constructors, this one keeps the library's default callback
        // delivery; its callbacks change views and the progress dialog.
        super();

        action =  1;

        target = activity;
        owner = progressDialog;
        data = originalImagesPaths;
    }

    /**
     * @param activity AddLotActivity
     */
    public UploadResponseHandler(AddLotActivity activity, UploadResult result) {
        super(true);

        action =  0;

        target = activity;
        owner = LoggerFactory.getLogger(UploadResponseHandler.class);
        data = result;
    }



    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        switch (this.action) {
            // A failed lot submission clears finishedWithoutSaving and deletes the chosen image
            // files, but only if the screen is already closing.
            case 0:
                ((AddLotActivity) target).finishedWithoutSaving = false;
                if(((AddLotActivity) target).isFinishing()) {
                    ((AddLotActivity) target).deleteChosenImageFiles();
                }
                ((Logger) owner).error("Lot not submitted");
                ((UploadResult) data).success = false;

                // With no body, the result keeps its earlier message; a body that can't be decoded
                // as UTF-8 gives "Request failure." instead.
                if (response != null) {
                    try {
                        String responseStr = new String(response, "UTF-8");
                        ((UploadResult) data).message = responseStr;
                    } catch (Exception ex) {
                        ((UploadResult) data).message = "Request failure.";
                    }
                }

                break;

            case 1:
                ((AddLotActivity) target).finishedWithoutSaving = false;
                if(((AddLotActivity) target).isFinishing()) {
                    ((AddLotActivity) target).deleteChosenImageFiles();
                }
                com.google.gson.internal.UserParser.logUploadResponse(statusCode, response);
                ConnectivityManager connectivityManager = (ConnectivityManager) ((AddLotActivity) target).getSystemService(Context.CONNECTIVITY_SERVICE);
                // No connectivity service or no active network is reported as a network error;
                // otherwise the toast shows the upload-failed and status-code texts followed by
                // the HTTP status number.
                if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
                    ToastUtils.showToast(R.string.outcome_network_error);
                } else {
                    ToastUtils.showText(((AddLotActivity) target).getString(R.string.upload_failed) + " " + ((AddLotActivity) target).getString(R.string.status_code) + " " + statusCode);
                }
                break;

            // For code 2, only the UploadResult changes, by the same rules as code 0.
            default:
                ((UploadResult) owner).success = false;
                if (response != null) {
                    try {
                        String responseStr = new String(response, "UTF-8");
                        ((UploadResult) owner).message = responseStr;
                    } catch (Exception ex) {
                        ((UploadResult) owner).message = "Request failure.";
                    }
                }
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.action) {
            case 0:
                ((Logger) owner).debug("Description upload finish");
                break;

            // Runs after both success and failure: it turns the two buttons disabled in onStart
            // back on and closes the progress dialog if it is still showing.
            case 1:
                AddLotActivity.logger.debug("Asset upload finish");
                ((AddLotActivity) target).binding.submitButton.setEnabled(true);
                ((AddLotActivity) target).binding.secondaryButton.setEnabled(true);
                MelnerioApplication.mixpanel.track("Uploading photo");
                if (((ProgressDialog) owner).isShowing()) {
                    ((ProgressDialog) owner).dismiss();
                }
                break;

            default:
                super.onFinish();
                break;
        }
    }

    @Override
    public final void onProgress(long bytesWritten, long totalSize) {
        switch (this.action) {
            case 1:
                super.onProgress(bytesWritten, totalSize);
                // Shows the percentage of bytes sent, so 512 of 2048 bytes gives 0.25 × 100 = 25.
                if (((ProgressDialog) owner).isShowing()) {
                    ((ProgressDialog) owner).setProgress((int) ((((double) bytesWritten) / ((double) totalSize)) * 100.0d));
                }
                break;

            default:
                super.onProgress(bytesWritten, totalSize);
                break;
        }
    }

    @Override
    public final void onStart() {
        switch (this.action) {
            case 0:
                ((Logger) owner).debug("Description upload begin");
                break;

            // Both buttons stay disabled for the whole upload, so another submit can't start;
            // onFinish turns them back on.
            case 1:
                AddLotActivity.logger.debug("Asset upload begin");
                ((AddLotActivity) target).binding.submitButton.setEnabled(false);
                ((AddLotActivity) target).binding.secondaryButton.setEnabled(false);
                break;

            default:
                super.onStart();
                break;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String responseStr;
        switch (this.action) {
            // For code 0, only status 200 with a body can succeed; a 200 with no body returns and
            // leaves the result untouched.
            case 0:
                ((Logger) owner).debug("Lot submitted");
                // Any exception while decoding or parsing the body marks the result failed with
                // the message "Problems with data conversion".
                try {
                    if (statusCode == 200) {
                        if (response == null) {
                            return;
                        }
                        responseStr = new String(response, "UTF-8");
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // If Lot_id is absent, facilityId keeps its previous value, and success
                        // depends only on that value being non-zero. For example, a body with
                        // Lot_id 57 sets facilityId to 57, marks success and records 57 as an
                        // updated Facility.
                        if (jsonObject.has("Lot_id")) {
                            ((AddLotActivity) target).facilityId = jsonObject.getInt("Lot_id");
                        }
                        if (((AddLotActivity) target).facilityId != 0) {
                            ((UploadResult) data).success = true;
                            ((UploadResult) data).message = responseStr;
                            UpdatedSpacesPreferences.addUpdatedSpace(((AddLotActivity) target).activity, "Facility", String.valueOf(((AddLotActivity) target).facilityId));
                            UpdatedSpacesPreferences.save(((AddLotActivity) target).activity);
                            return;
                        }
                        ((UploadResult) data).success = false;
                        ((AddLotActivity) target).finishedWithoutSaving = false;
                        ((UploadResult) data).message = responseStr;
                        return;
                    }
                    ((UploadResult) data).success = false;
                    ((AddLotActivity) target).finishedWithoutSaving = false;

                    // Any status other than 200 is a failure, and the body, when present, becomes
                    // the message.
                    if (response != null) {
                        responseStr = new String(response, "UTF-8");
                        ((UploadResult) data).message = responseStr;
                    }
                    return;
                } catch (Exception ex) {
                    ((UploadResult) data).success = false;
                    ((UploadResult) data).message = "Problems with data conversion";
                    return;
                }


            // For code 1, one photo has finished. The first chosen image is dropped at once, and
            // its thumbnail, the first view in the row, slides 100 pixels right while fading out
            // over one second, then is removed.
            case 1:
                AddLotActivity.logger.debug("uploadImage. onSuccess! statusCode: " + statusCode + "originalImagesPaths: " + ((String) data));
                AddLotActivity.logger.debug("Lot " + ((AddLotActivity) target).facilityId + ". Upload Submitted. FilePath: " + ((String) data));
                com.google.gson.internal.UserParser.logUploadResponse(statusCode, response);
                ((AddLotActivity) target).chosenImages.remove(0);
                ((AddLotActivity) target).binding.imagesContainer.getChildAt(0)
                        .animate()
                        .translationX(100.0F)
                        .alpha(0.0F)
                        .setDuration(1000L)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The faded thumbnail of the uploaded photo leaves the row.
                                ((AddLotActivity) target).binding.imagesContainer.removeViewAt(0);
                            }
                        });

                // Photos upload one at a time, in order, with each success starting the upload of
                // the new first image. When none remain, the screen closes with RESULT_OK and its
                // original intent, so with three photos it is the third success that closes it.
                if (((AddLotActivity) target).chosenImages.size() != 0) {
                    ((AddLotActivity) target).uploadLot(((ChosenImage) ((AddLotActivity) target).chosenImages.get(0)).getOriginalPath());
                    return;
                } else {
                    ((AddLotActivity) target).finishedWithoutSaving = false;
                    ToastUtils.showToast(R.string.new_lot_created);

                    ((AddLotActivity) target).setResult(/*RESULT_OK*/-1, ((AddLotActivity) target).getIntent());
                    ((AddLotActivity) target).supportFinishAfterTransition();
                }
                return;



            default:
                try {
                    // For code 2, a non-200 status is a failure with the body as the message. A
                    // 200 with a body succeeds and copies any Lot_id into the bean's id, while a
                    // 200 with no body leaves the result unchanged.
                    if (statusCode != 200) {
                        ((UploadResult) owner).success = false;
                        if (response != null) {
                            responseStr = new String(response, "UTF-8");
                            ((UploadResult) owner).message = responseStr;
                        }
                    } else if (response != null) {
                        ((UploadResult) owner).success = true;
                        responseStr = new String(response, "UTF-8");
                        ((UploadResult) owner).message = responseStr;
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.has("Lot_id")) {
                            ((BaseUploadBean) data).setId(String.valueOf(jsonObject.getInt("Lot_id")));
                        }
                        // The bean's id is recorded even when the body had no Lot_id, in which
                        // case it is the id the bean already held.
                        UpdatedSpacesPreferences.addUpdatedSpace(((LotUploadTask) target).context, "Facility", ((BaseUploadBean) data).getId());
                        UpdatedSpacesPreferences.save(((LotUploadTask) target).context);
                    }
                } catch (Exception ex) {
                    ((UploadResult) owner).success = false;
                    ((UploadResult) owner).message = "Problems with data conversion";
                }
                break;
        }
    }
}
