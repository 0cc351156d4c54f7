/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here): the paid
   wallet; only a test builds one. */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Public constructor and only id and token, unlike Play services' FullWallet, which apps get from
 * the wallet.
 */
public final class FullWallet implements Parcelable {
	private final String googleTransactionId;
	private final PaymentMethodToken paymentMethodToken;

	public FullWallet(String googleTransactionId, PaymentMethodToken paymentMethodToken) {
		this.googleTransactionId = googleTransactionId;
		this.paymentMethodToken = paymentMethodToken;
	}

	public PaymentMethodToken getPaymentMethodToken() {
		return paymentMethodToken;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(googleTransactionId);
		dest.writeParcelable(paymentMethodToken, flags);
	}

	public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
		@Override
		public FullWallet createFromParcel(Parcel in) {
			return new FullWallet(in.readString(), in.readParcelable(PaymentMethodToken.class.getClassLoader()));
		}

		@Override
		public FullWallet[] newArray(int size) {
			return new FullWallet[size];
		}
	};
}
