/* Stand-in for card.io's CreditCard (no camera here). */
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard implements Parcelable {
	public String cardNumber;
	public int expiryMonth;
	public int expiryYear;
	public String cvv;
	public String postalCode;
	public String cardholderName;

	public CreditCard(String number, int month, int year, String code, String postalCode, String cardholderName) {
		this.cardNumber = number;
		this.expiryMonth = month;
		this.expiryYear = year;
		this.cvv = code;
		this.postalCode = postalCode;
		this.cardholderName = cardholderName;
	}

	private CreditCard(Parcel in) {
		cardNumber = in.readString();
		expiryMonth = in.readInt();
		expiryYear = in.readInt();
		cvv = in.readString();
		postalCode = in.readString();
		cardholderName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardNumber);
		dest.writeInt(expiryMonth);
		dest.writeInt(expiryYear);
		dest.writeString(cvv);
		dest.writeString(postalCode);
		dest.writeString(cardholderName);
	}

	public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
		@Override
		public CreditCard createFromParcel(Parcel in) {
			return new CreditCard(in);
		}

		@Override
		public CreditCard[] newArray(int size) {
			return new CreditCard[size];
		}
	};
}
