/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here): the wallet's
   summary of the chosen payment; only a test builds one. */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Public constructor and only two ids and payment descriptions, unlike Play services'
 * MaskedWallet, which apps get from the wallet with addresses too.
 */
public final class MaskedWallet implements Parcelable {
	private final String googleTransactionId;
	private final String merchantTransactionId;
	private final String[] paymentDescriptions;

	public MaskedWallet(String googleTransactionId, String merchantTransactionId, String[] paymentDescriptions) {
		this.googleTransactionId = googleTransactionId;
		this.merchantTransactionId = merchantTransactionId;
		this.paymentDescriptions = paymentDescriptions;
	}

	public String getGoogleTransactionId() {
		return googleTransactionId;
	}

	public String getMerchantTransactionId() {
		return merchantTransactionId;
	}

	public String[] getPaymentDescriptions() {
		return paymentDescriptions;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(googleTransactionId);
		dest.writeString(merchantTransactionId);
		dest.writeStringArray(paymentDescriptions);
	}

	public static final Creator<MaskedWallet> CREATOR = new Creator<MaskedWallet>() {
		@Override
		public MaskedWallet createFromParcel(Parcel in) {
			return new MaskedWallet(in.readString(), in.readString(), in.createStringArray());
		}

		@Override
		public MaskedWallet[] newArray(int size) {
			return new MaskedWallet[size];
		}
	};
}
