/* Stand-in for Google Play services Wallet (not runnable here). */
package com.google.android.gms.wallet;

public final class WalletConstants {
	public static final int ENVIRONMENT_PRODUCTION = 1;
	public static final int THEME_DARK = 0;

	private WalletConstants() {
	}
}
