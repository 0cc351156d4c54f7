/* Stand-in for Google Play services Wallet (not runnable here): without Play services no request
   reaches a wallet, so nothing comes back and the user is never ready to pay. */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

final class StandInPayments implements Payments {
	/**
	 * Empty here; Play services delivers the result to onActivityResult under requestCode.
	 */
	@Override
	public void loadMaskedWallet(GoogleApiClient client, MaskedWalletRequest request, int requestCode) {
	}

	@Override
	public void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode) {
	}

	@Override
	public void changeMaskedWallet(GoogleApiClient client, String googleTransactionId, String merchantTransactionId, int requestCode) {
	}

	@Override
	public void checkForPreAuthorization(GoogleApiClient client, int requestCode) {
	}

	@Override
	public PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client) {
		return new PendingResult<>(new BooleanResult(new Status(CommonStatusCodes.API_NOT_CONNECTED), false));
	}
}
