/*
 * Runs the form for sending one update about a parking space (a Facility or Meter held in
 * parkable). The update is a description, an available-spaces count and a queue of images.
 * Subclasses supply the header, listeners, map overlays, validation and extra request fields
 * through the abstract methods, which the base calls from its lifecycle and upload code. Form
 * state lives in three index-aligned collections (images, originalImagesPaths, thumbImagesPaths),
 * restored from saved instance state or from a draft in the static
 * SavedSpaceUpdatesPreferences.spaceUpdates set, which every instance shares and which is loaded
 * once per process. submitIssue posts the text fields and uploadImage posts one image with its
 * position; onUploadSuccess closes the screen and drops the space's draft from that set.
 */
package com.melnerio.consumer.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.ExifInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.internal.AppSettings;
import com.google.gson.internal.UserParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.preferences.SavedSpaceUpdatesPreferences;
import com.melnerio.consumer.preferences.SpaceUpdatesPreferences.SpaceUpdate;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.ui.CollapseLinearView;
import com.melnerio.consumer.ui.MelnerioNumberPicker;
import com.melnerio.consumer.ui.SwitchImageView;
import com.melnerio.consumer.utils.CoordinateFormatter;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.MediaFileHelper;
import com.melnerio.consumer.utils.SslUtils;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.AddLotFormBinding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import permissions.PermissionUtils;
import voice.VoiceRecognitionHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map setup runs as a chain: onViewCreated calls getMapAsync(this), onMapReady registers this as
 * the loaded callback and moves the camera, and onMapLoaded draws the subclass overlays once tiles
 * are loaded.
 */
public abstract class BaseUpdateFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

    public static final int ZERO = 0;

    public final Logger log = LoggerFactory.getLogger(BaseUpdateFragment.class);

    /**
     * Set in onCreate by casting the host, so the fragment can only be attached to a
     * MelnerioActivity; any other host throws ClassCastException there.
     */
    public MelnerioActivity activity;
    public Bundle arguments;
    /**
     * Never assigned in this class, yet onCreateView (when arguments exist), onActivityCreated,
     * saveDraft, getImageLatLng and onUploadSuccess all dereference it, so it must be non-null
     * before the view is created.
     */
    public Parkable parkable;
    /**
     * A fresh User is created in onCreate; its loggedIn flag decides whether primaryKey is sent as
     * the user field in both upload requests.
     */
    public User user;
    /**
     * An alias of binding.descriptionField, set in onCreateView, through which the voice command
     * path writes the spoken description.
     */
    public EditText descriptionView;
    public VoiceRecognitionHandler voiceHandler;
    /**
     * The ANDROID_ID secure setting, read in onCreate and sent as device_id with both the issue
     * request and each image upload.
     */
    public String deviceId;
    /**
     * Null until onMapReady runs, so code that touches it must run after the map callback.
     */
    public GoogleMap map;

    /**
     * originalImagesPaths[i] and thumbImagesPaths[i] describe the same picture as images[i]; every
     * add in onActivityResult appends to all three, and refreshImages rebuilds the paths from
     * images. When restored from a draft these are the draft's own list objects, so later adds
     * also change the stored draft.
     */
    public ArrayList<String> originalImagesPaths = new ArrayList<>();
    public ArrayList<String> thumbImagesPaths = new ArrayList<>();
    /**
     * The 20-image limit is counted on originalImagesPaths, not on this list, so the two must be
     * kept the same length.
     */
    public ArrayList<ChosenImage> images = new ArrayList<>();
    public MelnerioNumberPicker spacesPicker;
    /**
     * Used by pickImage and onActivityResult but not assigned in this class, so it must be set
     * before the user can pick an image.
     */
    public MediaFileHelper mediaHelper;

    public UserParser analytics;
    /**
     * Obtained in onCreate and used only by onUploadSuccess to announce that the parking data
     * changed.
     */
    public LocalBroadcastManager broadcastManager;
    /**
     * Inflated in onCreateView; every method that reads the form (submitIssue, saveDraft,
     * onSaveInstanceState and the button updaters) must run after that.
     */
    public AddLotFormBinding binding;

    /**
     * The source of the most recent pick. It decides how a picker result is turned into a file and
     * whether GPS tags are written into it. It is kept under chooser_type in the instance state
     * and in drafts, and null means nothing was picked, which saveDraft counts as an empty form.
     */
    public PickerType pickerType;

    /**
     * Called from onCreateView with the errors section before that section is collapsed without
     * animation; the returned view is not used by the base.
     */
    public abstract View setupHeader(CollapseLinearView collapseView);
    /**
     * Called from onCreateView after the binding exists and the address is filled in, but before
     * the base sets its own button listeners.
     */
    public abstract void setupListeners();
    /**
     * Called from onMapLoaded, so map is set and the tiles are loaded when it runs.
     */
    public abstract void drawMapOverlays();
    /**
     * The voice path calls this with true when the save keyword is heard.
     */
    public abstract void validateAndSubmit(boolean enabled);
    /**
     * Called in uploadImage after lot_image, pub_id, device_id and pk_data_issue are set but
     * before the location, user and desc fields are added.
     */
    public abstract void addUploadParams(RequestParams params);
    /**
     * Called in submitIssue after the spaces and evaluation fields and before user, desc, source
     * and location.
     */
    public abstract void addErrorParams(RequestParams params);
    /**
     * Receives a draft whose id, description, spaces count, picker type and path lists are already
     * set, so it only needs to add subclass fields.
     */
    public abstract void fillUpdate(SpaceUpdate update);
    public abstract void saveToPreferences();

    /**
     * Its bounds are used in onMapReady; the builder must hold at least one point, because
     * LatLngBounds.Builder.build throws IllegalStateException when empty.
     */
    public abstract LatLngBounds.Builder buildBounds();
    public abstract BaseUploadBean createUploadBean(String imagePath);

    /**
     * Called from onStart only in internal mode. With the permission already granted it only
     * starts location updates when no fix exists yet; otherwise it asks for the location
     * permissions and reports a denial in a snackbar on the upload button.
     */
    public final void checkLocationPermission() {
        if (!PermissionUtils.hasLocationPermission(activity)) {
            activity.getString(android.R.string.yes);
            String message = activity.getString(R.string.permissions_location_warning);
            String title = activity.getString(R.string.permissions_dialog_title_denied);
            String positive = activity.getString(android.R.string.yes);
            String negative = activity.getString(android.R.string.no);

            // The result callback reports only whether the request was granted; the branches below
            // then decide what to show.
            PermissionRequestFragment.showRequest(activity, PermissionUtils.locationPermissions,
                    new Rationale(title, message, positive, negative, false, true, new Rationale.OnPermissionResult() {
                        @Override
                        public final void onResult(boolean grantResult) {
                            if (grantResult) {

                                // Updates start on grant. If still no fix is known, a waiting
                                // toast is shown and updates are requested once more.
                                LocationTracker.startLocationUpdates(getActivity(), true);

                                if (LocationTracker.getLastLocation() == null) {
                                    ToastUtils.showToast(R.string.waiting_for_location);

                                    LocationTracker.startLocationUpdates(getActivity(), true);
                                }
                            } else {
                                // Both denial branches offer the same allow action (listener index
                                // 8); they differ only in text, where the first adds the
                                // precise-location word while a rationale can still be shown.
                                if (PermissionUtils.shouldShowRationale(activity)) {
                                    String fineLocationInfo = String.format("%s %s %s", getString(R.string.location_precise), getString(R.string.location), getString(R.string.permission_denied));
                                    Snackbar snackbar = Snackbar.make(binding.uploadButton, fineLocationInfo, Snackbar.LENGTH_LONG);
                                    snackbar.setAction(R.string.permissions_allow, new UpdateFragmentClickListener(BaseUpdateFragment.this, 8));
                                    snackbar.show();
                                } else {
                                    String locationInfo = String.format("%s %s", getString(R.string.location), getString(R.string.permission_denied));
                                    Snackbar snackbar = Snackbar.make(binding.uploadButton, locationInfo, Snackbar.LENGTH_LONG);
                                    snackbar.setAction(R.string.permissions_allow, new UpdateFragmentClickListener(BaseUpdateFragment.this, 8));
                                    snackbar.show();
                                }
                            }
                        }
                    }));
        } else {
            if (LocationTracker.getLastLocation() == null) {
                ToastUtils.showToast(R.string.waiting_for_location);

                LocationTracker.startLocationUpdates(getActivity(), true);
            }
        }
    }

    /**
     * Static and taking the fragment so response handlers can toggle the five action buttons
     * together, for instance to block repeated taps while a request runs.
     */
    public static void setActionButtonsEnabled(BaseUpdateFragment fragment, boolean enabled) {
        fragment.binding.uploadButton.setEnabled(enabled);
        fragment.binding.uploadViaWifiButton.setEnabled(enabled);
        fragment.binding.viewAllImagesButton.setEnabled(enabled);
        fragment.binding.addPhotoButton.setEnabled(enabled);
        fragment.binding.takePhotoButton.setEnabled(enabled);
    }

    /**
     * Sends one image as a multipart POST with a 120-second timeout. A missing file shows
     * image_not_found and sends nothing. An EXIF read failure shows a toast but still uploads,
     * with the position taken from parkable.pos. The dialog is created only while the fragment is
     * added, so the response handler may receive null.
     */
    public final void uploadImage(final String imagePath, final String source) {
        RequestParams params = new RequestParams();
        File file = new File(imagePath);

        final ProgressDialog dialog;

        ExifInterface imageLocationRequest = null;
        try {
            // The existence check turns a missing file into FileNotFoundException, so it takes the
            // early return instead of being caught as a general IOException.
            if (!file.exists()) {
                throw new FileNotFoundException();
            }

            params.put("lot_image", file);

            imageLocationRequest = new ExifInterface(imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            ToastUtils.showToast(R.string.image_not_found);

            return;
        } catch (IOException e) {
            e.printStackTrace();

            ToastUtils.showToast(R.string.failed_load_image_device);
        }

        // Later puts go into the same params, so fields added by addUploadParams with the key
        // names below are set again by the base.
        params.put("pub_id", AppConstants.publisherId);
        params.put("device_id", deviceId);

        // source must be non-null, since isEmpty is called on it; an empty string omits
        // pk_data_issue from the request.
        if (!source.isEmpty()) {
            params.put("pk_data_issue", source);
        }

        addUploadParams(params);

        // The image's own GPS tags win when all four are present; otherwise the space's position
        // is sent as f_lat and f_lon.
        LatLng latLng = getImageLatLng(imageLocationRequest);

        params.put("f_lat", String.valueOf(latLng.latitude));
        params.put("f_lon", String.valueOf(latLng.longitude));
        // Anonymous uploads carry no user field, only device_id.
        if (user.loggedIn) {
            params.put("user", user.primaryKey);
        }
        params.put("desc", binding.descriptionField.getText().toString());

        // A ProgressDialog needs a live activity, so a detached fragment uploads without one.
        if (isAdded()) {
            dialog = new ProgressDialog(getActivity());

            dialog.setMessage(activity.getString(R.string.uploading_photo));
            dialog.setIndeterminate(false);
            dialog.setMax(100);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            dialog = null;
        }

        AsyncHttpClient client = new AsyncHttpClient();

        // Image uploads get twice the 60 seconds allowed for the text-only issue request.
        client.setTimeout(120 * 1000);

        // The handler receives the file and source, so it can tie the response back to the image
        // that was sent.
        client.post(AppConstants.getAssetBaseUrl(), params, new AssetUploadHandler(this, dialog, file, source));
    }

    /**
     * Rebuilds the path lists from images after an image left the queue, and the buttons that
     * show the queue.
     */
    public final void refreshImages() {
        // New lists are assigned rather than cleared, so a draft SpaceUpdate that still holds the
        // old list objects keeps its paths.
        originalImagesPaths = new ArrayList<>();
        thumbImagesPaths = new ArrayList<>();
        for (ChosenImage image : images) {
            originalImagesPaths.add(image.getOriginalPath());
            thumbImagesPaths.add(image.getThumbnailPath());
        }
        // Both updates touch the binding and resources, which are only usable while the fragment
        // is added.
        if (isAdded()) {
            updateViewAllButtonText();
            updateUploadViaWifiButton();
        }
    }

    /**
     * Enabled only while at least one image path is queued. The button is shown only when
     * onCreateView finds no Wi-Fi connection.
     */
    public final void updateUploadViaWifiButton() {
        if (originalImagesPaths.size() == 0) {
            binding.uploadViaWifiButton.setEnabled(false);
        } else {
            binding.uploadViaWifiButton.setEnabled(true);
        }
    }

    /**
     * Logs a save event, then posts the form fields as application/x-www-form-urlencoded to the
     * issue endpoint with a 60-second timeout, the socket factory from SslUtils and the user's
     * auth headers plus V2-API. When images are queued, their metadata is sent here. The handler
     * receives uploadImages and the dialog to decide what happens after the response.
     */
    public final void submitIssue(final boolean uploadImages) {
        try {
            JSONObject properties = new JSONObject();

            // Only a Facility or a Meter adds its id to the event; any other parkable sends the
            // event without one.
            if (parkable instanceof Facility) {
                properties.put("lot_id", parkable.id);
            } else if (parkable instanceof Meter) {
                properties.put("meter_id", parkable.id);
            }

            Location lastLocation = LocationTracker.getLastLocation();

            if (lastLocation != null) {
                properties.put("lat", String.valueOf(lastLocation.getLatitude()));
                properties.put("lng", String.valueOf(lastLocation.getLongitude()));
            }

            // A JSONException while building the properties skips only this event, not the upload
            // below.
            MelnerioApplication.mixpanel.track("collector - update space - save", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final FragmentActivity activity = getActivity();
        final ProgressDialog dialog = new ProgressDialog(activity);
        RequestParams params = new RequestParams();

        params.put("pub_id", AppConstants.publisherId);
        params.put("device_id", deviceId);

        // SPACES_AVAILABLE_DEFAULT means the picker was left untouched, so both spaces fields are
        // sent only after the user changes the value.
        if (binding.availableSpacesPicker.getValue() != BaseUploadBean.SPACES_AVAILABLE_DEFAULT) {
            params.put("total_spaces", binding.availableSpacesPicker.getValue());
        }

        if (binding.availableSpacesPicker.getValue() != BaseUploadBean.SPACES_AVAILABLE_DEFAULT) {
            params.put("spaces_available", binding.availableSpacesPicker.getValue());
        }

        // b_evaluation is sent only when both internal mode and flagging mode are on.
        if (AppSettings.userInternalMode && AppSettings.userFlaggingMode) {
            params.put("b_evaluation", 1);
        }

        addErrorParams(params);

        if (user.loggedIn) {
            params.put("user", user.primaryKey);
        }
        params.put("desc", binding.descriptionField.getText().toString());

        // source becomes Android followed by the installed versionName; if the package lookup
        // fails, the field is left out and the failure is logged.
        try {
            String source = "Android " + getActivity().getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
            params.put("source", source);
        } catch (PackageManager.NameNotFoundException e) {
            log.error("Can`t get app version");
        }

        // Without a known fix the request goes out with no coordinates at all, unlike uploadImage,
        // which always falls back to the space's position.
        Location location = LocationTracker.getLastLocation();

        if (location != null) {
            params.put("f_lat", String.valueOf(location.getLatitude()));
            params.put("f_long", String.valueOf(location.getLongitude()));
        }

        // The dialog is created in every case but shown only while the fragment is added.
        if (isAdded()) {
            dialog.setMessage(getString(R.string.uploading_description));
            dialog.setIndeterminate(false);
            dialog.show();
        }

        // For each queued image, str_expected_assets gets five lines: originalFilename, size,
        // datetime, location, then a blank line. Each image's position comes from getImageLatLng,
        // so an unreadable EXIF block yields the space's position.
        if(!images.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();

            for (ChosenImage image: images) {
                File currentFile = new File(image.getOriginalPath());
                ExifInterface imageLocationRequest = null;
                try {
                    imageLocationRequest = new ExifInterface(image.getOriginalPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                LatLng pos = getImageLatLng(imageLocationRequest);
                stringBuilder.append("originalFilename: ");
                stringBuilder.append(image.getOriginalPath());
                stringBuilder.append("\n");

                stringBuilder.append("size: ");
                // File.length returns 0 for a missing file, so a vanished image is listed with
                // size 0 rather than failing the request.
                stringBuilder.append(currentFile.length());
                stringBuilder.append("\n");

                stringBuilder.append("datetime: ");
                // Formatted in the device's default time zone with no offset; a missing file has
                // lastModified 0, which prints the epoch.
                stringBuilder.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(currentFile.lastModified())));
                stringBuilder.append("\n");

                stringBuilder.append("location: ");
                // Written as latitude, comma, space, longitude, for instance 40.5, -73.25.
                stringBuilder.append(pos.latitude);
                stringBuilder.append(", ");
                stringBuilder.append(pos.longitude);
                stringBuilder.append("\n");
                stringBuilder.append("\n");
            }
            params.put("str_expected_assets", stringBuilder.toString());
        }

        AsyncHttpClient client = new AsyncHttpClient();

        client.setTimeout(60 * 1000);
        // Only this request sets the socket factory from SslUtils; the image upload client uses
        // the library default.
        client.setSSLSocketFactory(SslUtils.createSocketFactory());

        String url = AppConstants.getServerHost() + "/issue";
        // authHeaders supplies the per-user headers; V2-API is added on top of them.
        HashMap<String, String> headers = AppSettings.authHeaders(this.user);
        headers.put("V2-API", "true");

        // The array is sized to the map and filled in its iteration order, one MapEntryHeader per
        // entry.
        Header[] headersArray = new Header[headers.size()];
        int i = 0;

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headersArray[i] = new MapEntryHeader(entry);
            i++;
        }

        // Passing the activity as context lets the client tie the request to it.
        client.post(getActivity(), url, headersArray, params,
                "application/x-www-form-urlencoded", new DescriptionUploadHandler(this, uploadImages, dialog));
    }

    /**
     * Stores the current form as this space's draft in the shared set and writes the set to
     * preferences; an untouched form is not saved. The draft keeps the same list objects as the
     * fragment, not copies.
     */
    public final void saveDraft() {
        // All five must hold for the early return. A form with only a chosen picker type, for
        // example, is still saved.
        if (binding.descriptionField.getText().toString().isEmpty()
                && binding.availableSpacesPicker.getValue() == BaseUploadBean.SPACES_AVAILABLE_DEFAULT
                && pickerType == null
                && originalImagesPaths.size() == 0
                && thumbImagesPaths.size() == 0) {
            return;
        }

        SpaceUpdate spaceUpdate = new SpaceUpdate();

        spaceUpdate.id = parkable.id;
        spaceUpdate.description = binding.descriptionField.getText().toString();
        spaceUpdate.availableSpacesNum = binding.availableSpacesPicker.getValue();
        spaceUpdate.pickerType = pickerType;
        // Assigned by reference, so later changes to the fragment's lists also change this draft
        // until refreshImages or a picker result assigns new lists.
        spaceUpdate.originalImagesPaths = originalImagesPaths;
        spaceUpdate.thumbImagesPaths = thumbImagesPaths;

        // Runs after the base fields are set, so a subclass can read or override them.
        fillUpdate(spaceUpdate);

        // Replace any earlier draft of the same space
        final String id = spaceUpdate.id;
        Iterator iterator = SavedSpaceUpdatesPreferences.spaceUpdates.iterator();

        while (iterator.hasNext()) {
            if (((SpaceUpdate) iterator.next()).id.equals(id)) {
                iterator.remove();
                // Stops at the first match; since this method removes before it adds, it leaves
                // one draft per id among those it writes.
                break;
            }
        }

        // Added to the in-memory set first, then the whole set is written by save.
        SavedSpaceUpdatesPreferences.spaceUpdates.add(spaceUpdate);
        // save receives getContext(), so this should run while the fragment is attached.
        SavedSpaceUpdatesPreferences.save(getContext());
    }

    /**
     * Substitutes images.size() into the view_all_photos format, so three queued images put 3 into
     * the label.
     */
    public final void updateViewAllButtonText() {
        if (isAdded()) {
            binding.viewAllImagesButton.setText(String.format(getString(R.string.view_all_photos), images.size()));
        }
    }

    /**
     * Returns the picture's GPS position from EXIF, or parkable.pos when there is no EXIF object
     * or any of the four GPS tags is missing. Hemisphere comes from the ref tags: any latitude ref
     * other than N and any longitude ref other than E negates the value, so ref S with 33.5
     * degrees gives -33.5.
     */
    public final LatLng getImageLatLng(ExifInterface imageLocationRequest) {
        double lat = 0.0;
        double lon = 0.0;

        // A null argument is normal here: both upload paths pass null when the EXIF block could
        // not be read.
        if (imageLocationRequest == null) {
            LatLng pos = parkable.pos;
            lat = pos.latitude;
            lon = pos.longitude;
        } else {
            String latExif = imageLocationRequest.getAttribute("GPSLatitude");
            String latExifRef = imageLocationRequest.getAttribute("GPSLatitudeRef");
            String lonExif = imageLocationRequest.getAttribute("GPSLongitude");
            String lonExifRef = imageLocationRequest.getAttribute("GPSLongitudeRef");

            // All four tags are required together; a latitude without its ref, for example, falls
            // back to the stored position as well.
            if (latExif == null || latExifRef == null || lonExif == null || lonExifRef == null) {
                LatLng pos = parkable.pos;
                lat = pos.latitude;
                lon = pos.longitude;
            } else {
                // The converted value goes through float before being widened back to double, so
                // it keeps about seven significant digits, a few millionths of a degree near 37.
                lat = latExifRef.equals("N") ? AppSettings.toDecimalDegrees(latExif).floatValue() : 0.0F - AppSettings.toDecimalDegrees(latExif).floatValue();
                lon = lonExifRef.equals("E") ? AppSettings.toDecimalDegrees(lonExif).floatValue() : 0.0F - AppSettings.toDecimalDegrees(lonExif).floatValue();
            }
        }

        return new LatLng(lat, lon);
    }

    /**
     * Returns true and shows maximum_images with 20 once 20 or more paths are queued. With 19
     * paths it returns false and one more image may be added; the next call then refuses.
     */
    public final boolean hasReachedImageLimit() {
        // The count is taken from originalImagesPaths, which must stay aligned with images.
        if (originalImagesPaths.size() >= 20) {
            ToastUtils.showError(String.format(getString(R.string.maximum_images), 20));
            return true;
        } else {
            return false;
        }
    }

    /**
     * A switch with no value is treated as on; only an explicit false counts as off.
     */
    public static boolean isSwitchOn(SwitchImageView swtchImageView) {
        Boolean value = swtchImageView.getValue();

        // The Boolean is unboxed only after the null test, so a null value cannot throw here.
        if (value == null || value) {
            return true;
        } else {
            return false;
        }
    }

    // *** PERMISSIONS *** //

    public final void pickImage(final PickerType pType) {
        // Checked before any permission dialog, so a full queue never prompts for permissions.
        if (hasReachedImageLimit()) {
            return;
        }

        // Stored before the permission flow, because both the callback and onActivityResult read
        // the field rather than the argument.
        this.pickerType = pType;
        final ArrayList<String> requiredPermissions = new ArrayList<String>();
        boolean isCameraPermissionGiven = PermissionUtils.hasPermission(this.activity, android.Manifest.permission.CAMERA);
        boolean isGalleryPermissionGiven = PermissionUtils.hasPermission(this.activity, PermissionUtils.getMediaPermission());

        // Location permissions are requested only together with a missing camera permission; new
        // camera photos are later stamped with the last known location.
        if (!isCameraPermissionGiven && pType == PickerType.TYPE_PHOTO) {
            requiredPermissions.add(android.Manifest.permission.CAMERA);
            requiredPermissions.addAll(Arrays.asList(PermissionUtils.locationPermissions));
        }
        // The media permission is required for both sources, including camera photos.
        if (!isGalleryPermissionGiven) {
            requiredPermissions.add(PermissionUtils.getMediaPermission());
        }

        // Any missing permission routes through the request dialog; the picker opens only when
        // nothing is missing.
        if (requiredPermissions.size() != 0) {
            String[] permissions = requiredPermissions.toArray(new String[requiredPermissions.size()]);
            this.activity.getString(android.R.string.yes);
            String message = this.activity.getString(R.string.permissions_camera_card_warning);
            String title = this.activity.getString(R.string.permissions_dialog_title_denied);
            String positive = this.activity.getString(android.R.string.yes);
            String negative = this.activity.getString(android.R.string.no);

            PermissionRequestFragment.showRequest(this.activity, permissions,
                    new Rationale(title, message, positive, negative, false, true, new Rationale.OnPermissionResult() {
                        @Override
                        public final void onResult(boolean granted) {
                            boolean cameraPermissionGiven = PermissionUtils.hasPermission(activity, android.Manifest.permission.CAMERA);
                            boolean gallerPermissionGiven = PermissionUtils.hasPermission(activity, PermissionUtils.getMediaPermission());
                            // The retry requires the media permission, and the camera permission
                            // only for photos. Calling pickImage again re-checks the image limit.
                            if ((cameraPermissionGiven || pickerType != PickerType.TYPE_PHOTO) && gallerPermissionGiven) {
                                // The retry goes through the full method again, so the permission
                                // set is recomputed and the picker opens on the second pass.
                                pickImage(pickerType);
                            } else {
                                ToastUtils.showError(getString(R.string.permissions_dialog_title_denied) + ": " + getString(R.string.permissions_camera_card_warning));
                            }
                        }
                    }));
        } else {
            // Camera photos are saved in the helper's image directory; gallery picks get no save
            // directory. Either way the result arrives in onActivityResult under
            // ImagePicker.REQUEST_CODE.
            if (pType == PickerType.TYPE_PHOTO) {
                FragmentActivity requireActivity = requireActivity();
                ImagePicker.Builder picker = ImagePicker.with(this);
                picker.provider(ImageProvider.CAMERA);
                picker.saveDir(mediaHelper.getImageDirectory());
                picker.start();
            } else if (pType == PickerType.TYPE_IMAGE) {
                FragmentActivity requireActivity = requireActivity();
                ImagePicker.Builder picker = ImagePicker.with(this);
                picker.provider(ImageProvider.GALLERY);
                picker.start();
            }
        }
    }

    // ***** FRAGMENT LIFECYCLE IMPLEMENTATION ***** //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the shared fields and loads the drafts from default shared preferences under
        // SAVED_SPACES_UPDATES on the first creation in the process. It then asks for
        // ACCESS_MEDIA_LOCATION when that permission is missing.
        super.onCreate(savedInstanceState);

        // getActivity() is used directly, so the fragment must be attached when onCreate runs.
        activity = (MelnerioActivity) getActivity();
        arguments = getArguments();
        user = new User();
        analytics = new UserParser(7);
        voiceHandler = new VoiceRecognitionHandler(this);
        // Read once per fragment and reused for every request it sends.
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Load the saved drafts once and drop broken entries
        Context context = getContext();

        // The static prefs field marks the drafts as loaded, so later fragments reuse the
        // in-memory set instead of reading it again.
        if (SavedSpaceUpdatesPreferences.prefs == null) {
            SavedSpaceUpdatesPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SavedSpaceUpdatesPreferences.gson = new Gson();
            SavedSpaceUpdatesPreferences.log.debug("Loading preferences");

            // A missing key parses the default [] as an empty set.
            SavedSpaceUpdatesPreferences.spaceUpdates = (Set) SavedSpaceUpdatesPreferences.gson.fromJson(
                    SavedSpaceUpdatesPreferences.prefs.getString("SAVED_SPACES_UPDATES", "[]"),
                    SavedSpaceUpdatesPreferences.spaceUpdatesType);

            Iterator iterator = SavedSpaceUpdatesPreferences.spaceUpdates.iterator();

            while (iterator.hasNext()) {
                // Drafts without an id are dropped because onActivityCreated, saveDraft and
                // onUploadSuccess call equals on each id.
                if (((SpaceUpdate) iterator.next()).id == null) {
                    iterator.remove();
                }
            }

            // Null original paths are removed together with the thumbnail at the same index,
            // keeping the pair aligned. With originals [a, null, c] and thumbnails [ta, tb, tc], i
            // stays 1 at the null, so tb is removed and the result is [a, c] and [ta, tc].
            for (SpaceUpdate spaceUpdate : (Set<SpaceUpdate>) SavedSpaceUpdatesPreferences.spaceUpdates) {
                Iterator<String> pathIterator = spaceUpdate.originalImagesPaths.iterator();
                int i = 0;

                while (pathIterator.hasNext()) {
                    if (pathIterator.next() == null) {
                        pathIterator.remove();
                        // remove(int) removes by position; i is not advanced, because the next
                        // entry now sits at the same index.
                        spaceUpdate.thumbImagesPaths.remove(i);
                        continue;
                    }
                    i++;
                }
            }
        }

        // Bound to the host activity's context.
        broadcastManager = LocalBroadcastManager.getInstance(activity);

        // Without ACCESS_MEDIA_LOCATION, newer Android releases redact GPS data in shared media
        // the app reads, so getImageLatLng would fall back to the space's position.
        if (!PermissionUtils.hasPermission(this.activity, android.Manifest.permission.ACCESS_MEDIA_LOCATION)){
            String[] permissions = {android.Manifest.permission.ACCESS_MEDIA_LOCATION};
            this.activity.getString(android.R.string.yes);
            String message = this.activity.getString(R.string.exif_permission_needed);
            String title = this.activity.getString(R.string.permissions_dialog_title_denied);
            String positive = this.activity.getString(android.R.string.yes);
            String negative = this.activity.getString(android.R.string.no);

            PermissionRequestFragment.showRequest(this.activity, permissions,
                    new Rationale(title, message, positive, negative, true, false, new Rationale.OnPermissionResult() {
                        @Override
                        public final void onResult(boolean granted) {
                            PermissionUtils.hasPermission(activity, android.Manifest.permission.ACCESS_MEDIA_LOCATION);
                        }
                    }));
        }
    }

    /**
     * Runs on every start, so in internal mode a permission denied earlier is asked for again each
     * time the screen returns.
     */
    @Override
    public final void onStart() {
        super.onStart();

        if (AppSettings.userInternalMode) {
            checkLocationPermission();
        }
    }

    /**
     * Builds the view: inflates the layout, lets the subclass fill the errors header, fills the
     * address, logs a start event and wires the base click listeners, each after setupListeners.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layInflater = LayoutInflater.from(getActivity());

        binding = DataBindingUtil.inflate(layInflater, R.layout.update_base_layout, container, false);
        descriptionView = binding.descriptionField;
        spacesPicker = binding.availableSpacesPicker;

        // The header must be filled before collapse so the section is measured with its content.
        setupHeader(binding.errorsCollapse);

        binding.errorsCollapse.animated = false;
        binding.errorsCollapse.collapse();

        // On Wi-Fi the button keeps the visibility set in the layout.
        if (!AppSettings.isWifiConnected(activity)) {
            binding.uploadViaWifiButton.setVisibility(View.VISIBLE);
        }

        // The address is filled only when arguments exist; an empty formatted address falls back
        // to the space's name.
        if (arguments != null) {
            binding.spaceAddress.setText(ToastUtils.formatAddress(parkable.mainAddress()));

            if (binding.spaceAddress.getText() != null && binding.spaceAddress.getText().length() < 1) {
                binding.spaceAddress.setText(ToastUtils.formatAddress(parkable.name));
            }
        }

        setupListeners();

        try {
            JSONObject properties = new JSONObject();

            if (parkable instanceof Facility) {
                properties.put("lot_id", parkable.id);
            } else if (parkable instanceof Meter) {
                properties.put("meter_id", parkable.id);
            }

            Location location = LocationTracker.getLastLocation();

            if (location != null) {
                properties.put("lat", String.valueOf(location.getLatitude()));
                properties.put("lng", String.valueOf(location.getLongitude()));
            }

            JSONObject userProperties = new JSONObject();
            userProperties.put("$first_name", user.firstName);
            userProperties.put("$last_name", user.lastName);
            userProperties.put("$email", user.email);

            MelnerioApplication.mixpanel.track("collector - update parking - start", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each index selects the action the listener performs
        binding.descriptionField.setOnClickListener(new UpdateFragmentClickListener(this, 0));
        binding.addPhotoButton.setOnClickListener(new UpdateFragmentClickListener(this, 1));
        binding.takePhotoButton.setOnClickListener(new UpdateFragmentClickListener(this, 2));
        binding.uploadButton.setOnClickListener(new UpdateFragmentClickListener(this, 3));
        binding.uploadViaWifiButton.setOnClickListener(new UpdateFragmentClickListener(this, 4));
        binding.uploadViaWifiButton.setOnClickListener(new UpdateFragmentClickListener(this, 5));
        binding.viewAllImagesButton.setOnClickListener(new UpdateFragmentClickListener(this, 6));
        binding.voiceUpdateButton.setOnClickListener(new UpdateFragmentClickListener(this, 7));

        return binding.getRoot();
    }

    /**
     * Runs after onCreateView, so the binding exists. State is restored with saved instance state
     * taking precedence over a stored draft; a draft applies only on a fresh creation. images is
     * then rebuilt from the restored path lists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WifiDataLoader.initialize(getActivity(), true);

        final String id = parkable.id;
        SpaceUpdate curSpaceUpdate = null;

        for (SpaceUpdate spaceUpdate : (Set<SpaceUpdate>) SavedSpaceUpdatesPreferences.spaceUpdates) {
            // Safe against null ids only because onCreate dropped such drafts when it loaded the
            // set.
            if (spaceUpdate.id.equals(id)) {
                curSpaceUpdate = spaceUpdate;
                break;
            }
        }

        // This branch restores the picker type, paths and description, but not the spaces count.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("chooser_type")) {
                pickerType = (PickerType) savedInstanceState.get("chooser_type");
            }

            if (savedInstanceState.containsKey("original_images_paths")) {
                originalImagesPaths = savedInstanceState.getStringArrayList("original_images_paths");
                thumbImagesPaths = savedInstanceState.getStringArrayList("thumb_images_paths");
            }

            if (savedInstanceState.containsKey("update_desc")) {
                binding.descriptionField.setText(savedInstanceState.getString("update_desc"));
            }

            updateUploadViaWifiButton();
        } else if (curSpaceUpdate != null) {
            binding.descriptionField.setText(curSpaceUpdate.description);
            binding.availableSpacesPicker.setValue(curSpaceUpdate.availableSpacesNum);
            pickerType = curSpaceUpdate.pickerType;
            originalImagesPaths = curSpaceUpdate.originalImagesPaths;
            thumbImagesPaths = curSpaceUpdate.thumbImagesPaths;
        }

        // Cleared first so a repeated call does not duplicate entries.
        images.clear();

        for (int i = 0; i < originalImagesPaths.size(); i++) {
            // Each entry is guarded separately, so one failing index is skipped and the remaining
            // images still load.
            try {
                ChosenImage image = new ChosenImage();

                image.setOriginalPath(originalImagesPaths.get(i));
                image.setThumbnailPath(thumbImagesPaths.get(i));
                images.add(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        updateViewAllButtonText();
        updateUploadViaWifiButton();
    }

    /**
     * Reuses a map fragment found under the tag map, so a recreated view does not add a second
     * one. commitNow attaches a new map fragment before getMapAsync is called. The address, photos
     * and description sections start expanded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("map");

        if (mapFragment == null) {
            mapFragment = new MapFragmentWithTouch();
            fm.beginTransaction()
                    .add(R.id.map_wrapper, mapFragment, "map")
                    .commitNow();
        }
        mapFragment.getMapAsync(this);

        binding.addressCollapse.expand();
        binding.photosCollapse.expand();
        binding.descriptionCollapse.expand();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Handles three results: request 126 returns a replacement image queue,
     * ImagePicker.REQUEST_CODE returns one new picture, and 10101 returns speech results. A picker
     * error result carries a message to show, and any other non-OK result shows Task Cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.debug("Called onActivityResult");

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 126) {
                // All three lists are replaced together with the returned ones, which keeps them
                // aligned.
                images = data.getParcelableArrayListExtra("images");
                originalImagesPaths = data.getStringArrayListExtra("originalImagesPaths");
                thumbImagesPaths = data.getStringArrayListExtra("thumbImagesPaths");
                updateUploadViaWifiButton();
            } else if (requestCode == ImagePicker.REQUEST_CODE) {
                try {
                    ChosenImage chosenImage = new ChosenImage();
                    Uri resultImageUri = data.getData();
                    File resultImage = null;

                    // Gallery results go through importImage and camera results through
                    // getFileForUri; both feed createThumbnail.
                    if (pickerType == BaseUpdateFragment.PickerType.TYPE_IMAGE) {
                        resultImage = mediaHelper.importImage(resultImageUri);
                    } else {
                        resultImage = mediaHelper.getFileForUri(resultImageUri);
                    }

                    // A null file is logged to Crashlytics and becomes an IOException, which the
                    // outer catch shows as an error toast.
                    if (resultImage != null) {
                        File thumbImage = mediaHelper.createThumbnail(resultImage);

                        chosenImage.setOriginalPath(resultImage.getPath());
                        chosenImage.setThumbnailPath(thumbImage.getPath());
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new Error("ResultImage is null !"));
                        throw new IOException("Get image error happened");
                    }

                    // Checked again here because the queue may have filled while the picker was
                    // open.
                    if (hasReachedImageLimit()) {
                        return;
                    }

                    Location location = LocationTracker.getLastLocation();
                    // Only camera photos are stamped, and only with a known fix. Latitude -33.9
                    // gets ref S and longitude 151.2 gets ref E. A failed EXIF write keeps the
                    // image without tags.
                    if (location != null && pickerType == BaseUpdateFragment.PickerType.TYPE_PHOTO) {
                        try {
                            ExifInterface exif = new ExifInterface(chosenImage.getOriginalPath());
                            exif.setAttribute("GPSLatitude", CoordinateFormatter.toExifCoordinate(location.getLatitude()));
                            exif.setAttribute("GPSLatitudeRef", location.getLatitude() < 0 ? "S" : "N");
                            exif.setAttribute("GPSLongitude", CoordinateFormatter.toExifCoordinate(location.getLongitude()));
                            exif.setAttribute("GPSLongitudeRef", location.getLongitude() < 0 ? "W" : "E");
                            exif.saveAttributes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Appended to all three collections at once, keeping the index alignment the
                    // upload code relies on.
                    images.add(chosenImage);
                    originalImagesPaths.add(chosenImage.getOriginalPath());
                    thumbImagesPaths.add(chosenImage.getThumbnailPath());
                    updateUploadViaWifiButton();
                    updateViewAllButtonText();
                } catch (IOException ioException) {
                    ToastUtils.showError(ioException.getLocalizedMessage());
                    ioException.printStackTrace();
                }
            } else if (requestCode == 10101) {
                // Only the top recognition result is used.
                ArrayList<String> speechToText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String speech = speechToText.get(0);

                if (speech != null && !speech.isEmpty()) {
                    // The command is lowercased and its periods removed, then split on the
                    // handler's keywords: text after the save keyword is dropped, text after the
                    // description keyword becomes the description, and the number after the spaces
                    // keyword sets the picker. With keywords written S, D and W, the words S 12 D
                    // gate closed W yield 12 spaces and the description gate closed.
                    String command = speech.toLowerCase().replace(".", "");
                    int spacesIndex = command.indexOf(voiceHandler.spacesKeyword);
                    int descriptionIndex = command.indexOf(voiceHandler.descriptionKeyword);
                    int saveIndex = command.indexOf(voiceHandler.saveKeyword);

                    // Everything after the save keyword is ignored
                    if (saveIndex != -1) {
                        command = command.substring(0, saveIndex);
                    }

                    if (descriptionIndex != -1) {
                        String description = command.substring(voiceHandler.descriptionKeyword.length() + descriptionIndex).trim();
                        // Cutting the command at the description keyword means the spaces number
                        // must be spoken before the description; spoken after it, the number is
                        // swallowed into the description and the spaces parse fails.
                        command = command.substring(0, descriptionIndex);
                        ((BaseUpdateFragment) voiceHandler.fragment).descriptionView.setText(description);
                    }

                    if (spacesIndex != -1) {
                        try {
                            ((BaseUpdateFragment) voiceHandler.fragment).spacesPicker
                                    .setValue(Integer.parseInt(command.split(voiceHandler.spacesKeyword)[1].trim()));
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            // A parse failure shows the recognition error and returns before any
                            // save, so validateAndSubmit is not called; a description already set
                            // stays in the field.
                            VoiceRecognitionHandler.showRecognitionError();
                            super.onActivityResult(requestCode, resultCode, data);
                            return;
                        }
                    }

                    // Saving plays the default notification sound; a failure to play is only
                    // printed.
                    if (saveIndex != -1) {
                        ((BaseUpdateFragment) voiceHandler.fragment).validateAndSubmit(true);

                        try {
                            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            RingtoneManager.getRingtone(MelnerioApplication.instance, notificationUri).play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    VoiceRecognitionHandler.showRecognitionError();
                }
            }
        } else if (resultCode == 64) {
            String errorMsg;

            // A null intent or a missing extra.error both give Unknown Error!.
            if (data != null) {
                errorMsg = data.getStringExtra("extra.error");
            } else {
                errorMsg = null;
            }

            if (errorMsg == null) {
                errorMsg = "Unknown Error!";
            }

            ToastUtils.showError(errorMsg);
        } else if (resultCode != Activity.RESULT_OK) {
            ToastUtils.showError("Task Cancelled");
        }

        // Every path reaches super here except the voice parse failure, which calls it before
        // returning.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes only non-empty values. Original and thumbnail lists are kept the same length, so they
     * are written together, matching onActivityCreated, which checks only the originals key before
     * reading both.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (pickerType != null) {
            savedInstanceState.putSerializable("chooser_type", pickerType);
        }

        if (originalImagesPaths.size() > 0) {
            savedInstanceState.putStringArrayList("original_images_paths", originalImagesPaths);
        }

        if (thumbImagesPaths.size() > 0) {
            savedInstanceState.putStringArrayList("thumb_images_paths", thumbImagesPaths);
        }

        if (binding.descriptionField.getText().length() != 0) {
            savedInstanceState.putString("update_desc", binding.descriptionField.getText().toString());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Writes the whole shared draft set each time a form is destroyed, which also persists a
     * removal made by onUploadSuccess.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        SavedSpaceUpdatesPreferences.save(getContext());
    }

    /**
     * Up navigation stores a draft first. Returning false leaves the event to the activity, so the
     * normal up handling still runs.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                saveDraft();
                return false;
        }

        return false;
    }

    /**
     * Keeps the map and moves the camera to the subclass bounds with a padding of 30 dp, derived
     * from AppConstants.dp1. Overlays are drawn later, in onMapLoaded.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        googleMap.setOnMapLoadedCallback(this);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(buildBounds().build(), (int) AppConstants.dp1 * 30);

        map.moveCamera(cameraUpdate);
    }

    /**
     * Overlays wait for this callback rather than onMapReady, so they are drawn on a loaded map.
     */
    @Override
    public final void onMapLoaded() {
        drawMapOverlays();
    }

    @Keep
    public static enum PickerType {
        TYPE_IMAGE,
        TYPE_PHOTO,
    }

    /**
     * Static, so upload handlers can call it with the fragment. It sets RESULT_OK on the host's
     * own intent and finishes only while attached and not already finishing, but always broadcasts
     * parking_updated. The success toast shows only when no images are queued. The space's draft
     * leaves the in-memory set here and is written out at the next save, such as onDestroy.
     */
    public static void onUploadSuccess(final BaseUpdateFragment fragment) {
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().setResult(Activity.RESULT_OK, fragment.getActivity().getIntent());
            fragment.getActivity().supportFinishAfterTransition();
        }

        fragment.broadcastManager.sendBroadcast(new Intent("com.melnerio.consumer.parking_updated"));

        if (fragment.images.size() == 0) {
            ToastUtils.showToast(R.string.upload_successful);
        }

        final String id = fragment.parkable.id;

        for (Iterator<SpaceUpdate> iterator = SavedSpaceUpdatesPreferences.spaceUpdates.iterator(); iterator.hasNext(); ) {
            SpaceUpdate spaceUpdate = iterator.next();

            if (spaceUpdate.id.equals(id)) {
                iterator.remove();
                break;
            }
        }
    }

}
