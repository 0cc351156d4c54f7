/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet;

public final class LineItem {
	public static final class Role {
		public static final int REGULAR = 0;
		public static final int TAX = 1;
		public static final int SHIPPING = 2;
	}

	String description;
	String quantity;
	String unitPrice;
	String totalPrice;
	int role;
	String currencyCode;

	private LineItem() {
	}

	public static Builder newBuilder() {
		return new LineItem().new Builder();
	}

	public String getDescription() {
		return description;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public int getRole() {
		return role;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public final class Builder {
		private Builder() {
		}

		public Builder setDescription(String description) {
			LineItem.this.description = description;
			return this;
		}

		public Builder setQuantity(String quantity) {
			LineItem.this.quantity = quantity;
			return this;
		}

		public Builder setUnitPrice(String unitPrice) {
			LineItem.this.unitPrice = unitPrice;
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
