/* Stand-in for Stripe's client (the payment network is out of reach here): every card is declined unless a test's own call gave a token with setTestToken.
   It keeps the card of each token it gave, which the app's server stand-in asks for, as the payment network tells the real server. */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Stripe {
	private static String testTokenId;
	private static final Map<String, Card> tokenized = new ConcurrentHashMap<>();

	private final String publishableKey;

	public Stripe(Context context, String publishableKey) {
		// Any key is accepted here; Stripe's client rejects a blank or secret key.
		this.publishableKey = publishableKey;
	}

	/** Test hook: the token id the next card tokenisations answer with; null makes them declined again. */
	public static void setTestToken(String tokenId) {
		testTokenId = tokenId;
	}

	/** The payment network's side: the card a token was given for, or null for a token it never gave. */
	public static Card tokenizedCard(String tokenId) {
		return tokenized.get(tokenId);
	}

	public void createToken(final Card card, final TokenCallback callback) {
		final String tokenId = testTokenId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (tokenId == null) {
					callback.onError(new Exception("Your card was declined."));
				} else {
					tokenized.put(tokenId, card);
					callback.onSuccess(new Token(tokenId, card));
				}
			}
		});
	}
}
