/*
 * Runs the reservation screen for the facility passed in the intent, combining a Google Wallet
 * client, a card scanner and a two-page ViewFlipper of fragments. The wallet GoogleApiClient is
 * built in onCreate, connected in onStart and disconnected in onStop; once connected, it asks for
 * a preauthorization check and whether the user can pay. onActivityResult sorts wallet and scanner
 * results by request code. Each result becomes an update of the selected-reservation fragment or
 * the payment dialog, a Stripe token request, or a ReservationTask. The content replaces the
 * spinner either directly on connection trouble or through showContentIfReady once all three
 * readiness flags are true.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.Wallet;
import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.fragment.PaymentMethDialog;
import com.melnerio.consumer.fragment.ReservationPointsFragment;
import com.melnerio.consumer.fragment.ReservationSelectedFragment;
import com.melnerio.consumer.fragment.ReservationTask;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.LoadingFlipperBaseBinding;

import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReservationDetailsActivity extends MelnerioActivity
        implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
{
    public final Logger logger = LoggerFactory.getLogger(ReservationDetailsActivity.class);

    public Facility facility;
    public MultiCallbackHandler walletHelper;
    public com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * When true, the next successful masked-wallet result under request 101 loads the full wallet
     * instead of refreshing the payment display, and the flag is then cleared.
     */
    public boolean pendingNewCard = false;

    /**
     * isPreauthChecked, isFacilityLoaded and isApiConnected must all be true before
     * showContentIfReady reveals the content.
     */
    public boolean isFacilityLoaded = false;
    public boolean isPreauthChecked = false;
    public boolean isUserPreauthorized = false;
    public boolean isApiConnected = false;

    public User user;

    public ViewFlipper flipper;
    public PaymentMethDialog paymentDialog;
    public MaskedWallet maskedWallet;

    public LoadingFlipperBaseBinding binding;

    public boolean isSubmitting = false;

    /**
     * Points at the most recently created activity, set in onCreate.
     */
    public static ReservationDetailsActivity instance = null;

    /**
     * Trims the input to two characters or fills a single character on the right: "123" gives
     * "12", "7" gives "70", "0" gives "00", and an empty string comes back unchanged.
     */
    public static String padToTwoDigits(String digits)
    {
        if (digits.length() > 2) {
            return digits.substring(0, 2);
        }
        else if (digits.length() == 2) {
            return digits;
        }
        else if (digits.length() == 1) {
            if (digits.equals("0")) {
                return "00";
            }
            return digits.concat("0");
        }
        return digits;
    }

    /**
     * Turns a wallet error code into a toast; 412, 413 and any unlisted code, including the -1
     * used when no code came back, show the internal error text.
     */
    public static void showWalletError(int errorCode)
    {
        switch (errorCode) {
            case 7:
                ToastUtils.showToast(R.string.data_connection_unavailable);
                break;
            case 402:
                ToastUtils.showToast(R.string.outcome_wallet_unavailable);
                break;
            case 409:
                ToastUtils.showToast(R.string.outcome_buyer_error);
                break;
            case 404:
                ToastUtils.showToast(R.string.outcome_wrong_parameters_error);
                break;
            case 405:
                ToastUtils.showToast(R.string.outcome_wallet_merchant_error);
                break;
            case 411:
                ToastUtils.showToast(R.string.outcome_auth_error);
                break;
            case 412:
            case 413:
            default:
                ToastUtils.showToast(R.string.outcome_internal_error);
                break;
        }
    }

    @Override
    public final void onConnectionSuspended(int i)
    {
        this.logger.info("Suspended", "GoogleApiClient");
        // On suspension or failure the content is shown at once, bypassing the readiness flags, so
        // the screen does not stay on the spinner.
        showContent();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult)
    {
        this.logger.info("Failed", "GoogleApiClient");
        showContent();
    }

    @Override
    public final void onConnected(Bundle bundle)
    {
        this.logger.info("Connected", "GoogleApiClient");
        // The preauthorization answer arrives later in onActivityResult under request code 103.
        Wallet.Payments.checkForPreAuthorization(this.apiClient, 103);
        com.google.android.gms.common.api.GoogleApiClient client = this.apiClient;
        ReservationPaymentReadyCallback readyCallback = new ReservationPaymentReadyCallback(this);
        // The ready-to-pay query is sent only while the client is still connected; its answer goes
        // to ReservationPaymentReadyCallback.
        if (client.isConnected())
        {
            Wallet.Payments.isReadyToPay(client).setResultCallback(readyCallback);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays -1 when there is no data or no error extra, which showWalletError treats as an
        // internal error.
        int errorCode = -1;
        if (data != null) {
            errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
        }
        switch (requestCode) {
            case 103:
                // Cancellation shows no error.
                if (resultCode != RESULT_OK) {
                    if (resultCode != RESULT_CANCELED) {
                        showWalletError(errorCode);
                    }
                }
                else {
                    // On success the preauthorized flag defaults to false if the extra is absent.
                    isUserPreauthorized = data.getBooleanExtra("com.google.android.gm.wallet.EXTRA_IS_USER_PREAUTHORIZED", false);
                    logger.debug("User preauthorized = " + (isUserPreauthorized ? "true" : "false"));
                }
                // Only the first 103 result marks preauthorization as checked and tries to reveal
                // the content; a cancel or error still counts as checked, so it never holds the
                // screen back.
                if (isPreauthChecked) break;
                isPreauthChecked = true;
                showContentIfReady();
                break;

            case 100:
                // A scan without a card number is ignored; otherwise the progress bar shows and
                // the card details go to walletHelper for a token, with a new handler built with
                // index 1 receiving the outcome.
                if ((data != null) && (data.hasExtra("io.card.payment.scanResult"))) {
                    CreditCard creditCard = (CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
                    if (creditCard.cardNumber != null) {
                        setProgressVisible(true);

                        MultiCallbackHandler handler = new MultiCallbackHandler(this, 1);
                        walletHelper.createStripeToken(creditCard.cardNumber,
                                creditCard.expiryMonth, creditCard.expiryYear,
                                creditCard.cvv, handler);
                    }
                }
                break;

            case 101:
                switch (resultCode) {
                    // -1 and 0 are the values of RESULT_OK and RESULT_CANCELED, so cancelling the
                    // wallet chooser changes nothing.
                    case -1:
                        maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                        if (pendingNewCard) {
                            selectedFragment.loadFullWallet();
                            pendingNewCard = false;
                        }
                        else {
                            // Outside the pending-card path the wallet becomes the chosen payment:
                            // the card choice is cleared and the card hint is hidden.
                            selectedFragment.updateSubmitButton();
                            selectedFragment.walletReady = true;
                            selectedFragment.cardChosen = false;
                            selectedFragment.showAndroidPayState();
                            paymentDialog.hideCardHint();
                        }
                        break;

                    case 0:
                        break;

                    default:
                        showWalletError(errorCode);
                        break;
                }
                break;

            case 110:
                // Any result other than OK closes the screen; on OK a fresh User replaces the old
                // one, and the details and payment state are shown again.
                if (resultCode != RESULT_OK) {
                    supportFinishAfterTransition();
                }
                else {
                    user = new User();
                    selectedFragment.binding.detailsScroll.setVisibility(View.VISIBLE);
                    paymentDialog.refreshPaymentState();
                    selectedFragment.updateSubmitButton();
                }
                break;

            case 102:
                // A failure shows an error and stops here; on success the full wallet's token must
                // be a JSON object whose id string is handed to a ReservationTask for the selected
                // fragment.
                if (resultCode != RESULT_OK) {
                    showWalletError(errorCode);
                    break;
                }
                if (data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")) {
                    FullWallet fullWallet = (FullWallet) data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");
                    PaymentMethodToken token = fullWallet.getPaymentMethodToken();
                    com.google.gson.JsonObject tokenJson = new com.google.gson.Gson()
                            .fromJson(token.getToken(), com.google.gson.JsonObject.class);
                    new ReservationTask(selectedFragment).execute(tokenJson.get("id").getAsString());
                }
                break;

            case 105:
                // Works like the non-pending branch of 101 without touching walletReady or
                // cardChosen, and a cancel stays silent.
                if (resultCode != RESULT_OK) {
                    if (resultCode != RESULT_CANCELED) {
                        showWalletError(errorCode);
                    }
                }
                else {
                    maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                    selectedFragment.showAndroidPayState();
                    selectedFragment.updateSubmitButton();
                    paymentDialog.hideCardHint();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Back steps out in layers: an open card hint closes first, then any flipper page after
        // the first goes back and clears the custom price, and only on the first page does the
        // activity leave.
        if (paymentDialog.rootLayout.getVisibility() == View.VISIBLE) {
            paymentDialog.hideCardHint();
        }
        else if (binding.flipper.getDisplayedChild() > 0) {
            binding.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.flipper_animation_go_prev_in));
            binding.flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.flipper_animation_go_next_out));
            binding.flipper.showPrevious();
            selectedFragment.customPrice = null;
        }
        else if (binding.flipper.getDisplayedChild() == 0) {
            super.onBackPressed();
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        instance = this;
        walletHelper = new MultiCallbackHandler(this, 8);
        user = new User();
        // Needs intent extras; getExtras() returns null when there are none, and this line would
        // then throw.
        facility = Facility.createFromBundle(getIntent().getExtras().getBundle("facility"));
        ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.parking_facility);
        binding = (LoadingFlipperBaseBinding) DataBindingUtil.setContentView(this, R.layout.reservation_point_detail_layout);

        flipper = binding.flipper;

        MelnerioApplication.mixpanel.track(AnalyticsEvent.reservationScreen);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ReservationPointsFragment pointsFragment = (ReservationPointsFragment) fragmentManager.findFragmentById(R.id.reservations_list_fragment);
        // Both fragments come from the layout just set; selectedFragment and paymentDialog are
        // then used by the result and back handlers.
        selectedFragment = (ReservationSelectedFragment) fragmentManager.findFragmentById(R.id.reservations_selected_fragment);
        paymentDialog = (PaymentMethDialog) fragmentManager.findFragmentById(R.id.payment_dialog);

        // builds the Google API client for the wallet API by hand
        // Environment and theme are both set to 1 before the options object is built from them.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(1)
                .setTheme(1)
                .build();
        // This activity receives both the connection callbacks and the failures, and connecting
        // waits for onStart.
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
                .addApi(Wallet.API, walletOptions)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up goes through the same layered back logic, and false is returned even when it
                // was handled.
                onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Connecting here and disconnecting in onStop tie the wallet session to the visible
        // lifetime, and each successful connect calls onConnected again.
        apiClient.connect();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        apiClient.disconnect();
    }

    public final void setProgressVisible(boolean visible)
    {
        if (visible)
        {
            binding.primaryProgress.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            binding.primaryProgress.setVisibility(View.GONE);
        }
    }

    public final void showContent()
    {
        // Swaps the secondary spinner for the scroll view without checking any flags.
        binding.secondaryProgress.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    public final void showContentIfReady()
    {
        if ((isPreauthChecked) &&
                (isFacilityLoaded) &&
                (isApiConnected)) {
            showContent();
        }
    }

    public ReservationProduct.SelectedPricePoint selectedPricePoint;
    public ReservationSelectedFragment selectedFragment;

    /**
     * Shows the next page of the flipper when forward is true, otherwise the previous one.
     */
    public static void switchFlipper(ReservationDetailsActivity activity, ViewFlipper flipper, boolean forward)
    {
        // The animations are set before the page change because ViewFlipper uses whichever
        // animations are current when showNext or showPrevious runs.
        if (forward) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.flipper_animation_go_next_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.flipper_animation_go_next_out));
            flipper.showNext();
        }
        else {
            flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.flipper_animation_go_prev_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.flipper_animation_go_prev_out));
            flipper.showPrevious();
        }
    }
}
