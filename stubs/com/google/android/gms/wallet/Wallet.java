/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here): no wallet is
   ever ready, so the app pays by card. */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.Api;

public final class Wallet {
	public static final Api<WalletOptions> API = new Api<>("Wallet.API");
	public static final Payments Payments = new StandInPayments();

	private Wallet() {
	}

	public static final class WalletOptions {
		public final int environment;
		public final int theme;

		WalletOptions(Builder builder) {
			this.environment = builder.environment;
			this.theme = builder.theme;
		}

		public static final class Builder {
			private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;
			private int theme = WalletConstants.THEME_DARK;

			public Builder setEnvironment(int environment) {
				this.environment = environment;
				return this;
			}

			public Builder setTheme(int theme) {
				this.theme = theme;
				return this;
			}

			public WalletOptions build() {
				return new WalletOptions(this);
			}
		}
	}
}
