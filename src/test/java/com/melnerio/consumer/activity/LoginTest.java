/*
 * Runs the sign-in flows against a StubServer: email and password, Facebook sign-in through the
 * Facebook LoginManager's test account, and Facebook sign-up. A full launch goes from the splash
 * screen through the consent screen. Each test checks what a fresh User reads back from saved
 * state, the screen's result code and which activity starts next. Some flows also check
 * server.store, for example the push token uploaded after sign-in. Static state kept by
 * MainActivity and by the LoginManager is reset after every test, so one test's account does not
 * leak into the next.
 */
package com.melnerio.consumer.activity;

import static com.melnerio.consumer.activity.AccountTestSupport.fromSideMenu;
import static com.melnerio.consumer.activity.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.gdprconsent.GDPRConsentActivity;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new server for each test; stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Clears static state a test may have set, so the next test starts without a main screen
        // instance or a Facebook account.
        MainActivity.instance = null;
        LoginManager.getInstance().setTestAccount(null, null);
        server.stop();
    }

    /**
     * Sets a Facebook result that grants the email permission and a profile with the given email.
     * The server maps the token to a user, as the tests below show.
     */
    private static void giveFacebookAccount(String token, String email) throws Exception {
        AccessToken accessToken = new AccessToken(token, "app", "fb-user", Collections.singleton("email"), null);
        LoginManager.getInstance().setTestAccount(
                new LoginResult(accessToken, Collections.singleton("email"), Collections.<String>emptySet()),
                new JSONObject().put("id", "fb-user").put("email", email));
    }

    /** The view under root showing the text (the consent stand-in's buttons have no ids). */
    private static View withText(View root, String text) {
        // Depth-first search: the first view whose text matches wins, and null means the text is
        // not under root.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signInFromTheStart() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash screen's first recorded start is dropped; the second one leads to the consent
        // screen.
        shadowOf(splash).getNextStartedActivity();
        Intent toConsent = shadowOf(splash).getNextStartedActivity();
        GDPRConsentActivity consent = Robolectric.buildActivity(GDPRConsentActivity.class, toConsent).setup().get();
        // Moves to the second page of the consent pager, then presses the button labelled with the
        // agree string.
        consent.getPager().setCurrentItem(1);
        withText(consent.getWindow().getDecorView(), consent.getString(R.string.agree)).performClick();
        Intent toLogin = shadowOf(consent).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.binding.emailInput.setText("driver@example.com");
        login.binding.passwordInput.setText("parkit123");
        login.binding.loginButton.performClick();
        // isFinishing turns true only once the server accepted the credentials.
        waitUntil("sign-in", login::isFinishing);

        User user = new User();
        assertTrue(user.loggedIn);
        assertEquals("1", user.primaryKey);
        assertEquals("Alex", user.firstName);
        assertEquals("", user.password);
        ShadowActivity shadow = shadowOf(login);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result tells the caller that the signed-in user changed.
        assertTrue(shadow.getResultIntent().getBooleanExtra("user_changed", false));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Reads the device's push token, then waits until server.store records it under user 1.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitUntil("token upload", () -> {
            // The lookup holds the store's own lock.
            synchronized (server.store) {
                JsonObject entry = server.store.find("push_tokens", "token", token);
                return entry != null && "1".equals(entry.get("user").getAsString());
            }
        });
    }

    @Test
    public void signInFromTheSideMenuReturnsToTheMap() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Opens sign-in from the side menu's account entry; return_to_map is asserted false, so
        // sign-in does not start the map again.
        Intent toLogin = fromSideMenu(main.get(), main.get().menuFragment.binding.myAccountContainer);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertFalse(toLogin.getBooleanExtra("return_to_map", true));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.binding.emailInput.setText("staff@example.com");
        login.binding.passwordInput.setText("streetteam1");
        login.binding.loginButton.performClick();
        waitUntil("sign-in", login::isFinishing);

        assertEquals("2", new User().primaryKey);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The side-menu path finishes without starting another activity.
        assertNull("the live map is not started again", shadowOf(login).getNextStartedActivity());
        // Takes the main activity through the rest of its lifecycle.
        main.pause().stop().destroy();
    }

    @Test
    public void fieldErrorsOfSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String emailError = login.getString(R.string.please_enter_a_valid_email);

        // An empty email gets the email error first.
        login.binding.loginButton.performClick();
        assertEquals(emailError, String.valueOf(login.binding.emailInputLayout.getError()));

        // An address without a dot after the @ is still refused.
        login.binding.emailInput.setText("driver@example");
        login.binding.loginButton.performClick();
        assertEquals(emailError, String.valueOf(login.binding.emailInputLayout.getError()));

        login.binding.emailInput.setText("driver@example.com");
        login.binding.loginButton.performClick();
        // Once the email is valid its error is switched off and the empty password is flagged; no
        // sign-in task has started.
        assertFalse(login.binding.emailInputLayout.isErrorEnabled());
        assertEquals(login.getString(R.string.err_msg_password_empty), String.valueOf(login.binding.passwordInputLayout.getError()));
        assertNull(login.loginTask);
    }

    @Test
    public void wrongPasswordShowsTheOutcomeAndTheButtonsErrorState() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailInput.setText("driver@example.com");
        login.binding.passwordInput.setText("not-the-password");
        login.binding.loginButton.performClick();
        // isBusy clears when the server's answer has been handled.
        waitUntil("sign-in answer", () -> !login.isBusy);

        // A progress of -1 marks the button's error state; the toast is Outcome's SERVER_ERROR
        // text.
        assertEquals(-1, login.binding.loginButton.getProgress());
        assertEquals(login.getString(Outcome.getResource(Outcome.SERVER_ERROR)), ShadowToast.getTextOfLatestToast());
        assertFalse(new User().loggedIn);
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no test account set, the Facebook login is cancelled: the screen is not busy and
        // nobody is signed in.
        login.binding.facebookButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("cancelled without an account", login.isBusy);
        assertFalse(new User().loggedIn);

        // The email permission is named in the token's last argument and in the result's declined
        // set.
        AccessToken refused = new AccessToken("fb-token-casey-3", "app", "fb-user", null, Collections.singleton("email"));
        LoginManager.getInstance().setTestAccount(new LoginResult(refused, Collections.<String>emptySet(),
                Collections.singleton("email")), null);
        login.binding.facebookButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button of the permission dialog gives a toast naming the missing
        // email permission.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(login.getString(R.string.need_permission_message), "email"), ShadowToast.getTextOfLatestToast());
        assertFalse(new User().loggedIn);

        // With email granted, the token signs in the user with primary key 3.
        giveFacebookAccount("fb-token-casey-3", "collector@example.com");
        login.binding.facebookButton.performClick();
        waitUntil("facebook sign-in", login::isFinishing);

        User user = new User();
        assertTrue(user.loggedIn);
        assertTrue(user.loggedInThroughFacebook);
        assertEquals("3", user.primaryKey);
        assertEquals("Casey", user.firstName);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void emailSignInAfterARefusedFacebookTry() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // a Facebook account the server knows no user for
        giveFacebookAccount("fb-token-unknown", "driver@example.com");
        login.binding.facebookButton.performClick();
        String refused = login.getString(Outcome.getResource(Outcome.SERVER_ERROR));
        // Waits for both the refusal toast and the end of the busy state.
        waitUntil("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()) && !login.isBusy);
        assertFalse(new User().loggedIn);

        // An email sign-in still works after the Facebook attempt was refused.
        login.binding.emailInput.setText("driver@example.com");
        login.binding.passwordInput.setText("parkit123");
        login.binding.loginButton.performClick();
        waitUntil("sign-in", login::isFinishing);

        User user = new User();
        assertTrue(user.loggedIn);
        // The loggedInThroughFacebook flag is off after an email sign-in.
        assertFalse(user.loggedInThroughFacebook);
        assertEquals("1", user.primaryKey);
    }

    @Test
    public void facebookSignUpFromCreateAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tertiaryButton.performClick();
        ShadowActivity.IntentForResult toSignUp = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CreateAccountActivity.class.getName(), toSignUp.intent.getComponent().getClassName());

        giveFacebookAccount("fb-token-casey-3", "collector@example.com");
        // The Facebook account is set before the sign-up screen is built.
        CreateAccountActivity signUp = Robolectric.buildActivity(CreateAccountActivity.class, toSignUp.intent).setup().get();
        signUp.binding.facebookSignupButton.performClick();
        waitUntil("facebook sign-up", signUp::isFinishing);

        assertTrue(new User().loggedIn);
        assertEquals("3", new User().primaryKey);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // Hands back the sign-up result, with its intent, to the sign-in screen, which opens the
        // main screen.
        shadowOf(login).receiveResult(toSignUp.intent, Activity.RESULT_OK, shadowOf(signUp).getResultIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordOpensTheResetPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The secondary button opens the web reset page under the host from
        // AppConstants.getWwwHost().
        login.binding.secondaryButton.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String resetPage = AppConstants.getWwwHost() + "/accounts/password/reset";
        assertEquals(resetPage, intent.getStringExtra("uri"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web screen loads the URI it was given in the "uri" extra.
        assertEquals(resetPage, shadowOf(page.webView).getLastLoadedUrl());
    }
}
