/* Stand-in for Stripe's TokenCallback (the payment network is out of reach here). */
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
	void onError(Exception error);

	void onSuccess(Token token);
}
