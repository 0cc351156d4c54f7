/*
 * Drives the two ways a signed-in user stores a payment card, through the Robolectric UI and
 * against a StubServer started fresh for each test. One way scans a card from the account screen
 * with the camera scanner. The other types a card into the card form, opened as the payment picker
 * opens it. Each test checks the masked number the server ends up holding (read through
 * storedCard), together with the toast and screen state the app shows. tearDown clears the Stripe
 * and scanner test hooks and AccountActivity.instance so that nothing set by one test carries into
 * the next.
 */
package com.melnerio.consumer.activity;

import static com.melnerio.consumer.activity.AccountTestSupport.signIn;
import static com.melnerio.consumer.activity.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.AccountDetailsFragment;
import com.melnerio.consumer.fragment.AccountUpdateFragment;
import com.stripe.android.Stripe;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    /**
     * Started before each test and stopped after it; its store is what the assertions read.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // storedCard reads the server record under key "3", and the assertions treat that record
        // as this user's.
        signIn("collector@example.com", "collect123");
    }

    @After
    public void tearDown() {
        // Resetting these static hooks keeps a token, a scanned card or a held activity from one
        // test out of the next.
        Stripe.setTestToken(null);
        CardIOActivity.setTestCard(null);
        AccountActivity.instance = null;
        server.stop();
    }

    private String storedCard() {
        // Locks the store while reading, so the read does not interleave with other code that
        // synchronizes on the same store.
        synchronized (server.store) {
            // Returns the stored masked number; an empty string means no card was saved, as the
            // refused-card test expects.
            return server.store.userByKey("3").get("card_number").getAsString();
        }
    }

    @Test
    public void scanACardFromTheAccountScreen() {
        // return_to_map set to false is the form of intent the test treats as coming from the
        // menu.
        Intent fromMenu = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("return_to_map", false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, fromMenu).setup().get();
        // Idling the main looper attaches the first fragment before it is looked up by the holder
        // id.
        shadowOf(Looper.getMainLooper()).idle();
        ((AccountDetailsFragment) account.getSupportFragmentManager().findFragmentById(R.id.account_fragment_holder))
                .binding.editDetailsButton.performClick();
        // After the edit click, the holder shows the update fragment, whose subtitle reads
        // none_on_file while no card is stored.
        shadowOf(Looper.getMainLooper()).idle();
        AccountUpdateFragment update = (AccountUpdateFragment) account.getSupportFragmentManager().findFragmentById(R.id.account_fragment_holder);
        assertEquals(account.getString(R.string.none_on_file), update.binding.subtitleLabel.getText().toString());

        // Both hooks are set before the tap: the scanner hook supplies this card and the Stripe
        // hook this token, and the assertions below expect the last four digits, 5556, to reach
        // the store.
        CardIOActivity.setTestCard(new CreditCard("4000056655665556", 12, 2031, "123", "75204", "Casey Collector"));
        Stripe.setTestToken("tok_5556");
        update.binding.subtitleLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the subtitle first asks for the camera permission; the test grants it and
        // replays the result by hand, since Robolectric only records the request.
        ShadowActivity.PermissionsRequest ask = shadowOf(account).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        account.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // Once permission is granted, the activity starts the scanner for a result; the test
        // builds that activity from the same intent and feeds its result code and data back.
        ShadowActivity.IntentForResult scan = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        CardIOActivity scanner = Robolectric.buildActivity(CardIOActivity.class, scan.intent).setup().get();
        shadowOf(account).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The save counts as done once the update fragment has been popped and the back stack is
        // empty again.
        waitUntil("the card", () -> account.getSupportFragmentManager().getBackStackEntryCount() == 0);

        assertEquals("**** **** **** 5556", storedCard());
        assertEquals(account.getString(R.string.user_updated), ShadowToast.getTextOfLatestToast());
        AccountDetailsFragment details = (AccountDetailsFragment) account.getSupportFragmentManager().findFragmentById(R.id.account_fragment_holder);
        assertEquals("**** **** **** 5556", details.binding.creditCardText.getText().toString());
    }

    /** The card screen as the payment picker's add-card path opens it (PaymentMethDialog.addCard). */
    private static CardInfoActivity openCardForm() {
        // RESERVATION_DETAIL set to true is the extra that ReservationDetailsTest sees the
        // picker's add-card path send.
        Intent fromPicker = new Intent(RuntimeEnvironment.getApplication(), CardInfoActivity.class).putExtra("RESERVATION_DETAIL", true);
        return Robolectric.buildActivity(CardInfoActivity.class, fromPicker).setup().get();
    }

    @Test
    public void typeACard() {
        CardInfoActivity form = openCardForm();
        form.binding.cardNumber.setText("4000056655664444");
        // Spinner positions are indexes into the month and year lists, not month or year values.
        form.binding.monthSpinner.setSelection(10);
        form.binding.yearSpinner.setSelection(3);
        form.binding.securityCode.setText("321");
        // the token names no digits of the card: the server learns the card from the payment network
        Stripe.setTestToken("tok_card_typed");
        form.binding.saveButton.performClick();
        // Progress is visible right after the click, so the save runs in the background and the
        // test waits for the form to finish.
        assertEquals(View.VISIBLE, form.binding.cardProgress.getVisibility());
        waitUntil("the card", form::isFinishing);

        assertEquals("**** **** **** 4444", storedCard());
        assertEquals(form.getString(R.string.card_added), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.binding.cardProgress.getVisibility());
        // No further activity is started; the form just finishes and returns to its caller.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aFifteenDigitAmexCardIsSaved() {
        CardInfoActivity form = openCardForm();
        // A 15-digit number is accepted, and the stored mask still shows four groups ending in its
        // last four digits.
        form.binding.cardNumber.setText("378282246310005");
        Stripe.setTestToken("tok_amex");
        form.binding.saveButton.performClick();
        waitUntil("the card", form::isFinishing);
        assertEquals("**** **** **** 0005", storedCard());
    }

    @Test
    public void shortNumberAndDeclinedCardAreRefused() {
        CardInfoActivity form = openCardForm();
        // Eight digits with a space are refused on the device: the please_fill_all toast shows and
        // no progress appears.
        form.binding.cardNumber.setText("4000 0566");
        form.binding.saveButton.performClick();
        assertEquals(form.getString(R.string.please_fill_all), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.binding.cardProgress.getVisibility());

        // No token is set for this full-length number, and the test expects the add to fail: the
        // error toast shows, progress hides again, the form stays open and the stored card stays
        // empty.
        form.binding.cardNumber.setText("4000000000000002");
        form.binding.saveButton.performClick();
        // Idling lets the failure callback post its toast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.error_add_ccard), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.binding.cardProgress.getVisibility());
        assertFalse(form.isFinishing());
        assertEquals("", storedCard());
    }
}
