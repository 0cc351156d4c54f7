/* Stand-in for Stripe's Token model (the payment network is out of reach here): only a test's own call makes one. */
package com.stripe.android.model;

public class Token {
	private final String id;
	private final Card card;

	public Token(String id, Card card) {
		this.id = id;
		this.card = card;
	}

	public String getId() {
		return id;
	}
}
