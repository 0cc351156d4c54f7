/*
 * Lets the user attach photos, taken with the camera or picked from the gallery, to a location
 * passed in by the previous screen, then upload a photo with its coordinates and metadata as a
 * multipart POST. onCreate reads the map screenshot, coordinates and address from the intent
 * extras and wires the click listeners. openImagePicker checks the image cap and permissions
 * before it launches the image picker. The picker's result comes back through onActivityResult,
 * which imports the image, makes a thumbnail, writes the last GPS fix into camera shots' EXIF and
 * records both paths. originalImagePaths and thumbImagePaths are parallel lists that are saved and
 * restored across recreation, while chosenImages backs the thumbnail views and the file cleanup on
 * back.
 */
package com.melnerio.consumer.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.AppSettings;
import com.google.gson.internal.UserParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.fragment.PermissionRequestFragment;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.utils.CoordinateFormatter;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.MediaFileHelper;
import com.melnerio.consumer.utils.SslUtils;
import com.melnerio.consumer.utils.ToastUtils;
import app.databinding.AddLotScreenBinding;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import permissions.PermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddLotActivity extends MelnerioActivity  {
    public String formattedAddress;
    public String publisherId;
    public UserParser idCounter;
    public AddLotScreenBinding binding;
    public LatLng location;
    public AddLotActivity activity;
    public MediaFileHelper fileHelper;
    /**
     * Parallel with thumbImagePaths: index i of both lists belongs to the same image. Both are raw
     * lists holding String paths and are written to the saved-state bundle as string lists.
     */
    public ArrayList originalImagePaths = new ArrayList();
    public ArrayList thumbImagePaths = new ArrayList();
    public String deviceId;
    public User user;
    /**
     * Remembers which picker was launched, so the result handler knows how to resolve the URI and
     * whether to write GPS tags. It is saved in the bundle because the activity can be recreated
     * while the picker is open.
     */
    public PickerType pickerType;
    /**
     * Holds one ChosenImage per thumbnail view added by addThumbnailView. MAX_IMAGES is only the
     * initial ArrayList capacity here, not a limit.
     */
    public final ArrayList chosenImages = new ArrayList(MAX_IMAGES);
    public String description;
    /**
     * Sent as f_id; starts at 0 and no code in this class assigns it again.
     */
    public int facilityId = 0;
    public String city;
    public String state;
    public boolean lotSubmitted;
    /**
     * openImagePicker refuses once 20 paths are stored, using >=, while onActivityResult checks
     * with > after an image is imported.
     */
    public static final int MAX_IMAGES = 20;

    public static final Logger logger =
            LoggerFactory.getLogger(AddLotActivity.class);

    @Keep
    public enum PickerType {TYPE_IMAGE, TYPE_PHOTO}
    ;
    public String unusedText;
    public String unusedTextTwo;
    /**
     * While false, leaving through back deletes every chosen image's original and thumbnail files.
     * It starts false and is only read in this class.
     */
    public boolean finishedWithoutSaving;

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 64 is the image picker's error code, and anything else is
        // treated as a cancel.
        if (resultCode == RESULT_OK) {
            // Result of the image picker
            if (requestCode == ImagePicker.REQUEST_CODE) {
                    ChosenImage tmpImage = new ChosenImage();
                    final Uri uri = data.getData();
                    File newFile = null;
                    File thumbFile = null;
                    try {

                            // Gallery picks go through importImage, while camera shots were saved
                            // into fileHelper's image directory (see openImagePicker) and are only
                            // resolved to their File.
                            if (pickerType == PickerType.TYPE_IMAGE){
                                newFile = fileHelper.importImage(uri);
                            } else {
                            newFile = fileHelper.getFileForUri(uri);
                            }
                            thumbFile = fileHelper.createThumbnail(newFile);
                            tmpImage.setOriginalPath(newFile.getPath());
                            tmpImage.setThumbnailPath(thumbFile.getPath());
                            // Removed on each successful pick; later calls find it already gone.
                            binding.imagesContainer.removeView(binding.addImagePlaceholder);
                            // Runs after the file and thumbnail already exist and fires only past
                            // 20 entries; returning here also skips the call to super.
                            if (originalImagePaths.size() > MAX_IMAGES){
                                ToastUtils.showMessage(String.format(getString(R.string.add_lot_maximum_limit), MAX_IMAGES));
                                return;
                            }
                        // Only camera shots get the device's last known fix written into EXIF, so
                        // uploadLot can read it back through getExifLocation. Gallery images keep
                        // whatever GPS tags they already carry.
                        Location location = LocationTracker.getLastLocation();
                        if (location != null && pickerType == PickerType.TYPE_PHOTO){
                            try {
                            ExifInterface exif = new ExifInterface(tmpImage.getOriginalPath());
                            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, CoordinateFormatter.toExifCoordinate(location.getLatitude()));
                            // EXIF keeps the hemisphere in a separate tag: latitude -33.9 gives
                            // ref S and 40.7 gives N. getExifLocation negates the value again for
                            // any ref other than N.
                            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, (location.getLatitude() < 0)?"S":"N");
                            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, CoordinateFormatter.toExifCoordinate(location.getLongitude()));
                            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, (location.getLongitude() < 0)?"W":"E");
                            exif.saveAttributes();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // addThumbnailView appends to chosenImages, so all three lists grow by one
                        // entry here.
                        addThumbnailView(tmpImage);
                            String newPath = tmpImage.getOriginalPath();
                            originalImagePaths.add(newPath);
                            thumbImagePaths.add(tmpImage.getThumbnailPath());

                    } catch (IOException e) {
                        ToastUtils.showMessage(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
            }
        } else if (resultCode == 64) {
            // The image picker reported an error
            String error = data != null ? data.getStringExtra("extra.error") : null;
            if (error == null) {
                ToastUtils.showMessage("Unknown Error!");
            } else {
                ToastUtils.showMessage(error);
            }
        } else {
            ToastUtils.showMessage(R.string.error_task_cancelled);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Every file in chosenImages is deleted before leaving unless finishedWithoutSaving is
        // set, so abandoned picks do not stay on disk.
        if (!finishedWithoutSaving){
            deleteChosenImageFiles();
        }
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 7 is passed as given to UserParser.
        idCounter = new UserParser(7);
        binding = DataBindingUtil.setContentView(this, R.layout.add_lot_layout);
        ToastUtils.setTitle(getSupportActionBar(), R.string.add_spot);
        ToastUtils.setStatusBarColor(AddLotActivity.this, R.color.status_panel, false);
        // Updates stop in onPause. onActivityResult reads LocationTracker.getLastLocation for EXIF
        // tagging.
        LocationTracker.startLocationUpdates(this, true);
        // The secondary button is shown only when AppSettings.isWifiConnected returns false for this activity.
        if (!AppSettings.isWifiConnected(AddLotActivity.this)){
            binding.secondaryButton.setVisibility(View.VISIBLE);
        }

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // When extras exist but no screenshot name is given, a bundled drawable is shown
            // instead; with no extras at all neither image is set.
            String fn = getIntent().getExtras().getString("mapScreenshotFileName");
            if (fn != null) {
                File newFile = new File(fn);
                binding.mapScreenshot.setImageURI(Uri.parse(newFile.getAbsolutePath()));
            } else {
                binding.mapScreenshot.setImageResource(R.drawable.abm_parking_services);
            }
        }
        
        Intent otherIntent = getIntent();
        if (otherIntent != null && otherIntent.getExtras() != null) {
            // uploadLot falls back to this location when the image has no GPS tags. A missing
            // latLngData requests finish, but the rest of onCreate still runs. With no extras at
            // all, location stays null.
            LatLng data = otherIntent.getExtras().getParcelable("latLngData");
            if (data != null) {
                location = data;
            } else {
                ToastUtils.showMessage(R.string.transmission_of_location_data_problem);
                supportFinishAfterTransition();
            }
        }

        // A missing address becomes an empty string, so the media path below becomes "/new/".
        formattedAddress = (getIntent().getStringExtra("formatted_address") != null) ? getIntent().getStringExtra("formatted_address") : "";

        publisherId = AppConstants.publisherId;
        // ANDROID_ID is sent as device_id with each upload.
        this.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        user = new User();

        activity = this;

        // The address goes into the folder path as is, for example address "Main St" gives
        // "/new/Main St".
        String path = "/new/" + formattedAddress;
        fileHelper = new MediaFileHelper(this, path);

        // The placeholder, camera, gallery, submit, secondary and account views share one listener
        // class, told apart only by the integer argument.
        binding.addImagePlaceholder.setOnClickListener(new AddLotClickListener(AddLotActivity.this, 0));
        binding.cameraButton.setOnClickListener(new AddLotClickListener(AddLotActivity.this, 2));
        binding.galleryButton.setOnClickListener(new AddLotClickListener(AddLotActivity.this, 1));
        binding.submitButton.setOnClickListener(new AddLotClickListener(AddLotActivity.this, 3));
        binding.secondaryButton.setOnClickListener(new AddLotClickListener(AddLotActivity.this, 4));
        binding.accountText.setOnClickListener(new AddLotClickListener(AddLotActivity.this, 5));

    }

    @Override
    public final void onDestroy() {
        logger.info("Destroy called");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // Home takes the same path as back, so chosen files are cleaned up too. The method
            // returns false in every case.
            case android.R.id.home:
                onBackPressed();

                return false;
        }
        return false;
    }

    @Override
    public final void onPause() {
        LocationTracker.stopLocationUpdates();
        super.onPause();
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds the thumbnail row from the saved parallel lists. Both lists are replaced by the
        // bundle's copies, and addThumbnailView refills chosenImages with one entry per path.
        if(savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            if (savedInstanceState.containsKey("chooser_type")){
                pickerType = (PickerType) savedInstanceState.get("chooser_type");
            }
            if (savedInstanceState.containsKey("original_images_paths")){
                originalImagePaths = savedInstanceState.getStringArrayList("original_images_paths");
                thumbImagePaths = savedInstanceState.getStringArrayList("thumb_images_paths");
                binding.imagesContainer.removeView(binding.addImagePlaceholder);
                // Reads thumbImagePaths at the same index, so both lists must have equal length.
                // An entry that throws is skipped and the rest still load.
                for(int i = 0; i < originalImagePaths.size(); i++) {
                    try {
                        ChosenImage tmpImage = new ChosenImage();
                        tmpImage.setOriginalPath((String) originalImagePaths.get(i));
                        tmpImage.setThumbnailPath((String) thumbImagePaths.get(i));
                        addThumbnailView(tmpImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // User is rebuilt on every resume, and its loggedIn flag decides whether the submit and
        // secondary buttons are enabled.
        user = new User();
        if (user.loggedIn) {
            binding.submitButton.setEnabled(true);
            binding.secondaryButton.setEnabled(true);
            binding.accountText.setText(getString(R.string.signed_in_as) + " " + user.email);
        } else {
            binding.submitButton.setEnabled(false);
            binding.secondaryButton.setEnabled(false);
            binding.accountText.setText(R.string.sign_in_to_submit_and_receive_credit);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putSerializable("chooser_type", pickerType);
        outState.putStringArrayList("original_images_paths", originalImagePaths);
        outState.putStringArrayList("thumb_images_paths", thumbImagePaths);
        super.onSaveInstanceState(outState);
    }

    /**
     * Checks the image cap first, then permissions. When nothing is missing it launches the
     * picker. Otherwise it shows a permission request, and the callback re-checks the permissions
     * and calls this method again, so the cap is checked a second time.
     */
    public final void openImagePicker(PickerType type) {
        if (originalImagePaths.size() >= MAX_IMAGES){
            ToastUtils.showMessage(String.format(getString(R.string.add_lot_maximum_limit), MAX_IMAGES));
            return;
        }
        // Stored before the permission step because the rationale callback reopens the picker with
        // pickerType, not with type.
        pickerType = type;
        List permTypes = new ArrayList<>();
        boolean hasCameraPerm = PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA);
        boolean hasStoragePerm = PermissionUtils.hasPermission(activity, PermissionUtils.getStoragePermission());

        // Camera permission and the extra cameraPermissions are requested only for camera picks;
        // storage permission is requested for both kinds.
        if (!hasCameraPerm && type == PickerType.TYPE_PHOTO){
            permTypes.add(Manifest.permission.CAMERA);
            permTypes.addAll(Arrays.asList(PermissionUtils.cameraPermissions));
        }
        if (!hasStoragePerm){
            permTypes.add(PermissionUtils.getStoragePermission());
        }
        if (permTypes.size() == 0){
            if (type == PickerType.TYPE_PHOTO){
                ImagePicker.Builder builder = ImagePicker.with(this);
                builder.provider(ImageProvider.CAMERA);
                // Camera shots land in fileHelper's directory, which getFileForUri later resolves.
                // Gallery picks set no save directory and go through importImage instead.
                builder.saveDir(fileHelper.getImageDirectory());
                builder.start();
            } else if (type == PickerType.TYPE_IMAGE){
                ImagePicker.Builder builder = ImagePicker.with(this);
                builder.provider(ImageProvider.GALLERY);
                builder.start();
            }
        } else {
            PermissionRequestFragment.showRequest(activity,
                    (String[]) permTypes.toArray(new String[permTypes.size()]),
                    new Rationale(getString(R.string.permissions_dialog_title_denied),
                            getString(R.string.permissions_camera_card_warning),
                            getString(android.R.string.yes), getString(android.R.string.no), false, true,
                            new Rationale.OnPermissionResult() {
                                @Override
                                public final void onResult(boolean result) {
                                    boolean hasCameraPerm = PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA);
                                    boolean hasStoragePerm = PermissionUtils.hasPermission(activity, PermissionUtils.getStoragePermission());

                                    // Requires the camera permission only for camera picks;
                                    // gallery picks need the storage permission alone.
                                    if ((hasCameraPerm || pickerType != PickerType.TYPE_PHOTO) && hasStoragePerm) {
                                        openImagePicker(pickerType);
                                    } else {
                                        ToastUtils.showMessage(getString(R.string.permissions_dialog_title_denied) + ": " + getString(R.string.permissions_camera_card_warning));
                                    }
                                }
                            }));
        }
    }

    /**
     * Returns the EXIF GPS position when all four GPS tags exist, else the intent location. Any
     * ref other than N or E counts as south or west and is negated, so ref S with 33.9 gives
     * -33.9. Values pass through float, which keeps about 7 significant digits.
     */
    public final LatLng getExifLocation(final ExifInterface exif){
        if (exif == null){
            return location;
        }
        final String latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        final String latitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        final String longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        final String longitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        if ((latitude != null) && (latitudeRef != null) && (longitude != null) && (longitudeRef != null)){
            double lat;
            if(latitudeRef.equals("N")) {
                lat = AppSettings.toDecimalDegrees(latitude).floatValue();
            } else {
                lat = 0 - AppSettings.toDecimalDegrees(latitude).floatValue();
            }
            double lon;
            if(longitudeRef.equals("E")) {
                lon = AppSettings.toDecimalDegrees(longitude).floatValue();
            } else {
                lon = 0 - AppSettings.toDecimalDegrees(longitude).floatValue();
            }
            return new LatLng(lat, lon);
        }
        return location;
    }

    /**
     * Each thumbnail is a 200dp square, for example 600 px at density 3.0. Long-press is handled
     * by ImageRemoveLongClickListener. The image joins chosenImages only after its view is added.
     */
    public final void addThumbnailView(final ChosenImage chosenImage) {
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()));

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                height,
                height
        );

        ImageView iv = new ImageView(AddLotActivity.this);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setLayoutParams(parms);
        iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_border));
        iv.setImageURI(Uri.parse((new File(chosenImage.getThumbnailPath())).toString()));
        iv.setPadding(3, 3, 3, 3);
        iv.setOnLongClickListener(new ImageRemoveLongClickListener(AddLotActivity.this));
        binding.imagesContainer.addView(iv);
        chosenImages.add(chosenImage);
    }

    /**
     * Removes both files of each image. The results of File.delete are ignored, so a file that is
     * already gone is simply skipped.
     */
    public final void deleteChosenImageFiles(){
        for (Object chosenImage : chosenImages){
            File thumbImageFile = new File(((ChosenImage)chosenImage).getThumbnailPath());
            thumbImageFile.delete();
            File origImageFile = new File(((ChosenImage)chosenImage).getOriginalPath());
            origImageFile.delete();
        }
    }

    /**
     * Builds a multipart POST with the image and its metadata and sends it asynchronously.
     * UploadResponseHandler receives the dialog and the source path.
     */
    public final void uploadLot(String sourceFile) {
        ProgressDialog pDialog = new ProgressDialog(AddLotActivity.this);

        File file = new File(sourceFile);
        // If the EXIF can't be read, exif stays null and getExifLocation returns the intent
        // location.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(sourceFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LatLng location = this.getExifLocation(exif);

        RequestParams params = new RequestParams();
        try {
            // RequestParams.put with a File throws FileNotFoundException for a missing file. In
            // that case nothing is sent and the dialog is never shown.
            params.put("lot_image", file);
            params.put("pub_id", publisherId);
            params.put("device_id", deviceId);
            params.put("f_id", facilityId);
            params.put("lot_asset_type", "Lot");
            params.put("desc", description);
            params.put("user", user.primaryKey);
            params.put("f_lat", String.valueOf(location.latitude));
            params.put("f_lon", String.valueOf(location.longitude));

            // The dialog is skipped while finishing, because showing a dialog on a finishing
            // activity can fail with a window token error.
            if (!isFinishing()) {
                pDialog.setMessage(getString(R.string.uploading_photo));
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            AsyncHttpClient client = new AsyncHttpClient();
            // Timeout in milliseconds, that is 30 s.
            client.setTimeout(30000);

            client.setSSLSocketFactory(SslUtils.createSocketFactory());

            client.post(AppConstants.getAssetBaseUrl(), params, new UploadResponseHandler(this, pDialog, sourceFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
