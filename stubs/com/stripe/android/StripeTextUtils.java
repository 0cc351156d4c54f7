/* Stand-in for Stripe's StripeTextUtils (the payment library is not served here). */
package com.stripe.android;

public class StripeTextUtils {
	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}
}
