package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.android.gms.maps.model.LatLng;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.activity.preferences.UserMainPreferencesActivity;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityReview;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.preferences.SavedSpaceUpdatesPreferences;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.LocationTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the staff-side tests share: a signed-in staff user, a camera shot, waits and the visible texts. */
final class StaffTests {
    private StaffTests() {
    }

    /** Signs in the seed's staff user (pk 2) as the sign-in screen leaves it in the preferences. */
    static void signInStaff() {
        User user = new User();
        user.email = "staff@example.com";
        user.password = "streetteam1";
        user.token = "0a1b2c3d4e5f60718293a4b5c6d7e8f901234567";
        user.primaryKey = "2";
        user.firstName = "Sam";
        user.lastName = "Staff";
        user.isStaff = true;
        user.loggedIn = true;
        // The app reads the user from the preferences, so this must follow newProcess, which
        // clears the cached preferences.
        user.saveToPreferences();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work posted during creation before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Idles the main looper until the condition holds (background work runs on real threads). */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        Lots.waitFor(condition, millis);
        // The assertion makes a timeout fail the test here with its own message.
        assertTrue("condition not met in " + millis + " ms", condition.getAsBoolean());
    }

    /** Answers the image picker the activity started with a photo the "camera" wrote to the picker's folder. */
    static File answerCamera(Activity activity, int color) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("no picker started", picker);
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The photo must sit in the folder the picker was told to save to, where the app looks for
        // it.
        File dir = new File(picker.intent.getStringExtra(ImagePicker.EXTRA_SAVE_DIRECTORY));
        // mkdirs returns false for a folder that already exists, hence the isDirectory check
        // first.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // nanoTime keeps several shots in one test from overwriting each other.
        File photo = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // A solid colour lets a test tell its photos apart.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }

    /** A new process: the app's static caches load again from the preferences and files of this test. */
    static void newProcess() {
        // A phone's shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Tests share one JVM, so these statics keep the last test's state unless they are reset.
        com.google.gson.internal.AppSettings.preferences = null;
        UpdatedSpacesPreferences.prefs = null;
        SavedSpaceUpdatesPreferences.prefs = null;
        // Clears the Wi-Fi loader's queue, lock and listener, so a lock or listener left by an
        // earlier test has no effect here.
        WifiDataLoader.pendingLots.clear();
        WifiDataLoader.loadLocked = false;
        WifiDataLoader.listener = null;
        LocationTracker.started = false;
        LocationTracker.lastLocation = null;
        LocationTracker.locationRequest = null;
    }

    /** Puts the device on Wi-Fi (true) or on mobile data (false). */
    static void onWifi(boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, type, subtype 0, available and state; only the type
        // differs between Wi-Fi and mobile.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The seed's lot 1001 as the map holds it once loaded (open, no reservations). */
    static Facility lot1001() {
        Facility lot = new Facility();
        lot.id = "1001";
        lot.name = "Central Garage";
        lot.address = "300 Main St, Dallas, TX 75201";
        lot.pos = new LatLng(32.777124, -96.808078);
        lot.spaceTotal = 60;
        lot.isOpen = 1;
        // An empty array rather than null, as the loaded map holds it.
        lot.reviews = new FacilityReview[0];
        return lot;
    }

    /** The seed's block 700 (1000 block Main St) with its north segment 9001 selected. */
    static Meter block700() {
        Meter meter = new Meter();
        meter.id = "700";
        meter.blockId = "700";
        meter.name = "1000 block Main St";
        meter.address = "1000-1099 Main St, Dallas, TX";
        meter.pos = new LatLng(32.779909, -96.805914);
        Meter.Segment north = new Meter.Segment();
        north.segmentId = "9001";
        north.side = "N";
        north.isOpen = 1;
        // A west–east line at a fixed latitude just north of the block's point, from 0.0009 west
        // to 0.0009 east of its longitude of -96.805914.
        north.polylines.add(new ArrayList<>(Arrays.asList(new LatLng(32.779969, -96.806814), new LatLng(32.779969, -96.805014))));
        meter.segments.add(north);
        meter.setSelectedSegmentId("9001");
        return meter;
    }

    /** Opens the settings, clicks the preference and returns the intent of the screen it starts. */
    static Intent fromSettings(String key) {
        Activity settings = launch(UserMainPreferencesActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserMainPreferencesActivity.class));
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        Preference preference = fragment.findPreference(key);
        // Staff options stay disabled until internal mode is on; a disabled preference would start
        // nothing.
        assertTrue(key + " is enabled", preference.isEnabled());
        // Calls the click listener directly instead of clicking a list row.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        // getNextStartedActivity consumes the intent, so it can be read only once.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertNotNull(key + " started nothing", started);
        return started;
    }
}
