/*
 * Robolectric tests of the account screen and its fragments, against a local StubServer whose
 * store the tests read to confirm what was sent. Before each test the server starts and the driver
 * seed account is signed in. Most tests open AccountActivity directly, as the side menu would.
 * Each test then moves between the details, update and password fragments, and the helper shown
 * idles the main looper so that fragment changes are committed before it looks them up. The tests
 * cover editing, the refusal of a second edit within a day, changing the password on a web page,
 * deleting the account and signing out. Static activity instances are cleared and the server
 * stopped after each test.
 */
package com.melnerio.consumer.activity;

import static com.melnerio.consumer.activity.AccountTestSupport.fromSideMenu;
import static com.melnerio.consumer.activity.AccountTestSupport.signIn;
import static com.melnerio.consumer.activity.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.fragment.AccountDetailsFragment;
import com.melnerio.consumer.fragment.AccountPasswordFragment;
import com.melnerio.consumer.fragment.AccountUpdateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        signIn("driver@example.com", "parkit123");
    }

    @After
    public void tearDown() {
        MainActivity.instance = null;
        // Both activities keep static instances, and both are cleared so that no activity outlives
        // its test.
        AccountActivity.instance = null;
        server.stop();
    }

    /** The account screen as the side menu opens it for a signed-in user (see showAndEditTheDetails). */
    private static AccountActivity openAccount() {
        // return_to_map is false here, as it is for the intent the side menu builds in
        // showAndEditTheDetails.
        Intent fromMenu = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("return_to_map", false);
        return Robolectric.buildActivity(AccountActivity.class, fromMenu).setup().get();
    }

    private static Fragment shown(AccountActivity account) {
        // Fragment transactions are committed on the main looper, so without this idle the holder
        // could still show the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return account.getSupportFragmentManager().findFragmentById(R.id.account_fragment_holder);
    }

    @Test
    public void showAndEditTheDetails() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // The intent comes from tapping the side menu's account entry, so the test checks the same
        // navigation a user would take.
        Intent toAccount = fromSideMenu(main.get(), main.get().menuFragment.binding.myAccountContainer);
        assertEquals(AccountActivity.class.getName(), toAccount.getComponent().getClassName());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, toAccount).setup().get();
        main.pause().stop().destroy();
        AccountDetailsFragment details = (AccountDetailsFragment) shown(account);
        assertEquals("Alex Driver", details.binding.firstNameText.getText().toString());
        assertEquals("driver@example.com", details.binding.emailText.getText().toString());
        // The card number is shown masked, with only its last four digits visible.
        assertEquals("**** **** **** 4242", details.binding.creditCardText.getText().toString());
        assertEquals("214-555-0101", details.binding.phoneNumberText.getText().toString());
        assertEquals("75201", details.binding.postalCodeText.getText().toString());
        assertEquals("Blue Civic", details.binding.vehicleText.getText().toString());

        // The edit button swaps the details fragment for AccountUpdateFragment on the back stack;
        // the popped back stack at the wait below marks the end of the update.
        details.binding.editDetailsButton.performClick();
        AccountUpdateFragment update = (AccountUpdateFragment) shown(account);
        assertEquals("Alex", update.binding.firstNameField.getText().toString());
        update.binding.firstNameField.setText("Alexis");
        update.binding.zipField.setText("Red Truck");
        // The click on cancelButton is what sends the update: the toast and the stored values
        // checked after the wait come from it.
        update.binding.cancelButton.performClick();
        waitUntil("the update", () -> account.getSupportFragmentManager().getBackStackEntryCount() == 0);

        assertEquals(account.getString(R.string.user_updated), ShadowToast.getTextOfLatestToast());
        // Key 1 is the driver account signed in by setUp; its stored phone, which was not edited,
        // must stay unchanged.
        JsonObject stored = server.store.userByKey("1");
        assertEquals("Alexis", stored.get("first_name").getAsString());
        assertEquals("Red Truck", stored.get("vehicle_name").getAsString());
        assertEquals("214-555-0101", stored.get("phone").getAsString());
        // After the update the details fragment shows the new values, first and last names joined
        // in one field.
        details = (AccountDetailsFragment) shown(account);
        assertEquals("Alexis Driver", details.binding.firstNameText.getText().toString());
        assertEquals("Red Truck", details.binding.vehicleText.getText().toString());
    }

    @Test
    public void editSendsOnlyTheChangedFields() {
        // Signing in again switches to the seed account with key 4, whose optional fields are
        // empty.
        signIn("new@example.com", "welcome1");
        AccountActivity account = openAccount();
        ((AccountDetailsFragment) shown(account)).binding.editDetailsButton.performClick();
        AccountUpdateFragment update = (AccountUpdateFragment) shown(account);
        // An empty address is shown as the none_on_file text.
        assertEquals(account.getString(R.string.none_on_file), update.binding.addressField.getText().toString());
        update.binding.firstNameField.setText("Jordy");
        update.binding.cancelButton.performClick();
        waitUntil("the update", () -> account.getSupportFragmentManager().getBackStackEntryCount() == 0);

        JsonObject stored = server.store.userByKey("4");
        assertEquals("Jordy", stored.get("first_name").getAsString());
        // The empty fields stay empty in the store, so neither the placeholder text nor any
        // unchanged field was sent; only the first name changed.
        assertEquals("", stored.get("phone").getAsString());
        assertEquals("", stored.get("postal_code").getAsString());
        assertEquals("", stored.get("vehicle_name").getAsString());
    }

    @Test
    public void editRefusedWithinADayOfTheLastOne() {
        // The driver account is used again; its first edit below succeeds, so the second one falls
        // within a day of it.
        AccountActivity account = openAccount();
        ((AccountDetailsFragment) shown(account)).binding.editDetailsButton.performClick();
        AccountUpdateFragment update = (AccountUpdateFragment) shown(account);
        update.binding.lastNameField.setText("Drivers");
        update.binding.cancelButton.performClick();
        waitUntil("the update", () -> account.getSupportFragmentManager().getBackStackEntryCount() == 0);

        ((AccountDetailsFragment) shown(account)).binding.editDetailsButton.performClick();
        // The second tap leaves the details fragment in place and shows the not_allowed_to_edit
        // toast instead of opening the form.
        assertTrue(shown(account) instanceof AccountDetailsFragment);
        assertEquals(account.getString(R.string.not_allowed_to_edit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordOnTheWebPage() {
        AccountActivity account = openAccount();
        ((AccountDetailsFragment) shown(account)).binding.userPasswordLayout.performClick();
        AccountPasswordFragment page = (AccountPasswordFragment) shown(account);
        String url = AppConstants.getWwwHost() + "/accounts/password_change";
        // The password page is loaded into the fragment's WebView, authorised with a Token header
        // that carries the token of the signed-in user.
        assertEquals(url, shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals("Token " + new User().token,
                shadowOf(page.binding.webView).getLastAdditionalHttpHeaders().get("Authorization"));

        // A load of the page's /done/ URL is intercepted: the client returns true, shows the
        // password_changed toast and goes back to the details fragment, while the activity stays
        // open.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.binding.webView, url + "/done/"));
        assertEquals(account.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(account) instanceof AccountDetailsFragment);
        assertFalse(account.isFinishing());
    }

    @Test
    public void deleteAccountSignsOut() {
        AccountActivity account = openAccount();
        ((AccountDetailsFragment) shown(account)).binding.deleteAccountButton.performClick();
        // The delete button first asks for confirmation in an AlertDialog; only its positive
        // button starts the deletion.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the deletion", account::isFinishing);

        // Once the activity finishes, the account is gone from the store, the stored user is
        // signed out and LoginActivity is next.
        assertNull(server.store.userByKey("1"));
        assertEquals(account.getString(R.string.delete_account_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(new User().loggedIn);
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheUser() {
        AccountActivity account = openAccount();
        Menu menu = shadowOf(account).getOptionsMenu();
        // The sign-out menu action is run directly, then the main looper is idled so that its work
        // completes.
        menu.performIdentifierAction(R.id.sign_out, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // A new User reads back what was saved, so these checks show that the saved sign-in state
        // and credentials were cleared.
        User user = new User();
        assertFalse(user.loggedIn);
        assertEquals("", user.email);
        assertEquals("", user.token);
        assertEquals("", user.primaryKey);
        assertTrue(account.isFinishing());
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking the flags checks that both NEW_TASK and CLEAR_TASK are set on the intent to
        // LoginActivity, whatever other flags it carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
