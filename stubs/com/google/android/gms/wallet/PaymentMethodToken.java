/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has a public constructor and no getPaymentMethodTokenizationType, both unlike Play services'
 * PaymentMethodToken.
 */
public final class PaymentMethodToken implements Parcelable {
	private final int paymentMethodTokenizationType;
	private final String token;

	public PaymentMethodToken(int paymentMethodTokenizationType, String token) {
		this.paymentMethodTokenizationType = paymentMethodTokenizationType;
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(paymentMethodTokenizationType);
		dest.writeString(token);
	}

	public static final Creator<PaymentMethodToken> CREATOR = new Creator<PaymentMethodToken>() {
		@Override
		public PaymentMethodToken createFromParcel(Parcel in) {
			return new PaymentMethodToken(in.readInt(), in.readString());
		}

		@Override
		public PaymentMethodToken[] newArray(int size) {
			return new PaymentMethodToken[size];
		}
	};
}
