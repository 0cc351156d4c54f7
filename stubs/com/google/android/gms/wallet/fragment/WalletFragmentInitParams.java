/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet.fragment;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

/**
 * Without Play services' setMaskedWallet, build here throws IllegalStateException unless a request
 * and a non-negative request code are set.
 */
public final class WalletFragmentInitParams {
	MaskedWalletRequest maskedWalletRequest;
	MaskedWallet maskedWallet;
	int maskedWalletRequestCode = -1;

	private WalletFragmentInitParams() {
	}

	public static Builder newBuilder() {
		return new WalletFragmentInitParams().new Builder();
	}

	public final class Builder {
		private Builder() {
		}

		public Builder setMaskedWalletRequest(MaskedWalletRequest request) {
			maskedWalletRequest = request;
			return this;
		}

		public Builder setMaskedWalletRequestCode(int requestCode) {
			maskedWalletRequestCode = requestCode;
			return this;
		}

		public WalletFragmentInitParams build() {
			if ((maskedWallet == null) == (maskedWalletRequest == null)) {
				throw new IllegalStateException("Exactly one of MaskedWallet or MaskedWalletRequest is required");
			}
			if (maskedWalletRequestCode < 0) {
				throw new IllegalStateException("masked wallet request code is required and must be non-negative");
			}
			return WalletFragmentInitParams.this;
		}
	}
}
