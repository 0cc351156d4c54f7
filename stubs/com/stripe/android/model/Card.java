/* Stand-in for Stripe's Card model (the payment network is out of reach here). */
package com.stripe.android.model;

public class Card {
	private final String number;
	private final Integer expMonth;
	private final Integer expYear;
	private final String cvc;

	public Card(String number, Integer expMonth, Integer expYear, String cvc) {
		this.number = number;
		this.expMonth = expMonth;
		this.expYear = expYear;
		this.cvc = cvc;
	}

	/** The number's last four digits. */
	public String getLast4() {
		String digits = number.replaceAll("\\D", "");
		return digits.substring(Math.max(0, digits.length() - 4));
	}
}
