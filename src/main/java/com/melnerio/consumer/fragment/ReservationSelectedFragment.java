/*
 * Drives the selected-reservation panel: it shows the price and service fee, tracks whether Google
 * Wallet or a saved card pays, and enables the reserve button from that. The host must be a
 * ReservationDetailsActivity, whose submitting and preauthorization flags, masked wallet, user and
 * price point choose the state on each resume. Wallet payment takes two steps: loadMaskedWallet
 * requests under code 101, then loadFullWallet builds the full request from that result under 102.
 * Taps on its six controls go to ReservationSelectedClickListener by codes 0 to 5.
 */
package com.melnerio.consumer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.Payments;
import com.google.android.gms.wallet.Wallet;
import com.google.gson.internal.UserParser;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.DialogDismissListener2;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.beans.ReservationProduct.SelectedPricePoint;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.PaymentRequestFactory;

import java.math.BigDecimal;
import java.util.Calendar;

import app.databinding.ReservationDetailsBindingBase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint({"ValidFragment"})
public class ReservationSelectedFragment
        extends Fragment {
    public ReservationDetailsActivity activity;
    public UserParser gson;
    public ReservationDetailsBindingBase binding;
    // When set, its rate and fee make up the displayed total in place of selectedPrice; the
    // service fee label always comes from selectedPrice.
    public SelectedPricePoint customPrice;
    public Calendar endTime;
    public final Logger LOG = LoggerFactory.getLogger(ReservationSelectedFragment.class);
    public SelectedPricePoint selectedPrice;
    public Calendar startTime;
    // The setters shown here keep at most one of walletReady and cardChosen true once a payment
    // source is displayed, and onResume clears both.
    public boolean walletReady;
    public boolean cardChosen;
    // Counts as a payment source for the reserve button, like a saved card or a masked wallet.
    public boolean pendingWallet;

    // Puts a line break after every second word.
    public static String wrapTextInLines(String text) {
        StringBuilder builder = new StringBuilder();
        String[] strings = text.split(" ");
        // i is 1-based, so even positions end a line; e.g. one two three gives one two, a newline,
        // then three with a trailing space. Runs of spaces yield empty words that still count.
        int i = 1;
        while (true) {
            int j = strings.length;
            if (i > j) {
                break;
            }
            String str = strings[i - 1];
            builder.append(str);
            if (i % 2 == 0) {
                // No newline follows the last word when the word count is even.
                if (strings.length != i) {
                    builder.append("\n");
                }
            } else {
                builder.append(" ");
            }
            i += 1;
        }
        return builder.toString();
    }

    public final void showAndroidPayState() {
        binding.additionalCardInfo.setVisibility(View.VISIBLE);
        if (activity.maskedWallet != null) {
            // Shows the first entry of the masked wallet's payment descriptions as the card detail line.
            binding.additionalCardInfo.setText(activity.maskedWallet.getPaymentDescriptions()[0]);
        }
        binding.cardSelector.setText(R.string.android_pay);
        // INVISIBLE rather than GONE keeps the selector's layout space while the wallet icon
        // shows.
        binding.cardSelector.setVisibility(View.INVISIBLE);
        binding.androidPayIcon.setVisibility(View.VISIBLE);
    }

    public final void loadFullWallet() {
        Payments payments = Wallet.Payments;
        ReservationDetailsActivity localActivity = activity;
        GoogleApiClient apiClient = localActivity.apiClient;
        MaskedWallet localMaskedWallet = localActivity.maskedWallet;
        Parkable localParkable = localActivity.facility;
        SelectedPricePoint localSelectedPricePoint = localActivity.selectedPricePoint;
        // Adding the decimal text in BigDecimal avoids binary rounding: a rate of 0.1 and a fee of
        // 0.2 give 0.3, not 0.30000000000000004.
        String totalPrice = new BigDecimal(String.valueOf(localSelectedPricePoint.rate)).add(new BigDecimal(String.valueOf(localSelectedPricePoint.productServiceFee))).toPlainString();
        FullWalletRequest.Builder localRequest = FullWalletRequest.newBuilder();
        // The full wallet request carries the Google transaction id from the masked wallet, so a masked wallet must
        // already be loaded or this throws.
        localRequest.setGoogleTransactionId(localMaskedWallet.getGoogleTransactionId());
        Cart.Builder localCart = Cart.newBuilder();
        localCart.setCurrencyCode("USD");
        // The cart and its single line item carry the same total and currency, so the item sums to
        // the cart total.
        localCart.setTotalPrice(totalPrice);
        LineItem.Builder localLineItem = LineItem.newBuilder();
        localLineItem.setCurrencyCode("USD");
        localLineItem.setDescription(localParkable.address);
        localLineItem.setRole(0);
        localLineItem.setTotalPrice(totalPrice);
        localCart.addLineItem(localLineItem.build());
        localRequest.setCart(localCart.build());
        // The full wallet result comes back under request code 102, distinct from the masked
        // wallet's 101.
        payments.loadFullWallet(apiClient, localRequest.build(), 102);
    }

    public final void loadMaskedWallet() {
        // Uses request code 101, the same as the Wallet button fragment in PaymentMethDialog.
        Wallet.Payments.loadMaskedWallet(activity.apiClient, PaymentRequestFactory.buildMaskedWalletRequest(activity.facility, activity.selectedPricePoint), 101);
    }

    public final void updateFeeLabels() {
        // Both strings must print with a decimal point, since index 1 of each split is read. E.g.
        // currency $, rate 10.0 and fee 1.5 build the fee label from $1 and padToTwoDigits(5), and
        // the price $11. with padToTwoDigits(5) beside it.
        String str1 = String.valueOf(selectedPrice.productServiceFee);
        SelectedPricePoint localSelectedPricePoint = customPrice;
        if (localSelectedPricePoint == null) {
            localSelectedPricePoint = selectedPrice;
        }
        String str2 = new BigDecimal(String.valueOf(localSelectedPricePoint.rate)).add(new BigDecimal(String.valueOf(localSelectedPricePoint.productServiceFee))).toPlainString();
        TextView localTextView = binding.fee;
        String str3 = getString(R.string.service_fee);
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = (activity.facility.currency + str1.split("\\.")[0]);
        arrayOfObject[1] = ReservationDetailsActivity.padToTwoDigits(str1.split("\\.")[1]);
        localTextView.setText(String.format(str3, arrayOfObject));
        binding.priceMain.setText(activity.facility.currency + str2.split("\\.")[0] + ".");
        localTextView = binding.priceSecondary;
        str1 = str2.split("\\.")[1];
        localTextView.setText(ReservationDetailsActivity.padToTwoDigits(str1));
    }

    public final void updateSubmitButton() {
        // Trace: submitting, not preauthorized, no masked wallet and no pending wallet enables the
        // button outright. Otherwise a non-empty card, a masked wallet or a pending wallet enables
        // it, and with none of these it is disabled.
        if ((activity.isSubmitting) && (!activity.isUserPreauthorized) && (activity.maskedWallet == null) && (!pendingWallet)) {
            binding.reserveButton.setEnabled(true);
            return;
        }
        if ((!activity.user.cardNumber.equals("")) || (activity.maskedWallet != null) || (pendingWallet)) {
            binding.reserveButton.setEnabled(true);
            return;
        }
        binding.reserveButton.setEnabled(false);
    }

    public final void showErrorDialog(int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(messageRes);
        builder.setTitle(R.string.error_ellipsis);
        builder.setPositiveButton(android.R.string.ok, new DialogDismissListener2(2));
        builder.create().show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = ((ReservationDetailsActivity) getActivity());
        gson = new UserParser(7);
        binding = ((ReservationDetailsBindingBase) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.selected_reservation_layout, container, false));
        // Codes 0 to 5 route taps on promo, additional info, entry date, exit date, card info and
        // reserve to ReservationSelectedClickListener.
        binding.promo.setOnClickListener(new ReservationSelectedClickListener(this, 0));
        binding.additionalInfo.setOnClickListener(new ReservationSelectedClickListener(this, 1));
        binding.entryDateWrapper.setOnClickListener(new ReservationSelectedClickListener(this, 2));
        binding.outDateWrapper.setOnClickListener(new ReservationSelectedClickListener(this, 3));
        binding.cardInfo.setOnClickListener(new ReservationSelectedClickListener(this, 4));
        binding.reserveButton.setOnClickListener(new ReservationSelectedClickListener(this, 5));
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new User replaces the activity's user before any cardNumber check below, both here and
        // in PaymentMethDialog.
        activity.user = new User();
        walletReady = false;
        cardChosen = false;
        binding.cardSelector.setVisibility(View.INVISIBLE);
        binding.androidPayIcon.setVisibility(View.GONE);
        binding.additionalCardInfo.setVisibility(View.GONE);
        MaskedWallet maskedWallet = activity.maskedWallet;
        ReservationSelectedFragment selectedFragment = activity.selectedFragment;
        // At most one of three states is chosen. Preauthorized with no masked wallet requests one;
        // submitting without preauthorization and no masked wallet shows the Android Pay state;
        // failing both, a non-empty saved card is shown. With none of these, the payment views
        // stay hidden as reset above.
        if ((activity.isSubmitting) && (activity.isUserPreauthorized) && (maskedWallet == null)) {
            selectedFragment.loadMaskedWallet();
        } else if ((activity.isSubmitting) && (!activity.isUserPreauthorized) && (maskedWallet == null)) {
            selectedFragment.walletReady = true;
            selectedFragment.cardChosen = false;
            selectedFragment.showAndroidPayState();
        } else if (!activity.user.cardNumber.equals("")) {
            selectedFragment.showCardSelected();
        }
        // Guarded by selectedPrice, so the picker's labels and wallet button are refreshed only
        // once a price is chosen.
        if (selectedPrice != null) {
            activity.paymentDialog.refreshPaymentState();
        }
        selectedFragment.updateSubmitButton();
        updateSubmitButton();
    }

    public final void showCardSelected() {
        // The flags change even for an empty card number; only the views wait for a non-empty one.
        walletReady = false;
        cardChosen = true;
        User user = activity.user;
        if (!user.cardNumber.equals("")) {
            binding.additionalCardInfo.setVisibility(View.VISIBLE);
            binding.additionalCardInfo.setText(user.cardName + "-" + user.cardNumber);
            binding.cardSelector.setVisibility(View.VISIBLE);
            binding.cardSelector.setText(R.string.credit_card);
            binding.androidPayIcon.setVisibility(View.GONE);
        }
    }
}
