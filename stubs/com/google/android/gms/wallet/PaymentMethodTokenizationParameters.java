/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet;

import android.os.Bundle;

/**
 * Has no getters, unlike Play services, whose parameters return their tokenization type and
 * Bundle.
 */
public final class PaymentMethodTokenizationParameters {
	int paymentMethodTokenizationType;
	final Bundle parameters = new Bundle();

	private PaymentMethodTokenizationParameters() {
	}

	public static Builder newBuilder() {
		return new PaymentMethodTokenizationParameters().new Builder();
	}

	public final class Builder {
		private Builder() {
		}

		public Builder setPaymentMethodTokenizationType(int type) {
			paymentMethodTokenizationType = type;
			return this;
		}

		public Builder addParameter(String name, String value) {
			if (name == null || name.isEmpty()) {
				throw new IllegalArgumentException("Tokenization parameter name must not be empty");
			}
			if (value == null || value.isEmpty()) {
				throw new IllegalArgumentException("Tokenization parameter value must not be empty");
			}
			parameters.putString(name, value);
			return this;
		}

		public PaymentMethodTokenizationParameters build() {
			return PaymentMethodTokenizationParameters.this;
		}
	}
}
