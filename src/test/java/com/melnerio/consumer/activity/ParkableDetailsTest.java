/*
 * Robolectric tests that drive the lot details screen against a stub server, which is started
 * fresh before each test and stopped after it. Most tests open the screen through open(), which
 * takes a lot from the server's store and hands its bundle on with FIRST_RUN false. The other
 * tests build their own intent for a meter bundle, the staff first-run path or a lot without
 * reviews. Loading is asynchronous, so each test waits with Lots.waitFor until a visible condition
 * holds before it asserts. Some tests edit the store between openings to steer what the next
 * screen receives.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The lot details screen, opened from the map's card with a facility bundle, and its actions. */
@RunWith(RobolectricTestRunner.class)
public class ParkableDetailsTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static state outlives a single test, so this field is reset before every test to give
        // each one the same starting point.
        com.google.gson.internal.AppSettings.preferences = null;
        // Each test gets its own stub server, and tearDown stops it.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The lot is read from the same store the stub server answers from, so the bundle and any
     * later fetch for that id describe the same lot.
     */
    private ParkableDetailsActivity open(String lotId) {
        Facility facility = Lots.facility(server.store, lotId);
        Intent intent = new Intent(context, ParkableDetailsActivity.class).putExtra("facility", facility.getBundle())
                .putExtra("FIRST_RUN", false);
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(ParkableDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheLotAndReservesForAConfirmedUser() throws Exception {
        // Signed in with a stored email not yet known as confirmed: the screen asks the server and enables reserving.
        Lots.signIn(server.store, "driver@example.com", false);
        ParkableDetailsActivity activity = open("1003");
        // Waits on both the enabled button and a three-page image adapter, so none of the
        // assertions below run before either is ready.
        Lots.waitFor(() -> activity.binding.panelButton.isEnabled() && activity.imagePager.getAdapter() != null
                && activity.imagePager.getAdapter().getCount() == 3, 10000);

        List<String> shown = Lots.texts(activity.getWindow().getDecorView());
        for (String text : new String[] {"Tower Garage", "Underground garage", "Up to 60 min", "$5.00", "Cash, Amex", "Covered",
            "Drew M.", "23-03-2025", "Gate was closed before the posted time.", "Riley S.", "06:00-22:00"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // Lot 1003's reviews appear without the more-reviews label, while lot 1001 in the next
        // test shows it.
        assertFalse(shown.contains(context.getString(R.string.parkable_details_layout_more_reviews)));
        assertTrue(activity.binding.panelButton.isEnabled());
        assertEquals(3, activity.imagePager.getAdapter().getCount());

        activity.binding.panelButton.performClick();
        Intent reserve = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReservationDetailsActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("1003", Facility.createFromBundle(reserve.getBundleExtra("facility")).id);
        // The reservation screen lists at once the products this screen fetched and handed on.
        server.store.find("lots", "id", "1003").remove("products");
        // The store no longer holds lot 1003's products, so a fresh fetch by the reservation
        // screen would find none.
        ReservationDetailsActivity reservation = Robolectric.buildActivity(ReservationDetailsActivity.class, reserve).setup().get();
        Lots.waitFor(() -> reservation.binding.scrollView.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, reservation.binding.scrollView.getVisibility());
        // The two-hour product can therefore only have reached this screen through the intent
        // built by the details screen.
        assertTrue(Lots.texts(reservation.binding.flipper.getChildAt(0)).contains("2 hours"));
    }

    @Test
    public void lotWithPrintedPassesOrNoSpaceLeftIsNotReservable() throws Exception {
        Lots.signIn(server.store, "driver@example.com", true);
        ParkableDetailsActivity activity = open("1001");
        // This lot never enables the button, so the test waits for the progress view to go away
        // instead.
        Lots.waitFor(() -> activity.binding.loadingProgress.getVisibility() == View.GONE, 10000);

        assertFalse(activity.binding.panelButton.isEnabled());
        // A lot that can't be reserved gets the not-available label, unlike the unconfirmed-email
        // case, where the label stays the reserve text.
        assertEquals(context.getString(R.string.reservation_not_available_now), activity.binding.panelButton.getText().toString());
        List<String> shown = Lots.texts(activity.getWindow().getDecorView());
        assertTrue(shown.contains(context.getString(R.string.parkable_details_layout_more_reviews)));
        // Lot 1001 shows three rows in the bottom content alongside the more-reviews label.
        assertEquals(3, activity.binding.bottomContent.getChildCount());

        // A lot whose product has no space left today can't be reserved either.
        server.store.find("lots", "id", "1003").getAsJsonArray("products").get(0).getAsJsonObject().addProperty("spaces", 0);
        // The zero spaces were written to the store before this second screen opened, so only this
        // screen sees them.
        ParkableDetailsActivity soldOut = open("1003");
        Lots.waitFor(() -> soldOut.binding.loadingProgress.getVisibility() == View.GONE, 10000);
        assertFalse(soldOut.binding.panelButton.isEnabled());
        assertEquals(context.getString(R.string.reservation_not_available_now), soldOut.binding.panelButton.getText().toString());
    }

    @Test
    public void unconfirmedEmailCannotReserve() throws Exception {
        Lots.signIn(server.store, "new@example.com", false);
        ParkableDetailsActivity activity = open("1003");
        Lots.waitFor(() -> activity.binding.loadingProgress.getVisibility() == View.GONE, 10000);

        assertFalse(activity.binding.panelButton.isEnabled());
        // The label keeps the reserve text, and the button is disabled only because the email is
        // unconfirmed, which the toast reports.
        assertEquals(context.getString(R.string.reserve_lot), activity.binding.panelButton.getText().toString());
        assertEquals(context.getString(R.string.email_not_confirmed_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directionsPhoneShareReviewsAndPhotos() throws Exception {
        // A single fake maps app that handles geo VIEW intents is registered, so the directions
        // chooser lists exactly one entry and index 0 is that app.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(maps, geo);
        // A single fake app that takes text/plain SEND is registered for the share chooser.
        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.ShareActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(messenger, send);
        ParkableDetailsActivity activity = open("1003");
        ShadowActivity shadow = shadowOf(activity);
        Lots.waitFor(() -> activity.imagePager.getAdapter() != null && activity.imagePager.getAdapter().getCount() == 3, 10000);

        // Directions: the chooser lists the maps app; picking it opens the lot's address there.
        activity.binding.bodyLayout.performClick();
        assertTrue(activity.chooserProvider.chooserShown);
        GridView grid = activity.chooserProvider.chooserGrid;
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent directions = shadow.getNextStartedActivity();
        assertEquals(maps, directions.getComponent());
        // The query is "q=" followed by the encoded address: substring(2) drops "q=", and
        // Uri.decode turns the rest back into plain text.
        assertEquals("1920 Commerce St, Dallas, TX 75201, US", Uri.decode(directions.getData().getQuery().substring(2)));
        // Back closes the chooser, not the activity, so the rest of the test runs on the same
        // screen.
        activity.onBackPressed();
        assertFalse(activity.chooserProvider.chooserShown);

        // Call: the lot's numbers, number first.
        activity.binding.summaryLayout.performClick();
        // The phone dialog may not exist right after the click, so the test waits up to a second
        // for it.
        Lots.waitFor(() -> ShadowDialog.getLatestDialog() != null, 1000);
        List<String> phones = Lots.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(phones.toString(), phones.contains("214-555-0202 - Main"));
        ShadowDialog.getLatestDialog().dismiss();

        // Share: a text naming the lot's page, offered through the chooser.
        shadow.getOptionsMenu().performIdentifierAction(R.id.share, 0);
        // The share chooser reuses the same grid object, which now lists only the messenger
        // because the maps app takes no SEND intents.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(messenger, share.getComponent());
        // The shared text ends with the lot's page path, built from its id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/lot/1003"));
        activity.onBackPressed();

        // A photo opens the full-size pager at its page; back closes it.
        activity.binding.secondaryPager.setCurrentItem(2);
        // The condition never holds, so this only lets time pass for the pager to build page 2
        // before the thumbnail is looked up.
        Lots.waitFor(() -> false, 100);
        View photo = activity.binding.secondaryPager.findViewById(R.id.img_thumb);
        assertNotNull(photo);
        photo.performClick();
        // The full-size pager is shown in cardsLayout, and back hides it again without leaving the
        // screen.
        assertEquals(View.VISIBLE, activity.binding.cardsLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding.cardsLayout.getVisibility());

        // All reviews and a new review get the lot.
        activity.binding.secondaryButton.performClick();
        // Each started intent is taken right after its click, so the reviews intent and the
        // add-review intent can't be swapped.
        Intent reviews = shadow.getNextStartedActivity();
        activity.binding.actionButton.performClick();
        Intent review = shadow.getNextStartedActivity();
        assertEquals(ReviewsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(AddReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1003", Facility.createFromBundle(review.getBundleExtra("facility")).id);
    }

    @Test
    public void meterShowsItsBlockAndGoesByPosition() throws Exception {
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(maps, geo);
        // The bundle as the map hands it on once a side of the block is tapped.
        Meter meter = Lots.meter(server.store, "700");
        android.os.Bundle bundle = meter.getBundle();
        bundle.putString("selectedSegmentId", "9002");
        Intent intent = new Intent(context, ParkableDetailsActivity.class).putExtra("meter", bundle).putExtra("FIRST_RUN", false);
        // Assertions follow setup with no wait, so the meter screen fills its views from the
        // bundle during setup.
        ParkableDetailsActivity activity = Robolectric.buildActivity(ParkableDetailsActivity.class, intent).setup().get();

        List<String> shown = Lots.texts(activity.getWindow().getDecorView());
        for (String text : new String[] {"1000 block Main St", "ParkMobile - 4002", "Coins"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // One row a rate card of the side (its hours, its limit, its cost), no reviews, no reservation, no Call row.
        assertEquals(2, activity.binding.panelActionsLayout.getChildCount());
        for (String text : new String[] {"Mon-Sat 08:00-18:00", "60 min max", "$1.50/hr"}) {
            // Rows are compared after trim, so padding around a rate row's text doesn't fail the
            // match.
            assertTrue(text + " in " + shown, shown.stream().anyMatch(s -> s.trim().equals(text)));
        }
        assertFalse(shown.contains(context.getString(R.string.parkable_details_layout_textview)));
        // The other side's zone label is absent because segment 9002 was selected.
        assertFalse(shown.contains("ParkMobile - 4001"));
        assertFalse(shown.contains(context.getString(R.string.reserve_lot)));
        assertEquals(View.GONE, activity.binding.bottomCard.getVisibility());

        activity.binding.bodyLayout.performClick();
        GridView grid = activity.chooserProvider.chooserGrid;
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent directions = shadowOf(activity).getNextStartedActivity();
        // For a meter, directions use the position as "geo:?q=lat,lng" rather than an address.
        assertEquals("geo:?q=" + meter.pos.latitude + "," + meter.pos.longitude, directions.getDataString());
    }

    @Test
    public void staffSeeTheUpdateTipOnceAndTheUpdateIsReportedBack() throws Exception {
        // The flag is written with commit(), so it is stored before the activity reads it at
        // setup.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("user_internal_mode", true).commit();
        Intent intent = new Intent(context, ParkableDetailsActivity.class)
                .putExtra("facility", Lots.facility(server.store, "1003").getBundle()).putExtra("FIRST_RUN", true);
        ParkableDetailsActivity activity = Robolectric.buildActivity(ParkableDetailsActivity.class, intent).setup().get();
        // The condition never holds, so this only gives the prompt time to attach its view.
        Lots.waitFor(() -> false, 200);
        // The tip over the update entry is drawn by the prompt library's own view.
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        boolean tip = false;
        // Only direct children of the decor view are checked for the prompt's view.
        for (int i = 0; i < decor.getChildCount(); i++) {
            tip |= decor.getChildAt(i) instanceof uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptView;
        }
        assertTrue(tip);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is set to OK with FIRST_RUN false right away, before any update is made.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("FIRST_RUN", true));

            assertEquals(View.VISIBLE, activity.binding.footerContent.getVisibility());
            activity.binding.listLayout.performClick();
            ShadowActivity.IntentForResult update = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(UpdateActivity.class.getName(), update.intent.getComponent().getClassName());
            // The update screen is started for a result with request code 2, and the lot is passed
            // as the "space" bundle.
            assertEquals(2, update.requestCode);
            assertEquals("1003", update.intent.getBundleExtra("space").getString("id"));

            // Feeding RESULT_OK back makes the screen change its own result to carry the
            // lot-updated flag.
            shadowOf(activity).receiveResult(update.intent, Activity.RESULT_OK, new Intent());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("LOT_UPDATED_THROUGH_PARKING_DETAILS", false));
    }

    @Test
    public void aLotNobodyReviewedYetOpens() throws Exception {
        // The lot came with "reviews": null, which the parser leaves unset.
        Facility facility = Lots.facility(server.store, "1003");
        // reviews is cleared before the bundle is built, so the screen gets a lot with no reviews.
        facility.reviews = null;
        // No FIRST_RUN extra is passed here at all.
        Intent intent = new Intent(context, ParkableDetailsActivity.class).putExtra("facility", facility.getBundle());
        ParkableDetailsActivity activity = Robolectric.buildActivity(ParkableDetailsActivity.class, intent).setup().get();
        Lots.waitFor(() -> activity.binding.loadingProgress.getVisibility() == View.GONE, 10000);
        assertTrue(Lots.texts(activity.getWindow().getDecorView()).contains("Tower Garage"));
    }
}
