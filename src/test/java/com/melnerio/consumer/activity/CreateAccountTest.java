/*
 * Drives the sign-up screen against a StubServer started and stopped around each test. The screen
 * is reached from the sign-in screen's tertiary button and its result is handed back. After a
 * successful sign-up, a fresh User reads back the saved account and server.store holds the new
 * record. The other tests cover each field's error message and an email that is already taken,
 * where nothing is saved and the screen stays open.
 */
package com.melnerio.consumer.activity;

import static com.melnerio.consumer.activity.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {
    /**
     * Replaced by a new instance for each test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets all five fields, then presses the button; each call overwrites every field, so one test
     * can try one bad field at a time.
     */
    private static void fill(CreateAccountActivity signUp, String first, String last, String email, String password,
            String confirmation) {
        signUp.binding.firstNameEditText.setText(first);
        signUp.binding.lastNameEditText.setText(last);
        signUp.binding.emailEditText.setText(email);
        signUp.binding.passwordEditText.setText(password);
        signUp.binding.confirmationEditText.setText(confirmation);
        signUp.binding.createAccountButton.performClick();
    }

    @Test
    public void createAccountFromTheSignInScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tertiaryButton.performClick();
        // The tertiary button starts sign-up for a result; request code 1 is what the sign-in
        // screen later matches.
        ShadowActivity.IntentForResult toSignUp = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, toSignUp.requestCode);

        CreateAccountActivity signUp = Robolectric.buildActivity(CreateAccountActivity.class, toSignUp.intent).setup().get();
        fill(signUp, "Robin", "Rider", "robin@example.com", "longenough", "longenough");
        // Waits until the sign-up screen finishes, which happens only after the server has
        // answered.
        waitUntil("sign-up", signUp::isFinishing);

        // A new User reads back what the sign-up saved.
        User user = new User();
        assertTrue(user.loggedIn);
        assertEquals("robin@example.com", user.email);
        assertEquals("Robin", user.firstName);
        // The device copy keeps an empty password, while the server record keeps the one typed.
        assertEquals("", user.password);
        JsonObject stored = server.store.userByEmail("robin@example.com");
        // The primary key and token saved on the device are those the server stored for this
        // email.
        assertEquals(stored.get("primary_key").getAsString(), user.primaryKey);
        assertEquals(stored.get("token").getAsString(), user.token);
        assertEquals("longenough", stored.get("password").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // A new account has no edit on record, so editing is allowed.
        assertTrue("no edit on record yet", user.allowedEdit());

        // Hands the OK result back to the sign-in screen, which then opens the main screen.
        shadowOf(login).receiveResult(toSignUp.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Passes when the layout's error is on and its text equals the given string resource.
     */
    private static void assertError(CreateAccountActivity signUp, TextInputLayout layout, int message) {
        assertTrue(layout.isErrorEnabled());
        assertEquals(signUp.getString(message), String.valueOf(layout.getError()));
    }

    @Test
    public void fieldErrorsOfSignUp() {
        CreateAccountActivity signUp = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        fill(signUp, "", "Rider", "robin@example.com", "longenough", "longenough");
        assertError(signUp, signUp.binding.firstNameInputLayout, R.string.please_enter_a_first_name);
        fill(signUp, "Robin", "", "robin@example.com", "longenough", "longenough");
        assertError(signUp, signUp.binding.lastNameInputLayout, R.string.please_enter_a_last_name);
        fill(signUp, "Robin", "Rider", "robin-at-example", "longenough", "longenough");
        assertError(signUp, signUp.binding.emailInputLayout, R.string.please_enter_a_valid_email);
        fill(signUp, "Robin", "Rider", "robin@example.com", "", "");
        assertError(signUp, signUp.binding.passwordInputLayout, R.string.err_msg_password_empty);
        fill(signUp, "Robin", "Rider", "robin@example.com", "short", "short");
        assertError(signUp, signUp.binding.passwordInputLayout, R.string.your_password_should_have_8_or_more_letters);
        fill(signUp, "Robin", "Rider", "robin@example.com", "longenough", "");
        assertError(signUp, signUp.binding.confirmationInputLayout, R.string.err_msg_password_confirm_empty);
        fill(signUp, "Robin", "Rider", "robin@example.com", "longenough", "longenougj");
        assertError(signUp, signUp.binding.confirmationInputLayout, R.string.err_msg_passwords_not_match);
        // Because every attempt failed validation, no sign-up task was created and the server has
        // no user for the email.
        assertNull(signUp._createAccountTask);
        assertNull(server.store.userByEmail("robin@example.com"));
    }

    @Test
    public void takenEmailIsRefused() {
        CreateAccountActivity signUp = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        fill(signUp, "Alex", "Again", "driver@example.com", "longenough", "longenough");
        // backPressBlocked stays true while the request is running, so its clearing marks the
        // answer.
        waitUntil("sign-up answer", () -> !signUp.backPressBlocked);

        // A progress of -1 is the button's error state, and the button is enabled again.
        assertEquals(-1, signUp.binding.createAccountButton.getProgress());
        assertTrue(signUp.binding.createAccountButton.isEnabled());
        // The toast text is the one Outcome maps to status 409.
        assertEquals(signUp.getString(Outcome.getResource(409)), ShadowToast.getTextOfLatestToast());
        assertFalse(new User().loggedIn);
        assertFalse(signUp.isFinishing());
    }
}
