/*
 * Robolectric tests of the add-lot form, run against a local StubServer that starts after the
 * StaffTests process setup and the granting of the camera and storage permissions. Each test
 * builds the intent the map's add-lot button would send, carrying an address and a LatLng. With
 * staff signed in, photos are taken through StaffTests.answerCamera and one is removed with a long
 * press. The form is then submitted, and the test waits for the activity to finish before checking
 * the lot, its photo assets and the updated-spaces list in the store and in preferences. Signed
 * out, the submit button stays disabled until a sign-in happens and the screen resumes, and even
 * then a submit without a photo sends nothing.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

import java.io.File;

import permissions.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Adding a lot: the map's long press opens the form with the address and position of the map's centre. */
@RunWith(RobolectricTestRunner.class)
public class AddLotTest {
    private Application context;
    private StubServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StaffTests.newProcess();
        // The camera and storage permissions are granted up front, so the camera button goes
        // straight to the capture flow.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, PermissionUtils.getStoragePermission());
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent the map's add-lot button builds once the address of the map's centre is known. */
    private Intent addLotIntent() {
        // These two extras carry the address and position that the form submits; the latitude
        // comes back from the store as the string "32.7876".
        return new Intent(context, AddLotActivity.class)
                .putExtra("formatted_address", "2200 Ross Ave, Dallas, TX 75201")
                .putExtra("latLngData", new LatLng(32.7876, -96.7985));
    }

    @Test
    public void addLotWithPhotosCreatesTheLotAndUploadsEachPhoto() throws Exception {
        StaffTests.signInStaff();
        AddLotActivity activity = StaffTests.launch(AddLotActivity.class, addLotIntent());
        assertTrue(activity.binding.submitButton.isEnabled());
        // Signed in, the form shows the signed_in_as text followed by the account's email.
        assertTrue(Lots.texts(activity.binding.getRoot()).contains(context.getString(R.string.signed_in_as) + " staff@example.com"));

        activity.binding.cameraButton.performClick();
        StaffTests.answerCamera(activity, Color.RED);
        activity.binding.cameraButton.performClick();
        // answerCamera gives back the captured file, kept here so the test can check that removing
        // the photo deletes it.
        File blurred = StaffTests.answerCamera(activity, Color.BLUE);
        activity.binding.cameraButton.performClick();
        StaffTests.answerCamera(activity, Color.GREEN);
        assertEquals(3, activity.binding.imagesContainer.getChildCount());
        // A long press on the blurred second photo removes it.
        activity.binding.imagesContainer.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three photos minus the removed one leave two views, and the removed photo's file is
        // deleted.
        assertEquals(2, activity.binding.imagesContainer.getChildCount());
        assertFalse(blurred.exists());
        activity.binding.descriptionInput.setText("Surface lot behind the bank, 40 spaces");
        activity.binding.submitButton.performClick();

        // The submit creates the lot and uploads the photos in the background, so the test waits
        // up to 30 s for the activity to finish.
        StaffTests.waitFor(activity::isFinishing, 30000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(context.getString(R.string.new_lot_created), ShadowToast.getTextOfLatestToast());

        JsonObject lot = server.store.list("pep_lots").get(0).getAsJsonObject();
        assertEquals("2200 Ross Ave, Dallas, TX 75201", lot.get("address").getAsString());
        assertEquals("32.7876", lot.get("lat").getAsString());
        // User key 2 is the staff account signed in by signInStaff.
        assertEquals("2", lot.get("user").getAsString());
        assertEquals("Surface lot behind the bank, 40 spaces", lot.get("desc").getAsString());
        String lotId = lot.get("Lot_id").getAsString();
        // One asset per remaining photo, each linked to the new lot through f_id equal to its
        // Lot_id.
        assertEquals(2, server.store.list("assets").size());
        for (int i = 0; i < 2; i++) {
            JsonObject asset = server.store.list("assets").get(i).getAsJsonObject();
            assertEquals(lotId, asset.get("f_id").getAsString());
            assertEquals("Lot", asset.get("lot_asset_type").getAsString());
        }
        // The new lot is marked as updated.
        assertTrue(UpdatedSpacesPreferences.updatedSpaces.stream().anyMatch(s -> s.parkingId.equals(lotId) && s.type.equals("Facility")));
    }

    @Test
    public void signedOutTheFormOffersTheSignInAndAPhotoIsRequired() throws Exception {
        // No sign-in happens in this test, so the form opens signed out, with submit disabled and
        // the account text inviting a sign-in.
        ActivityController<AddLotActivity> controller = Robolectric.buildActivity(AddLotActivity.class, addLotIntent()).setup();
        AddLotActivity activity = controller.get();
        assertFalse(activity.binding.submitButton.isEnabled());
        assertEquals(context.getString(R.string.sign_in_to_submit_and_receive_credit), activity.binding.accountText.getText().toString());
        activity.binding.accountText.performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signed in on the account screen and back, with no photo yet: nothing is sent.
        StaffTests.signInStaff();
        // Replaying the return from the account screen makes the activity read the sign-in again,
        // which enables submit.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.binding.submitButton.isEnabled());
        activity.binding.submitButton.performClick();
        assertEquals(context.getString(R.string.update_lot_photo_required), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The missing photo stops the submit before anything reaches the server, so pep_lots stays
        // empty.
        assertEquals(0, server.store.list("pep_lots").size());
    }
}
