/*
 * Dispatches clicks in the payment-method dialog by an action code fixed at construction. Code 0
 * hides the card hint. Code 1 asks the wallet API to change the masked wallet held by the
 * reservation activity, using its transaction ids and request code 105. Code 2 switches the
 * selected-reservation fragment to wallet payment if a masked wallet exists. Code 3 either starts
 * adding a card, asking for camera permission first if it is not granted, or selects the existing
 * card. Any other code shows the dialog's root container. The wallet and existing-card paths then
 * refresh the submit button and fee labels.
 */
package com.melnerio.consumer.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.wallet.MaskedWallet;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.permission.Rationale;

import androidx.core.content.ContextCompat;
import com.google.android.gms.wallet.Wallet;

public final class PaymentMethodClickListener implements View.OnClickListener {

    public final int action;
    public final PaymentMethDialog dialog;

    public PaymentMethodClickListener(PaymentMethDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PaymentMethDialog paymentDialog = this.dialog;
        int state = this.action;
        switch (state) {
            case 0:
                paymentDialog.hideCardHint();
                return;
            case 1:
                ReservationDetailsActivity rdActivity = paymentDialog.activity;
                // This path expects the activity to already hold a masked wallet, since both
                // transaction ids are read from it.
                MaskedWallet maskedWallet = rdActivity.maskedWallet;

                Wallet.Payments.changeMaskedWallet(rdActivity.apiClient,
                        maskedWallet.getGoogleTransactionId(), maskedWallet.getMerchantTransactionId(), 105);
                return;
            case 2:
                ReservationDetailsActivity rdActivity2 = paymentDialog.activity;
                if (rdActivity2.maskedWallet != null) {
                    ReservationSelectedFragment rsFragment = rdActivity2.selectedFragment;
                    // The wallet is marked ready and the card unchosen before the state display,
                    // submit button and fee labels are refreshed by the calls that follow.
                    rsFragment.walletReady = true;
                    rsFragment.cardChosen = false;

                    rsFragment.showAndroidPayState();
                    rsFragment.updateSubmitButton();
                    rsFragment.updateFeeLabels();

                    paymentDialog.hideCardHint();
                }
                return;
            case 3:
                // The button's current text decides the mode: if it matches the add-card string,
                // the click adds a card; otherwise a card already exists and is selected.
                if (paymentDialog.binding.addCardText.getText().toString().equals(paymentDialog.getString(R.string.add_card_reservation))) {
                    int result = ContextCompat.checkSelfPermission(paymentDialog.getActivity(), Manifest.permission.CAMERA);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ReservationDetailsActivity rActivity = paymentDialog.activity;
                        String[] permissions = new String[]{Manifest.permission.CAMERA};
                        // This callback is carried inside the rationale and is run with the
                        // outcome of the permission request.
                        PaymentMethDialog$1 callback = new PaymentMethDialog$1(paymentDialog);

                        PermissionRequestFragment.showRequest(rActivity, permissions,
                                new Rationale(rActivity.getString(R.string.permissions_dialog_title_denied),
                                        rActivity.getString(R.string.permissions_camera_warning),
                                        rActivity.getString(android.R.string.yes),
                                        rActivity.getString(android.R.string.no),
                                        false,
                                        true,
                                        callback));
                    } else {
                        // Camera permission is already granted, so the card is added directly
                        // without a prompt.
                        paymentDialog.addCard();
                    }
                } else {
                    ReservationSelectedFragment rsFragment2 = paymentDialog.activity.selectedFragment;
                    rsFragment2.showCardSelected();
                    rsFragment2.updateSubmitButton();
                    rsFragment2.updateFeeLabels();

                    paymentDialog.hideCardHint();
                }
                return;
            default:
                paymentDialog.binding.rootContainer.setVisibility(View.VISIBLE);
        }
    }
}
