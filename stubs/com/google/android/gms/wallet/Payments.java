/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Lacks notifyTransactionStatus and isNewUser, which Play services' Payments also declares.
 */
public interface Payments {
	void loadMaskedWallet(GoogleApiClient client, MaskedWalletRequest request, int requestCode);

	void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode);

	void changeMaskedWallet(GoogleApiClient client, String googleTransactionId, String merchantTransactionId, int requestCode);

	void checkForPreAuthorization(GoogleApiClient client, int requestCode);

	PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client);
}
