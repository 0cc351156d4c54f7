/*
 * Each test launches UpdateActivity through StaffTests for a fixture space (lot 1001, or meter 700
 * with segment 9001), fills the form fragment found under its class-name tag, and checks what the
 * StubServer stored. setUp grants camera, media and location permissions, simulates a fixed GPS
 * location, signs in a staff user, turns internal mode on, and registers a receiver that records
 * each parking_updated broadcast. Every test calls mapShows before launching, which writes the
 * meter_layer preference and reloads AppSettings. The true (street) layer is paired with meter 700
 * and false with lot 1001.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.BaseUpdateFragment;
import com.melnerio.consumer.fragment.ConstructionFragment;
import com.melnerio.consumer.fragment.LotUpdateFragment;
import com.melnerio.consumer.fragment.RouteMarkersFragment;
import com.melnerio.consumer.fragment.UpdateImagesFragment;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.service.WifiDataLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The update forms: a staff member reports what is wrong with a lot or a meter, with photos. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Application context;
    private StubServer server;
    /**
     * Collects the action of each matching local broadcast; tests expect exactly one after a
     * successful upload and none after a refused one.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StaffTests.newProcess();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, PermissionUtils.getMediaPermission(),
                Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.7772);
        here.setLongitude(-96.8079);
        here.setTime(System.currentTimeMillis());
        // Hands the location manager a fix at these coordinates, stamped now; the lot test later
        // expects latitude 32.777 in str_expected_assets.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        StaffTests.signInStaff();
        // commit writes synchronously, so user_internal_mode is in place before any activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("user_internal_mode", true).commit();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("com.melnerio.consumer.parking_updated"));
        // A fresh server per test means each issues and assets list starts empty, so index 0 is
        // the test's own record and a size of 0 means nothing was sent.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The settings as the map has loaded them, on the street (meter) layer or not. */
    private void mapShows(boolean streets) {
        // commit makes the value visible at once, and nulling AppSettings.preferences makes
        // loadSettings read it again instead of keeping an earlier copy.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("meter_layer", streets).commit();
        com.google.gson.internal.AppSettings.preferences = null;
        com.google.gson.internal.AppSettings.loadSettings(context);
    }

    /**
     * The form fragment is registered under BaseUpdateFragment's simple name whatever its concrete
     * class, so callers cast it to LotUpdateFragment or ConstructionFragment to match the space.
     */
    private static BaseUpdateFragment form(UpdateActivity activity) {
        return (BaseUpdateFragment) activity.getSupportFragmentManager().findFragmentByTag(BaseUpdateFragment.class.getSimpleName());
    }

    @Test
    public void lotUpdateReportsTheErrorsThenUploadsThePhoto() throws Exception {
        mapShows(false);
        // The lot details' "update" button.
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.lot1001().getBundle());
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        LotUpdateFragment form = (LotUpdateFragment) form(activity);
        assertEquals("300 Main St, Dallas, TX 75201", form.binding.spaceAddress.getText().toString());

        // Each row click marks that error; the issue later carries "true" for pricing and hours
        // and "false" for the lot name, which was left alone.
        form.binding2.pricingRow.performClick();
        form.binding2.hoursOperationsRow.performClick();
        // the form's "yes" box, as the user ticks it
        ((CheckBox) activity.findViewById(R.id.parking_available_here_yes_chk)).setChecked(true);
        form.binding.descriptionField.setText("Rates board says $6 first hour");
        form.binding.takePhotoButton.performClick();
        // answerCamera plays the camera's reply with an image in this colour, after which the form
        // holds one image.
        StaffTests.answerCamera(activity, Color.YELLOW);
        assertEquals(1, form.images.size());
        form.binding.uploadButton.performClick();

        // Upload runs in the background, and the activity finishes with RESULT_OK when it is done;
        // the test waits up to 30 s for that.
        StaffTests.waitFor(activity::isFinishing, 30000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of("com.melnerio.consumer.parking_updated"), broadcasts);
        JsonObject issue = server.store.list("issues").get(0).getAsJsonObject();
        assertEquals("1001", issue.get("f_id").getAsString());
        // Reported by user "2", the staff account whose server token the refused-update test
        // replaces.
        assertEquals("2", issue.get("reported_by").getAsString());
        assertEquals("true", issue.get("error_pricing").getAsString());
        assertEquals("true", issue.get("error_hours_operations").getAsString());
        assertEquals("false", issue.get("error_lot_name").getAsString());
        assertEquals("true", issue.get("parking_available_here").getAsString());
        assertEquals("Rates board says $6 first hour", issue.get("desc").getAsString());
        // The expected-assets text includes the location simulated in setUp.
        assertTrue(issue.get("str_expected_assets").getAsString(), issue.get("str_expected_assets").getAsString().contains("location: 32.777"));
        JsonObject asset = server.store.list("assets").get(0).getAsJsonObject();
        // The photo is stored as an asset linked to the issue by the issue's id.
        assertEquals(issue.get("id").getAsString(), asset.get("pk_data_issue").getAsString());
        assertEquals("1001", asset.get("f_id").getAsString());
        // The space is also recorded locally as updated, with type Facility for a lot.
        assertTrue(UpdatedSpacesPreferences.updatedSpaces.stream().anyMatch(s -> s.parkingId.equals("1001") && s.type.equals("Facility")));
    }

    @Test
    public void meterUpdateFromTheMapReportsTheSegmentErrorsAndPermit() throws Exception {
        // On the street layer in internal mode, a click on a meter's marker opens its update form.
        mapShows(true);
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.block700().getBundle())
                .putExtra("pk_segment", "9001");
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        ConstructionFragment form = (ConstructionFragment) form(activity);
        // The parking-available question is hidden on a meter's form.
        assertEquals(View.GONE, form.binding.parkingAvailableWrapper.getVisibility());
        // The spaces picker is left untouched: it reads "N/A".
        assertEquals("N/A", form.binding.availableSpacesPicker.editText.getText().toString());

        form.binding3.pricingLayout.performClick();
        // The permit image opens a dialog with a permit dropdown; choosing item 1 and pressing OK
        // adds that permit to the report.
        form.binding3.permitImage.performClick();
        AlertDialog permits = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Spinner spinner = permits.findViewById(R.id.permits_dropdown);
        spinner.setSelection(1);
        // Idling after setSelection lets the spinner's selection callback run before OK reads the
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
        permits.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.binding.descriptionField.setText("New rate sign");
        form.binding.uploadButton.performClick();

        StaffTests.waitFor(activity::isFinishing, 30000);
        assertEquals(context.getString(R.string.upload_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("com.melnerio.consumer.parking_updated"), broadcasts);
        JsonObject issue = server.store.list("issues").get(0).getAsJsonObject();
        assertEquals("700", issue.get("pk_meter").getAsString());
        assertEquals("9001", issue.get("pk_segment").getAsString());
        assertEquals("true", issue.get("error_pricing").getAsString());
        // error_time stays false because time was not marked, while incorrect_offset comes back
        // true with only pricing and permit marked.
        assertEquals("false", issue.get("error_time").getAsString());
        assertEquals("true", issue.get("error_permit").getAsString());
        assertEquals("true", issue.get("incorrect_offset").getAsString());
        // The chosen permit is appended to the description after a semicolon, two spaces and
        // "Permits:".
        assertEquals("New rate sign;  Permits: Commercial permit", issue.get("desc").getAsString());
        // Untouched fields (the segment geometry and the spaces counts) are left out of the issue
        // rather than sent empty.
        assertFalse(issue.has("error_position_or_length"));
        assertFalse(issue.has("spaces_available"));
        assertFalse(issue.has("total_spaces"));
        assertTrue(UpdatedSpacesPreferences.updatedSpaces.stream().anyMatch(s -> s.parkingId.equals("700") && s.type.equals("Meter")));
    }

    @Test
    public void meterUpdateOffWifiSendsTheIssueAndKeepsThePhotosForWifi() throws Exception {
        mapShows(true);
        // Off Wi-Fi, the form shows an upload-via-Wi-Fi button that is disabled at first; the test
        // presses it after a photo and a marked error.
        StaffTests.onWifi(false);
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.block700().getBundle())
                .putExtra("pk_segment", "9001");
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        ConstructionFragment form = (ConstructionFragment) form(activity);
        assertEquals(View.VISIBLE, form.binding.uploadViaWifiButton.getVisibility());
        assertFalse(form.binding.uploadViaWifiButton.isEnabled());
        form.binding.takePhotoButton.performClick();
        StaffTests.answerCamera(activity, Color.CYAN);
        form.binding3.timeDayWeekLayout.performClick();
        form.binding.uploadViaWifiButton.performClick();

        StaffTests.waitFor(activity::isFinishing, 30000);
        // This path sends the issue now but keeps the photo on the device: a toast says the images
        // were saved, and no asset is stored yet.
        assertTrue(ShadowToast.showedToast(context.getString(R.string.images_saved_to_storage)));
        JsonObject issue = server.store.list("issues").get(0).getAsJsonObject();
        assertEquals("true", issue.get("error_time").getAsString());
        assertEquals(0, server.store.list("assets").size());

        // On Wi-Fi the upload engine sends the photo as the issue's asset.
        StaffTests.onWifi(true);
        StaffTests.newProcess();
        // countImages(true) finds the one photo waiting; initialize and startUpload send it, and
        // loadLocked going false marks the upload as finished.
        assertEquals(1, WifiDataLoader.countImages(true));
        WifiDataLoader.initialize(activity, true);
        WifiDataLoader.startUpload();
        StaffTests.waitFor(() -> !WifiDataLoader.loadLocked, 30000);
        JsonObject asset = server.store.list("assets").get(0).getAsJsonObject();
        assertEquals(issue.get("id").getAsString(), asset.get("pk_data_issue").getAsString());
        assertEquals("700", asset.get("pk_meter").getAsString());
        assertEquals("9001", asset.get("pk_segment").getAsString());
        // The asset goes up as an On Street asset for meter 700 and segment 9001, nothing goes to
        // pep_lots, and no photo is left waiting.
        assertEquals("On Street", asset.get("lot_asset_type").getAsString());
        assertEquals(0, server.store.list("pep_lots").size());
        assertEquals(0, WifiDataLoader.countImages(true));
    }

    @Test
    public void allPhotosViewRemovesAPhotoAndTheFormKeepsItsErrors() throws Exception {
        mapShows(false);
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.lot1001().getBundle());
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        LotUpdateFragment form = (LotUpdateFragment) form(activity);
        form.binding2.pricingRow.performClick();
        form.binding.takePhotoButton.performClick();
        // The first photo's file is kept to check that removing the photo also deletes the file
        // from disk.
        File first = StaffTests.answerCamera(activity, Color.RED);
        form.binding.takePhotoButton.performClick();
        StaffTests.answerCamera(activity, Color.BLUE);
        // The view-all button shows the photo count through the view_all_photos format.
        assertEquals(String.format(context.getString(R.string.view_all_photos), 2), form.binding.viewAllImagesButton.getText().toString());

        form.binding.viewAllImagesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The photo list takes the form's place in the update_wrapper container.
        UpdateImagesFragment photos = (UpdateImagesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.update_wrapper);
        assertEquals(2, photos.binding.imagesPool.getChildCount());
        // The first photo's action button asks for confirmation, and OK removes the photo from the
        // list.
        photos.chosenImages.get(0).actionButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photos.images.size());
        photos.binding.applyChangesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Applying brings back the same form fragment instance, now holding the shortened list.
        assertEquals(form, activity.getSupportFragmentManager().findFragmentById(R.id.update_wrapper));
        assertEquals(1, form.images.size());
        // originalImagesPaths shrinks along with images, and the remaining photo is not the
        // removed one.
        assertEquals(1, form.originalImagesPaths.size());
        assertFalse(first.exists());
        assertFalse(new File(form.images.get(0).getOriginalPath()).getName().equals(first.getName()));
        assertEquals(String.format(context.getString(R.string.view_all_photos), 1), form.binding.viewAllImagesButton.getText().toString());
        // The error marked before is still marked.
        assertTrue(form.binding2.pricingSwitch.getValue());
    }

    @Test
    public void segmentEditorMovesTheSegmentEndAndTheUpdateReportsIt() throws Exception {
        mapShows(true);
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.block700().getBundle())
                .putExtra("pk_segment", "9001");
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        ConstructionFragment form = (ConstructionFragment) form(activity);
        form.binding3.positionOrLengthImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RouteMarkersFragment editor = (RouteMarkersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.update_wrapper);
        // The editor draws the segment in the background, so drawn is awaited before its markers
        // are read.
        StaffTests.waitFor(() -> editor.drawn, 5000);

        // The end marker is dragged about 20 m east along the street; it snaps back onto the street's line.
        Marker end = new ArrayList<>(editor.segmentPoints.get(0).keySet()).get(1);
        end.setPosition(new LatLng(32.77993, -96.80480));
        editor.onMarkerDragEnd(end);
        // After the drop, the marker is moved onto the street line: the latitude shifts to about
        // 32.779969 while the longitude stays -96.80480.
        assertEquals(32.779969, end.getPosition().latitude, 0.00002);
        assertEquals(-96.80480, end.getPosition().longitude, 0.00002);
        // The done menu item closes the editor and returns to the same form, which now reports the
        // position error.
        shadowOf(activity).clickMenuItem(R.id.update_done);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(form, form(activity));
        form.binding.uploadButton.performClick();
        StaffTests.waitFor(activity::isFinishing, 30000);
        JsonObject issue = server.store.list("issues").get(0).getAsJsonObject();
        assertEquals("true", issue.get("error_position_or_length").getAsString());
        assertEquals(-96.806814, issue.get("f_suggested_start_long").getAsDouble(), 0.000001);
        // The suggested end longitude matches the dropped marker within the same 0.00002
        // tolerance.
        assertEquals(-96.80480, issue.get("f_suggested_end_long").getAsDouble(), 0.00002);
        // The suggested segment is about 188 m long (the original is about 168 m).
        assertEquals(188, issue.get("b_pm_err_segment").getAsDouble(), 2);
    }

    @Test
    public void backKeepsADraftThatTheFormRestoresNextTime() throws Exception {
        mapShows(false);
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.lot1001().getBundle());
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        BaseUpdateFragment form = form(activity);
        form.binding.descriptionField.setText("Gate closed after 9pm");
        // Back keeps the typed description and space count as a draft and finishes without sending
        // anything.
        form.binding.availableSpacesPicker.setValue(12);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        StaffTests.newProcess();
        mapShows(false);
        // A second launch for the same lot, after newProcess, restores the draft, and the server
        // still has no issue.
        UpdateActivity again = StaffTests.launch(UpdateActivity.class, intent);
        BaseUpdateFragment restored = form(again);
        assertEquals("Gate closed after 9pm", restored.binding.descriptionField.getText().toString());
        assertEquals(12, restored.binding.availableSpacesPicker.getValue());
        assertEquals(0, server.store.list("issues").size());
    }

    @Test
    public void spokenUpdateFillsTheFormAndSendsIt() throws Exception {
        mapShows(false);
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.lot1001().getBundle());
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        BaseUpdateFragment form = form(activity);
        form.binding.voiceUpdateButton.performClick();
        ShadowActivity.IntentForResult speech = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        // One recognised phrase carries commands: "Spaces 12" sets the count, "description" starts
        // the text, and the trailing ". Save" is dropped from the text and sends the form.
        ArrayList<String> heard = new ArrayList<>(List.of("Spaces 12 description gate arm is broken. Save"));
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gate arm is broken", form.binding.descriptionField.getText().toString());
        assertEquals(12, form.binding.availableSpacesPicker.getValue());

        // There is no upload click here; the spoken Save is what sends the issue.
        StaffTests.waitFor(activity::isFinishing, 30000);
        JsonObject issue = server.store.list("issues").get(0).getAsJsonObject();
        assertEquals("gate arm is broken", issue.get("desc").getAsString());
        assertEquals("12", issue.get("spaces_available").getAsString());
    }

    @Test
    public void anUpdateTheServerRefusesKeepsTheForm() throws Exception {
        mapShows(false);
        // The session is no longer valid on the server.
        server.store.userByKey("2").addProperty("token", "expired");
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.lot1001().getBundle());
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        BaseUpdateFragment form = form(activity);
        form.binding.descriptionField.setText("Closed for an event");
        form.binding.uploadButton.performClick();

        StaffTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.upload_failed)), 30000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("401"));
        // On refusal the form stays open with upload enabled again, nothing is stored, and no
        // parking_updated broadcast goes out.
        assertFalse(activity.isFinishing());
        assertTrue(form.binding.uploadButton.isEnabled());
        assertEquals(0, server.store.list("issues").size());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void constructionWithAnUnknownEndNeedsADescription() throws Exception {
        mapShows(true);
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("space", StaffTests.block700().getBundle())
                .putExtra("pk_segment", "9001");
        UpdateActivity activity = StaffTests.launch(UpdateActivity.class, intent);
        ConstructionFragment form = (ConstructionFragment) form(activity);
        form.binding3.constructionImage.performClick();
        AlertDialog construction = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Choosing the unknown end date and pressing OK writes "Construction: End Date: Unknown"
        // into the description.
        construction.findViewById(R.id.update_construction_end_unknown).performClick();
        construction.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Construction: End Date: Unknown", form.binding.descriptionField.getText().toString());

        // Without a description the report is not sent.
        form.binding.descriptionField.setText("");
        form.binding.uploadButton.performClick();
        // An empty description is refused on the device with the construction warning toast, and
        // the activity stays open.
        assertEquals(context.getString(R.string.construction_upload_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With a description, the upload goes through and the issue carries error_construction as
        // true.
        form.binding.descriptionField.setText("Road works, north lane closed");
        form.binding.uploadButton.performClick();
        StaffTests.waitFor(activity::isFinishing, 30000);
        JsonObject issue = server.store.list("issues").get(0).getAsJsonObject();
        assertEquals("true", issue.get("error_construction").getAsString());
        assertEquals("Road works, north lane closed", issue.get("desc").getAsString());
    }
}
