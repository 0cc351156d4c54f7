/* Stand-in for Google Play services Wallet, legacy Android Pay API (not runnable here): the wallet is never ready, so the buy button fragment keeps its options and init params and shows nothing. */
package com.google.android.gms.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportWalletFragment extends Fragment {
	private WalletFragmentOptions options;
	private WalletFragmentInitParams initParams;

	public static SupportWalletFragment newInstance(WalletFragmentOptions options) {
		SupportWalletFragment fragment = new SupportWalletFragment();
		fragment.options = options;
		return fragment;
	}

	public void initialize(WalletFragmentInitParams initParams) {
		if (this.initParams == null) {
			this.initParams = initParams;
		}
	}

	/**
	 * Always hidden here; Play services shows the buy button.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setVisibility(View.GONE);
		return view;
	}
}
