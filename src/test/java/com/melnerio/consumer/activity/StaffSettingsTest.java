/*
 * Drives the staff-only settings screens under Robolectric against a stub server. It checks that
 * what each screen shows and stores agrees with the app's static settings holders, the default
 * shared preferences and the local broadcasts. Every test starts from the state built in setUp:
 * static caches reset, a staff user signed in, internal mode on and three stored space updates
 * (two on one day in the morning, one on a later day in the evening). Screens are reached by
 * clicking the matching settings preference, as a user would. The main looper is idled after each
 * step whose effects are posted.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.preferences.UserMainPreferencesActivity;
import com.google.android.gms.maps.model.Marker;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.FcmTopics;

import java.util.ArrayList;
import java.util.List;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.ui.TimeBucketView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/** The staff settings screens: the updates list and the time bucket filter over the spaces marked as updated. */
@RunWith(RobolectricTestRunner.class)
public class StaffSettingsTest {
    /**
     * The Robolectric application; every string, preference and broadcast lookup in the tests goes
     * through it.
     */
    private Application context;
    private SharedPreferences prefs;
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StubServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Resets the app's static caches first, so that the preferences written below are what
        // they load on next use instead of values left by an earlier test.
        StaffTests.newProcess();
        StaffTests.signInStaff();
        server = StubServer.start();
        // The same default store the app reads user_internal_mode and parkings_updated from, as
        // the later assertions on it show.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Spaces updated on earlier days, as the app stored them (hour precision, local time): two on Monday
        // 21 April 2025 in the morning (a lot and a street), a street that Saturday evening.
        prefs.edit().putBoolean("user_internal_mode", true).putString("parkings_updated", "["
                + "{\"saveDate\":\"2025-04-21-08\",\"parkingId\":\"1001\",\"type\":\"Facility\"},"
                + "{\"saveDate\":\"2025-04-21-09\",\"parkingId\":\"700\",\"type\":\"Meter\"},"
                + "{\"saveDate\":\"2025-04-26-19\",\"parkingId\":\"701\",\"type\":\"Meter\"}]").commit();
    }

    @After
    public void tearDown() {
        // lastZoom is static and one test sets it to 16, so it is put back to 0 before the next
        // test.
        com.google.gson.internal.AppSettings.lastZoom = 0;
        server.stop();
    }

    @Test
    public void timeBucketFilterCountsTheUpdatesSavesItsSwitchesAndClearsABucket() {
        // fromSettings clicks the preference and returns the intent the settings screen started;
        // launch runs the activity through setup and idles the looper.
        TimeBucketFilterActivity activity = StaffTests.launch(TimeBucketFilterActivity.class, StaffTests.fromSettings("time_bucket_filter"));
        // The fragment sits in the content container, and its view binding gives direct access to
        // each bucket's title, switch and clear button.
        TimeBucketFilterActivity.TimeBucketFilterFragment fragment = (TimeBucketFilterActivity.TimeBucketFilterFragment)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Each title carries the number of stored updates in its bucket: the saves at hours 08 and
        // 09 fall in 6am–12pm, the hour-19 save in 6pm–12am, and none in 12pm–6pm.
        assertEquals(context.getString(R.string.filter_6am_12pm) + " (2)", fragment.binding.mtMorningTitle.getText().toString());
        assertEquals(context.getString(R.string.filter_6pm_12am) + " (1)", fragment.binding.fsEveningTitle.getText().toString());
        assertEquals(context.getString(R.string.filter_12pm_6pm) + " (0)", fragment.binding.mtAfternoonTitle.getText().toString());
        // A clear button is visible only for a bucket with updates; the empty afternoon one is
        // INVISIBLE, so it still takes its space.
        assertEquals(View.VISIBLE, fragment.binding.mtMorningClearButton.getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.mtAfternoonClearButton.getVisibility());

        // the bucket of the current moment starts switched on
        boolean eveningBefore = fragment.binding.fsEveningSwitch.isChecked();
        // The test compares against whatever state it found, so it passes at any time of day; the
        // click writes the new state to the static flag at once.
        fragment.binding.fsEveningSwitch.performClick();
        assertEquals(!eveningBefore, com.google.gson.internal.AppSettings.filterFs6pm12am);
        // Clearing asks for confirmation, and the positive button removes both morning updates.
        fragment.binding.mtMorningClearButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clear's effects are posted, so the looper is idled before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.filter_6am_12pm) + " (0)", fragment.binding.mtMorningTitle.getText().toString());
        // Three stored updates minus the two morning ones leaves one.
        assertEquals(1, UpdatedSpacesPreferences.updatedSpaces.size());

        // Leaving the screen stores the switches and what is left of the updates.
        activity.finish();
        // Lets the work posted by finish run before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default passed is the old value, so this passes only if the flipped value was
        // actually written under that key.
        assertEquals(!eveningBefore, prefs.getBoolean("filter_fs_6pm_12am", eveningBefore));
        // Likewise the default is the opposite of the in-memory morning flag, so a missing key
        // fails the check.
        assertEquals(com.google.gson.internal.AppSettings.filterMt6am12pm, prefs.getBoolean("filter_mt_6am_12pm", !com.google.gson.internal.AppSettings.filterMt6am12pm));
        // Update 701, the evening save, survives; 1001 was one of the two cleared with the morning
        // bucket.
        assertTrue(prefs.getString("parkings_updated", "").contains("701"));
        assertFalse(prefs.getString("parkings_updated", "").contains("1001"));
    }

    @Test
    public void bucketBoxOnTheMapFollowsTheFilter() {
        // The main map in internal mode names the buckets switched on and counts the updates in them.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The same box instance is read again after the restart, so the map must be restarted
        // rather than recreated for the check to see its refresh.
        TimeBucketView box = main.get().timeBucketView;
        // The sixth name of the array; the test only asks whether the title contains it.
        String evening = context.getResources().getStringArray(R.array.flag_dates_ranges_names)[5];
        boolean eveningBefore = box.titleView.getText().toString().contains(evening);
        // The box's number is the count of updates in the buckets switched on, kept as the
        // baseline.
        int countBefore = Integer.parseInt(box.bucketsNumberView.getText().toString());

        // The filter screen (from the settings) switches the Fri–Sun evening bucket; then back to the map.
        main.pause().stop();
        TimeBucketFilterActivity filter = StaffTests.launch(TimeBucketFilterActivity.class, StaffTests.fromSettings("time_bucket_filter"));
        ((TimeBucketFilterActivity.TimeBucketFilterFragment) filter.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .binding.fsEveningSwitch.performClick();
        filter.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // Only restart, start and resume run here, so any change seen comes from those callbacks
        // on the same activity.
        main.restart().start().resume();
        // The title names the evening bucket exactly when its switch ended up on, the reverse of
        // how it started; the count then moves by the single hour-19 update, for example 2 becomes
        // 3 when the bucket was off.
        assertEquals(!eveningBefore, box.titleView.getText().toString().contains(evening));
        // The Saturday-evening update counts only while that bucket is on.
        assertEquals(countBefore + (eveningBefore ? -1 : 1), Integer.parseInt(box.bucketsNumberView.getText().toString()));
        // Destroying the controller keeps the map from outliving the test.
        main.pause().stop().destroy();
    }

    @Test
    public void updatesListGroupsTheUpdatesByDayAndDeletesADay() {
        UpdatesListActivity activity = StaffTests.launch(UpdatesListActivity.class, StaffTests.fromSettings("show_updates"));
        LinearLayout list = activity.listContainer;
        // One row per day that has updates: the three updates fall on two days.
        assertEquals(2, list.getChildCount());
        // The row texts are compared as one flat list, and its string form serves as the failure
        // message.
        List<String> shown = Lots.texts(list);
        assertTrue(shown.toString(), shown.contains("Apr 21, 2025"));
        // The first day holds one Meter (700) and one Facility (1001), shown as streets and
        // facilities; the second day holds only Meter 701.
        assertTrue(shown.toString(), shown.contains("1 streets 1 facilities"));
        assertTrue(shown.toString(), shown.contains("Apr 26, 2025"));
        assertTrue(shown.toString(), shown.contains("1 streets 0 facilities"));

        // Deleting the 21st removes its row and both of its updates.
        int row = shown.indexOf("Apr 21, 2025") < shown.indexOf("Apr 26, 2025") ? 0 : 1;
        // The rows are not assumed to be in date order: the row of the first day is 0 when its
        // date text comes before the other day's, otherwise 1.
        list.getChildAt(row).findViewById(R.id.delete_date).performClick();
        // Deleting a day needs no confirmation: its row and both updates go at once, and the
        // stored JSON is rewritten without 1001.
        assertEquals(1, list.getChildCount());
        assertEquals(1, UpdatedSpacesPreferences.updatedSpaces.size());
        assertFalse(prefs.getString("parkings_updated", "").contains("1001"));

        // Clear all, confirmed, empties the list.
        activity.findViewById(R.id.clear_all_updates).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clear all acts after its confirmation, so its posted effects are idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        assertTrue(UpdatedSpacesPreferences.updatedSpaces.isEmpty());
        // An emptied list is stored as an empty JSON array, not removed.
        assertEquals("[]", prefs.getString("parkings_updated", ""));
    }

    @Test
    public void internalModeSwitchEnablesTheStaffOptionsAndSubscribesTheStaffTopic() {
        // Internal mode starts off here, unlike the setUp state, so the staff options begin
        // disabled.
        prefs.edit().putBoolean("user_internal_mode", false).commit();
        // Registered before the settings open, so even a broadcast sent while launching would be
        // recorded; the final equality demands exactly one.
        List<String> broadcasts = listen("TIME_BUCKET_MODE_VISIBILITY_CHANGED");
        UserMainPreferencesActivity settings = StaffTests.launch(UserMainPreferencesActivity.class, new Intent(context, UserMainPreferencesActivity.class));
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        assertFalse(fragment.findPreference("time_bucket_filter").isEnabled());

        // A tap on the switch: it turns on, then its click listener runs.
        SwitchPreference mode = (SwitchPreference) fragment.findPreference("user_internal_mode");
        mode.setChecked(true);
        // The click listener is called by hand after the state change, and it reads the
        // already-changed value.
        mode.getOnPreferenceClickListener().onPreferenceClick(mode);
        // Idled so that the posted broadcast reaches the receiver before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.google.gson.internal.AppSettings.userInternalMode);
        assertTrue(fragment.findPreference("time_bucket_filter").isEnabled());
        assertTrue(fragment.findPreference("photo_uploads").isEnabled());
        // Switching internal mode on subscribes the device to the staff messaging topic.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(FcmTopics.topic));
        // List equality also fails on a duplicate, so the switch sends the visibility broadcast
        // exactly once.
        assertEquals(List.of("TIME_BUCKET_MODE_VISIBILITY_CHANGED"), broadcasts);

        // Switching off disables the filter option again and drops the topic subscription.
        mode.setChecked(false);
        mode.getOnPreferenceClickListener().onPreferenceClick(mode);
        assertFalse(fragment.findPreference("time_bucket_filter").isEnabled());
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains(FcmTopics.topic));
    }

    @Test
    public void flaggingFilterOpensTheAssignmentsMapForTheTappedBucket() throws Exception {
        // The map stored where it was last, and the main map was left at zoom 16.
        prefs.edit().putFloat("last_known_lat", 32.7800f).putFloat("last_known_lon", -96.8035f).commit();
        // Static, and reset to 0 in tearDown.
        com.google.gson.internal.AppSettings.lastZoom = 16f;
        // This preference opens the bucket picker, not the assignments map itself.
        FlaggingFilterActivity filter = StaffTests.launch(FlaggingFilterActivity.class, StaffTests.fromSettings("user_assignments"));
        FlaggingFilterActivity.BucketsFragment fragment = (FlaggingFilterActivity.BucketsFragment)
                filter.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Tapping the Mon–Thu afternoon bucket starts the assignments map, passing the bucket's
        // display string as FLAG_MODE_CUSTOM_TIME.
        fragment.getView().findViewById(R.id.filter_mt_12pm_6pm).performClick();
        Intent assignments = shadowOf(filter).getNextStartedActivity();
        assertEquals(AssignmentsActivity.class.getName(), assignments.getComponent().getClassName());
        assertEquals(context.getString(R.string.mon_thu_12pm_6pm), assignments.getStringExtra("FLAG_MODE_CUSTOM_TIME"));

        // Robolectric only records the started intent, so the map is built from it by hand.
        ActivityController<AssignmentsActivity> controller = Robolectric.buildActivity(AssignmentsActivity.class, assignments).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AssignmentsActivity map = controller.get();
        // The map turns the display string into the key mt_12pm_6pm and switches custom-time
        // flagging on.
        assertTrue(com.google.gson.internal.AppSettings.flagModeCustom);
        assertEquals("mt_12pm_6pm", com.google.gson.internal.AppSettings.flagModeCustomTime);
        // The camera starts at the stored last position, within 0.0001 degrees because the
        // position was stored as floats.
        assertEquals(32.7800, map.mapView.getCameraPosition().target.latitude, 0.0001);
        assertEquals(-96.8035, map.mapView.getCameraPosition().target.longitude, 0.0001);
        // The map shows the street blocks flagged for that bucket: of the seed's blocks in view (700, 705, 707), only 705.
        StaffTests.waitFor(() -> map.regionManager.getCurrentRegion() != null && map.regionManager.getCurrentRegion().isLoaded()
                && !map.mapView.getMarkers().isEmpty(), 30000);
        List<String> shown = new ArrayList<>();
        for (Marker marker : map.mapView.getMarkers()) {
            // Each marker id maps back through Parkable.visibleMarkers to the parkable it draws.
            shown.add(Parkable.visibleMarkers.get(marker.getId()).id);
        }
        // List equality: exactly one marker, block 705.
        assertEquals(List.of("705"), shown);
        // Leaving the map ends the custom-time mode.
        controller.pause().stop().destroy();
        // The flag is static, so ending the map must clear it, or later code would still run in
        // custom-time mode.
        assertFalse(com.google.gson.internal.AppSettings.flagModeCustom);
    }

    @Test
    public void flaggingSettingsReloadTheFlagsAndTellTheMap() {
        // Registered before launch and cleared after it, so only broadcasts caused by the checkbox
        // count.
        List<String> broadcasts = listen("com.melnerio.consumer.settings_changed");
        android.app.Activity flagging = StaffTests.launch(com.melnerio.consumer.activity.preferences.FlaggingPreferencesActivity.class,
                StaffTests.fromSettings("user_flagging_mode"));
        PreferenceFragment fragment = (PreferenceFragment) flagging.getFragmentManager().findFragmentById(android.R.id.content);
        broadcasts.clear();
        ((CheckBoxPreference) fragment.findPreference("flag_street_team_value")).setChecked(true);
        // The preference change is handled on the main looper, so it is idled before the static
        // flag and the broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.google.gson.internal.AppSettings.flagStreetTeamValue);
        assertTrue(broadcasts.contains("com.melnerio.consumer.settings_changed"));
    }

    /**
     * Registers a receiver on the app's LocalBroadcastManager for one action and returns a live
     * list to which each received action is appended; the caller reads the list after idling the
     * looper.
     */
    private List<String> listen(String action) {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter(action));
        return received;
    }

    @Test
    public void photoUploadsSettingsResetTheUpdatedSpaces() {
        List<String> broadcasts = listen("com.melnerio.consumer.settings_changed");
        android.app.Activity photos = StaffTests.launch(com.melnerio.consumer.activity.preferences.UserPreferencesPhotoActivity.class,
                StaffTests.fromSettings("photo_uploads"));
        settings.PhotoUploadsFragment fragment = (settings.PhotoUploadsFragment) photos.getFragmentManager().findFragmentById(android.R.id.content);
        // The updated-spaces summary shows the three updates stored in setUp; the remaining-lots
        // summary shows 0.
        assertEquals("3", fragment.findPreference("updated_spaces").getSummary());
        assertEquals("0", fragment.findPreference("remaining_lots").getSummary());
        broadcasts.clear();
        android.preference.Preference reset = fragment.findPreference("reset_updated_color");
        // Calling the listener directly resets the updates: the count drops to 0, a toast confirms
        // it and a settings-changed broadcast goes out.
        reset.getOnPreferenceClickListener().onPreferenceClick(reset);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", fragment.findPreference("updated_spaces").getSummary());
        assertEquals(context.getString(R.string.updated_reseted_successfully), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(broadcasts.contains("com.melnerio.consumer.settings_changed"));
        // The reset stores an empty JSON array.
        assertEquals("[]", prefs.getString("parkings_updated", ""));
    }
}
