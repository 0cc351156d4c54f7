/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here). */
package com.google.android.gms.wallet.fragment;

/**
 * Has no getters, unlike Play services' WalletFragmentOptions, which returns its environment,
 * theme, mode and style.
 */
public final class WalletFragmentOptions {
	int environment = 1;
	int theme = 1;
	int mode = 1;
	WalletFragmentStyle fragmentStyle;

	private WalletFragmentOptions() {
	}

	public static Builder newBuilder() {
		return new WalletFragmentOptions().new Builder();
	}

	public final class Builder {
		private Builder() {
		}

		public Builder setEnvironment(int environment) {
			WalletFragmentOptions.this.environment = environment;
			return this;
		}

		public Builder setTheme(int theme) {
			WalletFragmentOptions.this.theme = theme;
			return this;
		}

		public Builder setMode(int mode) {
			WalletFragmentOptions.this.mode = mode;
			return this;
		}

		public Builder setFragmentStyle(WalletFragmentStyle fragmentStyle) {
			WalletFragmentOptions.this.fragmentStyle = fragmentStyle;
			return this;
		}

		public WalletFragmentOptions build() {
			return WalletFragmentOptions.this;
		}
	}
}
