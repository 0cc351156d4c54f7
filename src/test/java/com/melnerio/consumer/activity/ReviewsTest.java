/*
 * Robolectric tests for a lot's review list and the add-review form, run against a stub server
 * that is started before each test and stopped after it. The form tests press save again and again
 * and read the field error or toast each time, which pins the order in which the form checks its
 * input. The store's review array is then read to see whether a post landed. The tint helper
 * reaches into the rating bar's star drawables by reflection, so a test can tell the filled stars
 * from the empty ones.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Store;
import server.StubServer;

/** A lot's reviews: all of them, and a new one posted to the server. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static state outlives a single test, so the field is reset before every test.
        com.google.gson.internal.AppSettings.preferences = null;
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent intent(Class<?> screen, String lotId) {
        // The lot's bundle comes from the stub store, so the screen and the server agree on the
        // lot.
        return new Intent(context, screen).putExtra("facility", Lots.facility(server.store, lotId).getBundle());
    }

    private JsonArray reviews(String lotId) {
        // The live review array in the store; comparing its size before and after a save shows
        // whether a post arrived.
        return server.store.find("lots", "id", lotId).getAsJsonArray("reviews");
    }

    /** The colour a star layer is tinted with (the filled layer wraps its stars), or null. */
    private static Integer tint(Drawable layer) {
        // A wrapped layer is unwrapped first; an unwrapped layer is read as it is.
        Drawable stars = layer instanceof DrawableWrapper ? ((DrawableWrapper) layer).getDrawable() : layer;
        // Reads the private tint from the drawable's bitmap state by reflection, which expects a
        // BitmapDrawable underneath; null means no tint was set.
        ColorStateList tint = ReflectionHelpers.getField(ReflectionHelpers.getField(stars, "mBitmapState"), "mTint");
        return tint == null ? null : tint.getDefaultColor();
    }

    @Test
    public void listsEveryReviewOfTheLot() throws Exception {
        ReviewsActivity activity = Robolectric.buildActivity(ReviewsActivity.class, intent(ReviewsActivity.class, "1001")).setup().get();
        List<String> shown = Lots.texts(activity.getWindow().getDecorView());
        for (String text : new String[] {"Central Garage", "Pat R.", "21-02-2025", "Pay machine was slow to take cards.", "Chris T.", "18-03-2025"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // Lot 1001 has four review rows in the container.
        assertEquals(4, activity.reviewsContainer.getChildCount());
    }

    @Test
    public void signedOutReviewNeedsNamesRatingAndText() throws Exception {
        AddReviewActivity activity = Robolectric.buildActivity(AddReviewActivity.class, intent(AddReviewActivity.class, "1003")).setup().get();
        int before = reviews("1003").size();

        activity.binding.saveButton.performClick();
        // The first save is refused on lastNameField's layout, before any other check.
        assertEquals(context.getString(R.string.required_field), activity.binding.lastNameLayout.getError().toString());
        activity.binding.lastNameField.setText("Jamie");
        activity.binding.saveButton.performClick();
        // After that, phoneField is required.
        assertEquals(context.getString(R.string.required_field), activity.binding.phoneLayout.getError().toString());
        activity.binding.phoneField.setText("Lee");
        activity.binding.firstNameField.setText("jamie@example");
        activity.binding.saveButton.performClick();
        // An address without a full domain is rejected on firstNameField's layout.
        assertEquals(context.getString(R.string.please_enter_a_valid_email), activity.binding.firstNameLayout.getError().toString());
        activity.binding.firstNameField.setText("jamie@example.com");
        activity.binding.saveButton.performClick();
        // Once the text fields pass, a missing rating is reported by toast.
        assertEquals(context.getString(R.string.need_rating), ShadowToast.getTextOfLatestToast());
        activity.binding.ratingBar.setRating(4);
        // the filled stars take the star colour, the empty ones keep theirs
        LayerDrawable stars = (LayerDrawable) activity.binding.ratingBar.getProgressDrawable();
        // Layers 0 and 2 of the rating drawable must carry different tints after a rating of 4.
        assertNotEquals(tint(stars.getDrawable(0)), tint(stars.getDrawable(2)));
        activity.binding.saveButton.performClick();
        assertEquals(context.getString(R.string.need_review), ShadowToast.getTextOfLatestToast());
        // None of the refused saves posted anything: the store's count is unchanged.
        assertEquals(before, reviews("1003").size());

        activity.binding.noteField.setText("Easy in and out, friendly attendant.");
        activity.binding.saveButton.performClick();
        Lots.waitFor(activity::isFinishing, 10000);

        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.thanks_for_review), ShadowToast.getTextOfLatestToast());
        // The new review is appended, so it sits at the old size as its index.
        JsonObject review = reviews("1003").get(before).getAsJsonObject();
        assertEquals(4, review.get("stars").getAsInt());
        assertEquals("Easy in and out, friendly attendant.", Store.string(review, "review"));
        // The posted name is lastNameField's value plus the first letter of phoneField's value and
        // a dot: "Jamie" and "Lee" give "Jamie L.".
        assertEquals("Jamie L.", Store.string(review, "name"));
        assertEquals("jamie@example.com", Store.string(review, "email"));
    }

    @Test
    public void signedInReviewIsPostedUnderTheAccount() throws Exception {
        Lots.signIn(server.store, "driver@example.com", true);
        // The user is saved to preferences before the form opens, so the form finds the account at
        // setup.
        com.melnerio.consumer.beans.User user = new com.melnerio.consumer.beans.User();
        user.firstName = "Alex";
        user.lastName = "Driver";
        user.saveToPreferences();
        AddReviewActivity activity = Robolectric.buildActivity(AddReviewActivity.class, intent(AddReviewActivity.class, "1003")).setup().get();
        int before = reviews("1003").size();
        // the post uses the account: no first name, last name or email field is shown
        assertFalse(activity.binding.lastNameField.isShown());
        assertFalse(activity.binding.phoneField.isShown());
        assertFalse(activity.binding.firstNameField.isShown());

        activity.binding.ratingBar.setRating(2);
        activity.binding.noteField.setText("Gate closed early.");
        activity.binding.saveButton.performClick();
        Lots.waitFor(activity::isFinishing, 10000);

        JsonObject review = reviews("1003").get(before).getAsJsonObject();
        // The name comes from the account's first name plus the initial of its last name: "Alex"
        // and "Driver" give "Alex D.".
        assertEquals("Alex D.", Store.string(review, "name"));
        assertEquals(2, review.get("stars").getAsInt());
    }

    @Test
    public void aReviewTheServerRefusesKeepsTheForm() throws Exception {
        AddReviewActivity activity = Robolectric.buildActivity(AddReviewActivity.class, intent(AddReviewActivity.class, "1003")).setup().get();
        // The id is changed after the form was built, so the post names a lot the store doesn't
        // hold.
        activity.facility.id = "9999";
        activity.binding.lastNameField.setText("Jamie");
        activity.binding.phoneField.setText("Lee");
        activity.binding.ratingBar.setRating(5);
        // No value is typed into firstNameField, yet the save still reaches the server, so an
        // empty email passes the form's checks.
        activity.binding.noteField.setText("Great.");
        activity.binding.saveButton.performClick();
        Lots.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);

        assertEquals(context.getString(R.string.outcome_server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After the server error, the form stays open and the save button is enabled again for
        // another try.
        assertTrue(activity.binding.saveButton.isEnabled());
    }
}
