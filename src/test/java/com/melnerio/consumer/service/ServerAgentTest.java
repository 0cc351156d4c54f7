/*
 * Calls ServerAgent directly against the stub server and reads the results back through a fresh
 * User. It covers a password sign-in filling the profile, a token-only sign-in, a card token sent
 * through updateUserToken, a wrong password raising ServerException with 401, and no server at all
 * raising ServerException with code 4. Each test saves its credentials into a User first, because
 * fetchUser works from the saved user.
 */
package com.melnerio.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnerio.consumer.beans.User;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerAgentTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        // The field is null when a test has already stopped the server itself.
        if (server != null) {
            server.stop();
        }
    }

    private static void signIn(String email, String password) {
        User user = new User();
        user.email = email;
        user.password = password;
        user.saveToPreferences();
    }

    @Test
    public void signedInFetchUserFillsTheUser() {
        signIn("driver@example.com", "parkit123");

        ServerAgent.fetchUser();

        // A freshly constructed User shows the fetched values, so fetchUser stores them where the
        // User constructor reads them.
        User user = new User();
        assertEquals("1", user.primaryKey);
        assertEquals("Alex", user.firstName);
        assertEquals("Driver", user.lastName);
        assertEquals("6f1c2d0e9a7b4c3d8e5f60718293a4b5c6d7e8f9", user.token);
        assertEquals("**** **** **** 4242", user.cardNumber);
        assertTrue(user.emailConfirmed);
    }

    @Test
    public void withoutPasswordTheTokenSignsIn() {
        // No password is set, so the saved token alone has to sign this user in.
        User user = new User();
        user.email = "staff@example.com";
        user.token = "0a1b2c3d4e5f60718293a4b5c6d7e8f901234567";
        user.saveToPreferences();

        ServerAgent.fetchUser();

        User filled = new User();
        assertEquals("2", filled.primaryKey);
        // Only the token-based staff user, primary key "2", is expected to be able to enable
        // internal mode.
        assertTrue(filled.canEnableInternalMode());
    }

    @Test
    public void cardTokenGoesInTheFormBody() {
        signIn("new@example.com", "welcome1");
        // the payment network gave the token for the card typed
        Stripe.setTestToken("tok_visa_1881");
        new Stripe(RuntimeEnvironment.getApplication(), "pk_test").createToken(new Card("4000056655661881", 12, 2031, "123"), new TokenCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onSuccess(Token token) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Stripe.setTestToken(null);

        // After the token is sent, the stored card number shows the last four digits of the card
        // typed, 1881.
        ServerAgent.updateUserToken("tok_visa_1881");

        assertEquals("**** **** **** 1881", new User().cardNumber);
    }

    @Test
    public void wrongPasswordGivesTheErrorEnvelope() {
        signIn("driver@example.com", "wrong-password");
        try {
            ServerAgent.fetchUser();
            fail("signed in with a wrong password");
        } catch (ServerAgent.ServerException e) {
            // Both the code and the message come from the server's error reply.
            assertEquals(401, e.errorCode);
            assertEquals("Unable to log in with the provided credentials.", e.getMessage());
        }
    }

    @Test
    public void noServerGivesOutcome4() {
        // Stopping the server and nulling the field makes tearDown skip stop(). fetchUser must
        // then fail with errorCode 4.
        server.stop();
        server = null;
        signIn("driver@example.com", "parkit123");
        try {
            ServerAgent.fetchUser();
            fail("fetched without a server");
        } catch (ServerAgent.ServerException e) {
            assertEquals(4, e.errorCode);
        }
    }
}
