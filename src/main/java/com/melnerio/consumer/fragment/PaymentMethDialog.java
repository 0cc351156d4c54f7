/*
 * Runs the payment-method picker shown over the reservation details screen. It fades its root
 * container in and out, shows the saved card or an add-card prompt, and, until a masked wallet
 * exists, places a production Google Wallet button fragment. The host must be a
 * ReservationDetailsActivity; its user, facility, selected price point, submitting flag and masked
 * wallet are read here. onCreateView must run before the other methods, because it sets activity
 * and binding.
 */
package com.melnerio.consumer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.CardInfoActivity;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.utils.PaymentRequestFactory;

import app.databinding.WalletCardBinding;

@SuppressLint({ "ValidFragment" })
public class PaymentMethDialog
  extends Fragment
{
  public static final int DEFAULT_OPTION = 0;
  public ReservationDetailsActivity activity;
  public WalletCardBinding binding;
  // Same view as binding.rootContainer, the layer that updateAddCard fades in and hideCardHint
  // fades out.
  public RelativeLayout rootLayout;
  
  public final void hideCardHint()
  {
    // Fades the hint out only when it is showing.
    if (binding.rootContainer.getVisibility() == View.VISIBLE)
    {
      View localView = binding.rootContainer;
      Animation localAnimation = new AlphaAnimation(1.0F, 0.0F);
      localAnimation.setInterpolator(new AccelerateInterpolator());
      localAnimation.setDuration(100L);
      localView.setAnimation(localAnimation);
      binding.rootContainer.setVisibility(View.GONE);
    }
  }
  
  public final void refreshPaymentState()
  {
    // While a submit is in progress the wallet card label keeps its current visibility; otherwise
    // it is hidden.
    if (!activity.isSubmitting) {
      binding.walletCardText.setVisibility(View.GONE);
    }
    // cardNumber must not be null, since equals is called on it; a non-empty card shows as
    // name-number, e.g. Visa and 1234 give Visa-1234.
    if (activity.user.cardNumber.equals(""))
    {
      binding.addCardText.setText(R.string.add_card_reservation);
      binding.addCardText.setTextColor(getResources().getColor(R.color.card_selector));
    }
    else
    {
      binding.addCardText.setText(activity.user.cardName + "-" + activity.user.cardNumber);
      binding.addCardText.setTextColor(getResources().getColor(R.color.ccard_name));
    }
    // Adds the Google Wallet button while no masked wallet is loaded yet.
    if (activity.maskedWallet == null)
    {
      WalletFragmentStyle localWalletFragmentStyle = new WalletFragmentStyle();
      localWalletFragmentStyle.setBuyButtonText(5);
      // Width -1 (match parent) is stored in the style bundle under "buyButtonWidth".
      localWalletFragmentStyle.setBuyButtonWidth(-1);
      WalletFragmentOptions.Builder localOptions = WalletFragmentOptions.newBuilder();
      localOptions.setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION);
      localOptions.setFragmentStyle(localWalletFragmentStyle);
      localOptions.setTheme(1);
      localOptions.setMode(1);
      SupportWalletFragment walletFragment = SupportWalletFragment.newInstance(localOptions.build());
      // Built from the same facility and price point as loadMaskedWallet in
      // ReservationSelectedFragment, so both routes ask for the same masked wallet.
      MaskedWalletRequest localRequest = PaymentRequestFactory.buildMaskedWalletRequest(activity.facility, activity.selectedPricePoint);
      WalletFragmentInitParams.Builder paramsBuilder = WalletFragmentInitParams.newBuilder();
      // Init params take a request or a masked wallet but not both; this path sets only the
      // request.
      paramsBuilder.setMaskedWalletRequest(localRequest);
      // The masked-wallet result comes back under request code 101, the same code loadMaskedWallet
      // in ReservationSelectedFragment uses.
      paramsBuilder.setMaskedWalletRequestCode(101);
      WalletFragmentInitParams initParams = paramsBuilder.build();
      walletFragment.initialize(initParams);
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.reserve_with_google_wallet, walletFragment, "WALLET_BUTTON_FRAGMENT");
      // A plain commit throws if the activity has already saved its state, so this must run while
      // the activity is active.
      transaction.commit();
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    activity = ((ReservationDetailsActivity)getActivity());
    binding = ((WalletCardBinding)DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.payment_dialog_layout, container, false));
    rootLayout = binding.rootContainer;
    // Click codes 0 to 4 send taps on cancel, the edit wallet card button, the wallet card label,
    // the card row and the root container to PaymentMethodClickListener.
    binding.cancelSelectText.setOnClickListener(new PaymentMethodClickListener(this, 0));
    binding.editWalletCardButton.setOnClickListener(new PaymentMethodClickListener(this, 1));
    binding.walletCardText.setOnClickListener(new PaymentMethodClickListener(this, 2));
    binding.ccardLayout.setOnClickListener(new PaymentMethodClickListener(this, 3));
    binding.rootContainer.setOnClickListener(new PaymentMethodClickListener(this, 4));
    return binding.getRoot();
  }

  /**
   * Shows the picker over the reservation screen, its labels refreshed first; hideCardHint
   * closes it again.
   */
  public final void updateAddCard()
  {
    refreshPaymentState();
    // Fades in over 100 ms only when hidden, so repeated calls refresh the labels without
    // restarting the animation.
    if (binding.rootContainer.getVisibility() != View.VISIBLE)
    {
      Animation localAnimation = new AlphaAnimation(0.0F, 1.0F);
      localAnimation.setInterpolator(new AccelerateInterpolator());
      localAnimation.setDuration(100L);
      binding.rootContainer.setAnimation(localAnimation);
      binding.rootContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The picker's add-card path, once the camera may be used: the card screen, where the card is
   * typed in or scanned, opened from the reservation so it returns there.
   */
  public final void addCard()
  {
    Intent intent = new Intent(activity, CardInfoActivity.class);
    intent.putExtra("RESERVATION_DETAIL", true);
    startActivity(intent);
  }
}
