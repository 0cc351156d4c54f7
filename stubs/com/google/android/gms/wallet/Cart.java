/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet;

import java.util.ArrayList;

/**
 * No getters here, unlike Play services' Cart, for price, currency or items.
 */
public final class Cart {
	String totalPrice;
	String currencyCode;
	final ArrayList<LineItem> lineItems = new ArrayList<>();

	private Cart() {
	}

	public static Builder newBuilder() {
		return new Cart().new Builder();
	}

	public final class Builder {
		private Builder() {
		}

		public Builder setCurrencyCode(String currencyCode) {
			Cart.this.currencyCode = currencyCode;
			return this;
		}

		public Builder setTotalPrice(String totalPrice) {
			Cart.this.totalPrice = totalPrice;
			return this;
		}

		public Builder addLineItem(LineItem lineItem) {
			lineItems.add(lineItem);
			return this;
		}

		public Cart build() {
			return Cart.this;
		}
	}
}
