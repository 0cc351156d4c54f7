/* Stand-in for card.io's scanner screen (no camera here): it closes at once as cancelled unless a test's own call gave it a card with setTestCard. */
package io.card.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CardIOActivity extends Activity {
	public static final String EXTRA_SCAN_RESULT = "io.card.payment.scanResult";
	public static final int RESULT_CARD_INFO = 13274384;

	private static CreditCard testCard;

	/** Test hook: the card the next scans answer with; null makes them cancelled again. */
	public static void setTestCard(CreditCard card) {
		testCard = card;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CreditCard card = testCard;
		if (card == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_CARD_INFO, new Intent().putExtra(EXTRA_SCAN_RESULT, card));
		}
		finish();
	}
}
