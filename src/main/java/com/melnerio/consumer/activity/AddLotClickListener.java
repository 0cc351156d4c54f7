/*
 * Handles the add-lot screen's buttons, and the action code fixed at construction picks what each
 * click does. Codes 0 and 1 open the image picker in TYPE_IMAGE mode, and code 2 opens it in
 * TYPE_PHOTO mode. Codes 3 and 4 need at least one chosen photo and first copy the description
 * field into the activity. Code 3 then starts AddLotTask, while code 4 builds a FacilityUploadBean
 * from the activity's state, stores it through WifiDataLoader.saveLot and closes the screen. Any
 * other code opens the account screen.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public final class AddLotClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick and never changes after construction.
     */
    public final int action;
    public final AddLotActivity activity;

    public AddLotClickListener(AddLotActivity addLotActivity, int action) {
        this.action = action;
        this.activity = addLotActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.action) {
            case 0:
            case 1:
                this.activity.openImagePicker(AddLotActivity.PickerType.TYPE_IMAGE);
                return;

            case 2:
                this.activity.openImagePicker(AddLotActivity.PickerType.TYPE_PHOTO);
                return;

            case 3:
                // With no photo chosen, both submit paths show a toast asking for one and change
                // nothing else.
                if (this.activity.originalImagePaths.size() == 0) {
                    ToastUtils.showToast(R.string.update_lot_photo_required);
                    return;
                } else {
                    this.activity.description = this.activity.binding.descriptionInput.getText().toString();
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of waiting in the default serial queue.
                    new AddLotTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }

            case 4:
                if (this.activity.originalImagePaths.size() == 0) {
                    ToastUtils.showToast(R.string.update_lot_photo_required);
                    return;
                } else {
                    this.activity.description = this.activity.binding.descriptionInput.getText().toString();
                    // The lot is stored locally rather than uploaded. The bean gets a fresh random
                    // id, the isNewLot flag and the current time, and it is filled from the
                    // activity's device, publisher, user, description, location and address. Both
                    // location and user are dereferenced, so they must be set before this runs.
                    FacilityUploadBean facilityUploadBean = new FacilityUploadBean(com.google.gson.internal.AppSettings.randomId());
                    facilityUploadBean.isNewLot = true;
                    facilityUploadBean.deviceId = this.activity.deviceId;
                    facilityUploadBean.pubId = this.activity.publisherId;
                    facilityUploadBean.setCreatedTime(new Date());
                    facilityUploadBean.user = this.activity.user.primaryKey;
                    facilityUploadBean.desc = this.activity.description;
                    LatLng location = this.activity.location;
                    facilityUploadBean.lat = location.latitude;
                    facilityUploadBean.lng = location.longitude;
                    facilityUploadBean.formatted_address = this.activity.formattedAddress;
                    // The per-image lists are filled in step, so index i refers to the same image
                    // in each one; the progress list is left empty.
                    facilityUploadBean.imagesPathList = new ArrayList<>();
                    facilityUploadBean.imagesPathThumbList = new ArrayList<>();
                    facilityUploadBean.imagesPathsUploadFailedList = new ArrayList<>();
                    facilityUploadBean.imagesPathsUploadedList = new ArrayList<>();
                    facilityUploadBean.imagesLatLngList = new ArrayList<>();
                    facilityUploadBean.imagesUploadProgressList = new ArrayList<>();
                    // The loop counts by originalImagePaths but reads chosenImages, so
                    // chosenImages must hold at least as many entries. Each image adds its
                    // original path, its thumbnail path, false as failed, false as uploaded and
                    // the location from its EXIF data. With two images, each of the five lists
                    // ends with two entries.
                    while (i < this.activity.originalImagePaths.size()) {
                        facilityUploadBean.imagesPathList.add(((ChosenImage) this.activity.chosenImages.get(i)).getOriginalPath());
                        facilityUploadBean.imagesPathThumbList.add(((ChosenImage) this.activity.chosenImages.get(i)).getThumbnailPath());
                        facilityUploadBean.imagesPathsUploadFailedList.add(false);
                        facilityUploadBean.imagesPathsUploadedList.add(false);
                        ExifInterface exifInterface;
                        try {
                            exifInterface = new ExifInterface(((ChosenImage) this.activity.chosenImages.get(i)).getOriginalPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            exifInterface = null;
                        }
                        com.google.android.gms.maps.model.LatLng exifLatLng = this.activity.getExifLocation(exifInterface);
                        facilityUploadBean.imagesLatLngList.add(new BaseUploadBean.LatLon(exifLatLng.latitude, exifLatLng.longitude));
                        i++;
                    }
                    // After saving, pendingLots is emptied and the chosen images are dropped
                    // before the screen closes.
                    WifiDataLoader.saveLot(facilityUploadBean);
                    WifiDataLoader.pendingLots.clear();
                    ToastUtils.showToast(R.string.lot_saved_to_storage);
                    this.activity.chosenImages.clear();
                    this.activity.supportFinishAfterTransition();
                    return;
                }

            default:
                this.activity.startActivity(new Intent(this.activity, AccountActivity.class));
                return;
        }
    }
}
