/*
 * Opens the lot details screen for a lot with two labelled phone entries, taps the summary to list
 * the numbers, and rebuilds the activity while that list is showing. A dialer registered only for
 * the test then receives the dial request for the second number. The list dialog is read again
 * after the rebuild, so the check covers the dialog the rebuilt screen shows.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityReview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class CallFacilityTest {

    @Test
    public void callAFacility() {
        // Lists the screen reads are set to empty arrays rather than left null; each phone entry
        // is stored as "label:number".
        Facility lot = new Facility();
        lot.id = "1001";
        lot.name = "Central Garage";
        lot.address = "300 Main St, Dallas, TX 75201, US";
        lot.pos = new LatLng(32.777124, -96.808078);
        lot.currency = "$";
        lot.thumbsUri = new String[0];
        lot.lotImageUris = new String[0];
        lot.reviews = new FacilityReview[0];
        lot.paymentTypes = new String[0];
        lot.timeHours = new String[0];
        lot.phone_no = new String[]{"Main:214-555-0200", "Night desk:214-555-0290"};
        // The lot goes in as a bundle under "facility", with FIRST_RUN set to false.
        Intent fromMap = new Intent(RuntimeEnvironment.getApplication(), ParkableDetailsActivity.class)
                .putExtra("facility", lot.getBundle()).putExtra("FIRST_RUN", false);
        ActivityController<ParkableDetailsActivity> controller = Robolectric.buildActivity(ParkableDetailsActivity.class, fromMap).setup();
        // Runs the posted main-thread work so the screen has finished binding before the click.
        shadowOf(Looper.getMainLooper()).idle();

        // A click on the summary opens the list of phone numbers.
        controller.get().binding.summaryLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the screen is turned while the list shows
        ParkableDetailsActivity details = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild and idle, the latest dialog is the one the rebuilt screen shows.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Rows show "number - label", the reverse of the stored "label:number".
        assertEquals("214-555-0200 - Main", items.getAdapter().getItem(0));
        assertEquals("214-555-0290 - Night desk", items.getAdapter().getItem(1));
        // An activity for ACTION_DIAL with a tel: scheme and the default category is registered,
        // so exactly one app can take the dial request.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        ShadowPackageManager packages = shadowOf(details.getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        IntentFilter dials = new IntentFilter(Intent.ACTION_DIAL);
        dials.addCategory(Intent.CATEGORY_DEFAULT);
        dials.addDataScheme("tel");
        packages.addIntentFilterForActivity(dialer, dials);
        // Picks the second row, the night desk number.
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        GridView apps = details.chooserProvider.chooserGrid;
        // The chooser grid lists one app, the dialer registered above.
        assertEquals(1, apps.getAdapter().getCount());
        apps.performItemClick(null, 0, 0);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(dialer, dial.getComponent());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number from the second entry is sent as a tel: URI.
        assertEquals("tel:214-555-0290", dial.getDataString());
    }
}
