/*
 * Covers lots and photos saved on the device while off Wi-Fi, and their later upload by
 * WifiDataLoader. saveLotForWifi fills in the add-lot form with Wi-Fi off, so the lot and its
 * photo are stored locally. Each test then resets process state before it reads the counts or
 * opens an upload screen. The upload is started from the photo-uploads settings or from the
 * waiting-uploads screen. WifiDataLoader.loadLocked is true while an upload runs, so the tests
 * wait for it to clear. They then check the server's "pep_lots" and "assets" stores and what
 * remains on the device.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.Preference;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.preferences.UserPreferencesPhotoActivity;
import com.melnerio.consumer.service.WifiDataLoader;

import java.io.File;

import permissions.PermissionUtils;
import settings.PhotoUploadsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Lots and photos saved for Wi-Fi, counted in the settings and uploaded later by the Wi-Fi upload engine. */
@RunWith(RobolectricTestRunner.class)
public class WaitingUploadsTest {
    private Application context;
    private StubServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StaffTests.newProcess();
        // Camera and storage are granted up front, so the add-lot form can take and save a photo
        // without a permission prompt.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, PermissionUtils.getStoragePermission());
        StaffTests.signInStaff();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Off Wi-Fi, the add-lot form saves the lot and its photos on the device. */
    private File saveLotForWifi(String description) throws Exception {
        // With Wi-Fi off, the form shows the secondary button that saves the lot to storage
        // instead of sending it.
        StaffTests.onWifi(false);
        Intent intent = new Intent(context, AddLotActivity.class)
                .putExtra("formatted_address", "1800 Main St, Dallas, TX 75201")
                .putExtra("latLngData", new LatLng(32.7805, -96.8001));
        AddLotActivity activity = StaffTests.launch(AddLotActivity.class, intent);
        assertEquals(View.VISIBLE, activity.binding.secondaryButton.getVisibility());
        activity.binding.cameraButton.performClick();
        // Answers the camera request with a green image and returns the photo file the form keeps.
        File photo = StaffTests.answerCamera(activity, Color.GREEN);
        activity.binding.descriptionInput.setText(description);
        activity.binding.secondaryButton.performClick();
        // Saving for later finishes the form and shows the saved-to-storage toast.
        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.lot_saved_to_storage), ShadowToast.getTextOfLatestToast());
        return photo;
    }

    @Test
    public void lotSavedForWifiIsUploadedFromThePhotoUploadsSettings() throws Exception {
        File photo = saveLotForWifi("Gravel lot, cash only");
        // Nothing reaches the server while the lot waits on the device.
        assertEquals(0, server.store.list("pep_lots").size());

        // Later, on Wi-Fi: settings > photo uploads shows what waits and uploads it on request.
        StaffTests.onWifi(true);
        // The settings are opened after a process reset, so the counts shown come from what was
        // saved on the device.
        StaffTests.newProcess();
        UserPreferencesPhotoActivity settings = StaffTests.launch(UserPreferencesPhotoActivity.class,
                new Intent(context, UserPreferencesPhotoActivity.class));
        PhotoUploadsFragment fragment = (PhotoUploadsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        // The summaries show the waiting counts as text: one lot and one photo.
        assertEquals("1", fragment.preferenceManager.findPreference("remaining_lots").getSummary());
        assertEquals("1", fragment.preferenceManager.findPreference("remaining_photos").getSummary());

        Preference uploadNow = fragment.preferenceManager.findPreference("upload_now");
        // Calls the click listener directly, as a tap on the preference would.
        uploadNow.getOnPreferenceClickListener().onPreferenceClick(uploadNow);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation message names the count of waiting items, here 1.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // loadLocked stays true while the upload runs, so its clearing marks the end of the
        // upload.
        StaffTests.waitFor(() -> !WifiDataLoader.loadLocked, 30000);
        assertEquals(context.getString(R.string.progress_finished), ShadowToast.getTextOfLatestToast());
        JsonObject lot = server.store.list("pep_lots").get(0).getAsJsonObject();
        assertEquals("Gravel lot, cash only", lot.get("desc").getAsString());
        assertEquals("1800 Main St, Dallas, TX 75201", lot.get("address").getAsString());
        JsonObject asset = server.store.list("assets").get(0).getAsJsonObject();
        // The uploaded photo is tied to its lot: the asset's f_id equals the lot's Lot_id.
        assertEquals(lot.get("Lot_id").getAsString(), asset.get("f_id").getAsString());
        assertEquals("2", asset.get("user").getAsString());
        // Nothing waits any more: the saved lot and the uploaded photo are gone from the device.
        assertEquals("0", fragment.preferenceManager.findPreference("remaining_lots").getSummary());
        assertEquals(0, WifiDataLoader.countLots());
        // The photo file is deleted from the device once it has been uploaded.
        assertFalse(photo.exists());
    }

    @Test
    public void waitingUploadsListsTheSavedPhotosAndItsButtonUploadsThem() throws Exception {
        saveLotForWifi("Church lot, weekdays only");
        StaffTests.onWifi(true);
        StaffTests.newProcess();
        UserPreferencesPhotoActivity settings = StaffTests.launch(UserPreferencesPhotoActivity.class,
                new Intent(context, UserPreferencesPhotoActivity.class));
        PhotoUploadsFragment fragment = (PhotoUploadsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        Preference remaining = fragment.preferenceManager.findPreference("remaining_photos");
        // A click on the waiting-photos count opens the waiting-uploads screen, which is then
        // launched from the recorded intent.
        remaining.getOnPreferenceClickListener().onPreferenceClick(remaining);
        Intent waiting = shadowOf(settings).getNextStartedActivity();
        assertEquals(WaitingUploadsActivity.class.getName(), waiting.getComponent().getClassName());

        WaitingUploadsActivity activity = StaffTests.launch(WaitingUploadsActivity.class, waiting);
        assertTrue(Lots.texts(activity.binding.getRoot()).contains(context.getString(R.string.upload_waiting)));
        activity.binding.footerButton.performClick();
        // The screen finishes once its upload is done, so this waits for that.
        StaffTests.waitFor(activity::isFinishing, 30000);
        assertFalse(WifiDataLoader.loadLocked);
        assertEquals("Church lot, weekdays only", server.store.list("pep_lots").get(0).getAsJsonObject().get("desc").getAsString());
        // Exactly one asset, the lot's single photo, is uploaded.
        assertEquals(1, server.store.list("assets").size());
    }

    @Test
    public void offWifiTheWaitingUploadsButtonUploadsNothing() throws Exception {
        saveLotForWifi("Corner lot");
        StaffTests.newProcess();
        WaitingUploadsActivity activity = StaffTests.launch(WaitingUploadsActivity.class, new Intent(context, WaitingUploadsActivity.class));
        // saveLotForWifi left Wi-Fi off, so the button reports an interrupted upload and sends
        // nothing.
        activity.binding.footerButton.performClick();
        assertEquals(context.getString(R.string.wifi_loading_interrupted), ShadowToast.getTextOfLatestToast());
        assertFalse(WifiDataLoader.loadLocked);
        assertEquals(0, server.store.list("pep_lots").size());
        // The saved lot stays counted on the device.
        assertEquals(1, WifiDataLoader.countLots());
    }

    @Test
    public void aLotTheServerCannotTakeStaysWaitingWithItsPhoto() throws Exception {
        File photo = saveLotForWifi("Valet stand, evenings");
        StaffTests.onWifi(true);
        StaffTests.newProcess();
        // The server is stopped before the upload, so every request fails.
        server.stop();
        WaitingUploadsActivity activity = StaffTests.launch(WaitingUploadsActivity.class, new Intent(context, WaitingUploadsActivity.class));
        activity.binding.footerButton.performClick();
        // The failing requests take longer, hence the 60 s limit.
        StaffTests.waitFor(() -> !WifiDataLoader.loadLocked, 60000);

        // Resets again, so the counts are read from the device rather than from memory.
        StaffTests.newProcess();
        assertEquals(1, WifiDataLoader.countLots());
        assertEquals(1, WifiDataLoader.countImages(true));
        // A lot that failed to upload keeps its photo file on the device.
        assertTrue(photo.exists());
    }
}
