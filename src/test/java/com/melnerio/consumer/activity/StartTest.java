/*
 * Walks the app's start under Robolectric against a stub server: the launcher activity, the
 * consent slides, the onboarding, the sign-in and the map, plus tapped and data push messages.
 * setUp drops the static preference holders and notification lists before starting the server, so
 * each test acts as a fresh install. Each screen is opened from the intent the previous one
 * recorded, through launch, which resolves the class from the intent and idles the main looper.
 * startedBy and click pick intents and visible buttons by class and by text. Tests that depend on
 * background work wait for it with finishBackgroundTasks or Lots.waitFor.
 */
package com.melnerio.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melnerio.consumer.Lots.texts;
import static com.melnerio.consumer.Lots.textViews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.melnerio.consumer.AirplaneModeReceiver;
import com.melnerio.consumer.Lots;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Notification;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.gdprconsent.GDPRConsentActivity;
import com.melnerio.consumer.preferences.NotificationPreferences;
import com.melnerio.consumer.service.MessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The start: the launcher's splash, then the consent slides and the onboarding, then the sign-in or the map. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Context context;
    private StubServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The app's preference holders load once per process; each test is a new install.
        com.google.gson.internal.AppSettings.preferences = null;
        // The notification holders are static, so they are emptied; otherwise notices one test
        // loaded or showed would carry into the next.
        NotificationPreferences.prefs = null;
        Notification.eligibleNotifications.clear();
        Notification.shownNotifications.clear();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartReachesConsentAndOnboarding() throws Exception {
        // On a first start the launcher activity finishes after starting both the onboarding and
        // the consent screen.
        Activity splash = launch(launcherIntent());
        Intent onboarding = shadowOf(splash).getNextStartedActivity();
        Intent consent = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        // The default passed is true, so the extra must be present and false.
        assertFalse(onboarding.getBooleanExtra("return_to_map", true));
        assertEquals(GDPRConsentActivity.class.getName(), consent.getComponent().getClassName());

        // The consent screen opens on its slides, with the title and the first page's text.
        List<String> slides = texts(launch(consent).getWindow().getDecorView());
        assertTrue(slides.contains(context.getString(R.string.gdpr_consent_title)));
        assertTrue(slides.contains(context.getString(R.string.gdpr_consent_page1)));
        // The onboarding offers both sign-in and sign-up by email.
        List<String> intro = texts(launch(onboarding).getWindow().getDecorView());
        assertTrue(intro.contains(context.getString(R.string.sign_in)));
        assertTrue(intro.contains(context.getString(R.string.onboarding_layout_sign_up_with_email)));

        // The application's airplane-mode receiver listens for the system broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED))
                .stream().anyMatch(receiver -> receiver instanceof AirplaneModeReceiver));
        // The application subscribed to the production channel, and the splash handed the messaging token to analytics.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(context.getString(R.string.firebase_production_channel)));
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Map<String, String> properties = FirebaseAnalytics.getInstance(context).getUserProperties();
        // The token is split across two user properties, Token1 and Token2; joined in that order
        // they must equal the whole token.
        assertEquals(token, properties.get("Token1") + properties.get("Token2"));
    }

    @Test
    public void consentAgreeGoesToLoginAndLaterStartsGoStraightThere() throws Exception {
        // startedBy skips the other started intents and returns the consent screen's.
        Intent consent = startedBy(launch(launcherIntent()), GDPRConsentActivity.class);
        Activity slides = launch(consent);
        // Buttons are found by their visible text: NEXT advances the slides, then agree accepts.
        click(slides, "NEXT");
        click(slides, context.getString(R.string.agree));
        Intent login = shadowOf(slides).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // On this path the sign-in screen gets no FIRST_RUN extra.
        assertFalse(login.hasExtra("FIRST_RUN"));

        // A new process: the splash goes to the consent screen alone, which passes on to the sign-in without slides.
        com.google.gson.internal.AppSettings.preferences = null;
        // With the preferences reloaded, the stored consent makes the launcher start only the
        // consent screen; the second pop below finds nothing.
        Activity splash = launch(launcherIntent());
        consent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GDPRConsentActivity.class.getName(), consent.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Activity forward = launch(consent);
        // The consent screen forwards without showing its slides.
        assertFalse(texts(forward.getWindow().getDecorView()).contains(context.getString(R.string.gdpr_consent_title)));
        login = shadowOf(forward).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void laterStartSignedInGoesToMainAndUploadsToken() throws Exception {
        User user = new User();
        user.email = "driver@example.com";
        user.password = "parkit123";
        user.token = "6f1c2d0e9a7b4c3d8e5f60718293a4b5c6d7e8f9";
        user.loggedIn = true;
        user.saveToPreferences();
        // Marks the splash as already shown, so this counts as a later start.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("splash_screen_shown", true).commit();
        // Consent is kept in its own preferences file, apart from the default one.
        context.getSharedPreferences("gdpr_consent", Context.MODE_PRIVATE).edit().putBoolean("PREF_DONT_SHOW_CONSENT_AGAIN", true).commit();

        Activity splash = launch(launcherIntent());
        // The consent screen, already agreed, forwards straight to the map.
        Intent main = shadowOf(launch(startedBy(splash, GDPRConsentActivity.class))).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("FIRST_RUN", true));

        // The signed-in user's messaging token reaches the server.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token upload runs as an AsyncTask, so the serial executor is drained before the
        // server is queried.
        finishBackgroundTasks();
        JsonObject entry = server.store.find("push_tokens", "token", token);
        // The server's record for this token names user 1.
        assertEquals("1", entry.get("user").getAsString());

        // The map shows the server's notice of its area, which comes with the lots.
        JsonObject seeded = server.store.list("notifications").get(0).getAsJsonObject();
        // Starts the map from the intent, with the stub server's seeded store.
        ActivityController<MainActivity> map = Lots.startMain(server.store, main);
        List<String> notice = new ArrayList<>();
        // Polls the shown dialogs, rebuilding the texts on each pass, until one shows the seeded
        // notice's title, for up to 10 seconds.
        Lots.waitFor(() -> {
            notice.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                notice.addAll(texts(dialog.getWindow().getDecorView()));
            }
            return notice.contains(seeded.get("title").getAsString());
        }, 10000);
        // The notice must show both its title and its message.
        assertTrue(notice.toString(), notice.contains(seeded.get("title").getAsString()) && notice.contains(seeded.get("msg").getAsString()));
        // The next lots answer does not open the notice on show again; after OK it is listed.
        map.get().regionManager.invalidateRegions(true);
        Lots.waitFor(() -> map.get().regionManager.getCurrentRegion().isLoaded(), 10000);
        // Counts, among every dialog shown so far, those with the notice title; exactly one means
        // the second answer did not open it again.
        List<Dialog> opened = ShadowDialog.getShownDialogs().stream().filter(dialog -> texts(dialog.getWindow().getDecorView()).contains(seeded.get("title").getAsString())).collect(Collectors.toList());
        assertEquals(1, opened.size());
        ((AlertDialog) opened.get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        map.pause().stop().destroy();
        // After OK and leaving the map, the notice appears in the notifications list.
        assertTrue(texts(launch(new Intent(context, NotificationsListActivity.class)).getWindow().getDecorView()).contains(seeded.get("title").getAsString()));
    }

    @Test
    public void onboardingSignInCreateAccountAndSkip() throws Exception {
        Intent onboarding = startedBy(launch(launcherIntent()), OnBoardingActivity.class);
        OnBoardingActivity activity = (OnBoardingActivity) launch(onboarding);
        ShadowActivity shadow = shadowOf(activity);

        activity.binding.signUpButton.performClick();
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // The sign-in button starts LoginActivity for a result with the social button shown, under
        // request code 1.
        assertTrue(signIn.intent.getBooleanExtra("facebookBtnVisible", false));
        assertEquals(1, signIn.requestCode);

        activity.binding.signUpWithEmailButton.performClick();
        ShadowActivity.IntentForResult create = shadow.getNextStartedActivityForResult();
        assertEquals(CreateAccountActivity.class.getName(), create.intent.getComponent().getClassName());
        // Sign-up by email uses the same request code 1.
        assertEquals(1, create.requestCode);

        // A cancelled sign-in keeps the onboarding; a successful one hands back to the consent screen below it.
        shadow.clearNextStartedActivities();
        // A cancelled result leaves the onboarding open.
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        // The create-account intent returns RESULT_OK, so the onboarding finishes with RESULT_OK
        // and starts nothing itself.
        shadow.receiveResult(create.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertNull(shadow.getNextStartedActivity());

        // Skip closes the onboarding without opening the map, the consent screen being below it.
        OnBoardingActivity again = (OnBoardingActivity) launch(onboarding);
        // Skip finishes the onboarding and starts nothing.
        again.binding.laterButton.performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());

        // Three pages with the dots in step; a turned screen keeps the page and its dot.
        ActivityController<OnBoardingActivity> turned = Robolectric.buildActivity(OnBoardingActivity.class, onboarding).setup();
        // Moves to the last of the three pages before the screen is turned.
        turned.get().binding.viewPager.setCurrentItem(2);
        // recreate stands for a turned screen: the activity is rebuilt from its saved state.
        OnBoardingActivity shown = turned.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shown.binding.viewPager.getAdapter().getCount());
        assertEquals(2, shown.binding.viewPager.getCurrentItem());
        for (int page = 0; page < 3; page++) {
            ImageView dot = (ImageView) shown.binding.dotsView.getChildAt(page);
            // Only the dot at index 2 uses the active drawable, checked through the resource the
            // drawable was created from.
            assertEquals(page == 2 ? R.drawable.onboarding_dot_active : R.drawable.onboarding_dot_unactive,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappedPushIsSavedOnlyWithTitleOrBody() throws Exception {
        // The google.message_id extra marks a launch from a tapped push; only the first of the two
        // carries a title.
        launch(launcherIntent().putExtra("google.message_id", "0:1001").putExtra("title", "Lot closed"));
        launch(launcherIntent().putExtra("google.message_id", "0:1002"));

        List<String> shown = texts(launch(new Intent(context, NotificationsListActivity.class)).getWindow().getDecorView());
        assertTrue(shown.contains("Lot closed"));
        // Reloading from the preferences shows what was saved: only the push with a title, so one
        // entry.
        NotificationPreferences.prefs = null;
        NotificationPreferences.load(context);
        assertEquals(1, NotificationPreferences.notifications.size());
    }

    @Test
    public void dataPushWithContentButNoRecipientsIsNotShown() {
        Bundle push = new Bundle();
        push.putString("content", "Lot closed");
        // A data message with content but no recipient fields posts no notification.
        Robolectric.setupService(MessageService.class).onMessageReceived(new RemoteMessage(push));
        assertTrue(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    private Intent launcherIntent() {
        // The launcher intent comes from the package manager, so the test starts at the same
        // activity as a home-screen tap.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        return intent;
    }

    private Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume; the idle then runs the work those callbacks posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the given activity among those the activity started. */
    private static Intent startedBy(Activity activity, Class<?> cls) {
        Intent intent;
        // Pops started intents until one matches; the intents popped before the match are
        // consumed, and an AssertionError is thrown if none matches.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    private static void click(Activity activity, String text) {
        for (TextView view : textViews(activity.getWindow().getDecorView())) {
            // Picks the first shown TextView whose text equals the string; contentEquals also
            // matches a styled CharSequence, and an AssertionError is thrown if none matches.
            if (view.isShown() && text.contentEquals(view.getText())) {
                view.performClick();
                // Idles so that the click's posted effects happen before the caller checks them.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no visible button " + text);
    }

    /** Waits for the AsyncTasks started so far: they run one after another. */
    private static void finishBackgroundTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs one task at a time in order, so once this latch task runs,
        // every AsyncTask queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Waits up to 30 seconds, then idles to deliver the results those tasks posted.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
