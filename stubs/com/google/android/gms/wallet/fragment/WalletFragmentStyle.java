/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here): the buy button's style, kept as plain values. */
package com.google.android.gms.wallet.fragment;

import android.os.Bundle;

public final class WalletFragmentStyle {
	private final Bundle attributes = new Bundle();

	public WalletFragmentStyle setBuyButtonText(int buyButtonText) {
		attributes.putInt("buyButtonText", buyButtonText);
		return this;
	}

	public WalletFragmentStyle setBuyButtonWidth(int width) {
		attributes.putLong("buyButtonWidth", width);
		return this;
	}
}
