/* Stand-in for Google Play services Wallet (not runnable here). */
package com.google.android.gms.wallet;

public final class WalletConstants {
	public static final int ENVIRONMENT_PRODUCTION = 1;
	public static final int ENVIRONMENT_SANDBOX = 0;
	public static final int ENVIRONMENT_TEST = 3;
	public static final int THEME_DARK = 0;
	public static final int THEME_LIGHT = 1;
	public static final String EXTRA_ERROR_CODE = "com.google.android.gms.wallet.EXTRA_ERROR_CODE";
	public static final String EXTRA_MASKED_WALLET = "com.google.android.gms.wallet.EXTRA_MASKED_WALLET";
	public static final String EXTRA_FULL_WALLET = "com.google.android.gms.wallet.EXTRA_FULL_WALLET";
	public static final String EXTRA_IS_USER_PREAUTHORIZED = "com.google.android.gm.wallet.EXTRA_IS_USER_PREAUTHORIZED";

	private WalletConstants() {
	}
}
