/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet;

/**
 * Has no getters or Role constants, unlike Play services' LineItem.
 */
public final class LineItem {
	String description;
	String totalPrice;
	int role;
	String currencyCode;

	private LineItem() {
	}

	public static Builder newBuilder() {
		return new LineItem().new Builder();
	}

	public final class Builder {
		private Builder() {
		}

		public Builder setDescription(String description) {
			LineItem.this.description = description;
			return this;
		}

		public Builder setTotalPrice(String totalPrice) {
			LineItem.this.totalPrice = totalPrice;
			return this;
		}

		public Builder setRole(int role) {
			LineItem.this.role = role;
			return this;
		}

		public Builder setCurrencyCode(String currencyCode) {
			LineItem.this.currencyCode = currencyCode;
			return this;
		}

		public LineItem build() {
			return LineItem.this;
		}
	}
}
