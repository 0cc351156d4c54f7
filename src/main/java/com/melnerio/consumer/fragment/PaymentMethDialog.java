package com.melnerio.consumer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.wallet.zzn;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.utils.WalletUtils;

import common.ObjectHolder;
import app.databinding.WalletCardBinding;
import parcel.ParcelReader;
import walletfragment.WalletButtonFragment;

/**
 * Card-and-wallet payment picker shown inside ReservationDetailsActivity; reads and writes that
 * activity's fields directly, so it only works when hosted there.
 */
@SuppressLint({ "ValidFragment" })
public class PaymentMethDialog
  extends Fragment
{
  public static final int DEFAULT_OPTION = 0;
  public ReservationDetailsActivity activity;
  public WalletCardBinding binding;
  public RelativeLayout rootLayout;
  
  public final void hideCardHint()
  {
    // Fades the hint out only when it is showing; visibility 0 is View.VISIBLE and 8 is View.GONE.
    if (binding.rootContainer.getVisibility() == 0)
    {
      View localView = binding.rootContainer;
      Animation localAnimation = new AlphaAnimation(1.0F, 0.0F);
      localAnimation.setInterpolator(new AccelerateInterpolator());
      // The fade runs for 100 ms and ends on the GONE state set just below.
      localAnimation.setDuration(100L);
      localView.setAnimation(localAnimation);
      binding.rootContainer.setVisibility(8);
    }
  }
  
  public final void refreshPaymentState()
  {
    // The wallet row stays visible only while the activity is submitting.
    if (!activity.isSubmitting) {
      binding.walletCardText.setVisibility(8);
    }
    // An empty card number means no card is stored, so the add-card prompt is shown instead of a
    // name-number label.
    if (activity.user.cardNumber.equals(""))
    {
      binding.addCardText.setText(R.string.add_card_reservation);
      binding.addCardText.setTextColor(getResources().getColor(R.color.card_selector));
    }
    else
    {
      // Label reads as card name and number joined by a hyphen, for example "Visa-1111".
      binding.addCardText.setText(activity.user.cardName + "-" + activity.user.cardNumber);
      binding.addCardText.setTextColor(getResources().getColor(R.color.ccard_name));
    }
    // Adds the Google Wallet button while no masked wallet is loaded yet.
    if (activity.maskedWallet == null)
    {
      WalletFragmentStyle localWalletFragmentStyle = new WalletFragmentStyle();
      localWalletFragmentStyle.b.putInt("buyButtonText", 5);
      // Width -1 is passed through zza before being stored in the style bundle under
      // "buyButtonWidth".
      long buttonWidth = WalletFragmentStyle.zza(-1);
      localWalletFragmentStyle.b.putLong("buyButtonWidth", buttonWidth);
      WalletFragmentOptions localOptions = (WalletFragmentOptions)WalletFragmentOptions.j0().g;
      localOptions.b = 1;
      localOptions.h = localWalletFragmentStyle;
      localOptions.g = 1;
      localOptions.i = 1;
      WalletButtonFragment walletFragment = new WalletButtonFragment();
      Bundle localBundle = new Bundle();
      localBundle.putParcelable("extraWalletFragmentOptions", localOptions);
      walletFragment.k.setArguments(localBundle);
      // Request code 101 matches the one used by ReservationSelectedFragment.loadMaskedWallet, so
      // both paths deliver their result to the same handler.
      MaskedWalletRequest localRequest = WalletUtils.createMaskedWalletRequest(activity.facility, activity.selectedPricePoint);
      ObjectHolder paramsBuilder = WalletFragmentInitParams.j0();
      WalletFragmentInitParams localParams = (WalletFragmentInitParams)paramsBuilder.g;
      localParams.g = localRequest;
      localParams.h = 101;
      // Init params take a request or a masked wallet but not both; this path sets only the
      // request, so i must still be null.
      ParcelReader.checkState("Exactly one of MaskedWallet or MaskedWalletRequest is required", localParams.i == null);
      ParcelReader.checkState("masked wallet request code is required and must be non-negative", ((WalletFragmentInitParams)paramsBuilder.g).h >= 0);
      WalletFragmentInitParams initParams = (WalletFragmentInitParams)paramsBuilder.g;
      ObjectHolder delegate = walletFragment.b;
      // With a live delegate the params go straight to it and any queued params are cleared;
      // otherwise they are queued in m, and only if none are queued already.
      if (delegate != null)
      {
        try
        {
          ((zzn)delegate.g).initialize(initParams);
        }
        catch (RemoteException localRemoteException)
        {
          // A remote failure during initialize is rethrown unchecked, so it reaches the caller
          // instead of leaving a half-set-up button.
          throw new RuntimeException(localRemoteException);
        }
        walletFragment.m = null;
      }
      else if (walletFragment.m == null)
      {
        walletFragment.m = initParams;
      }
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      BackStackRecord transaction = new BackStackRecord(fragmentManager);
      // Replaces whatever sits in the wallet container, so repeated refreshes keep one button
      // under this tag.
      transaction.e(R.id.reserve_with_google_wallet, walletFragment, "WALLET_BUTTON_FRAGMENT");
      transaction.h(false);
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The cast fails unless the host is ReservationDetailsActivity.
    activity = ((ReservationDetailsActivity)getActivity());
    binding = ((WalletCardBinding)DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.payment_dialog_layout, paramViewGroup, false));
    rootLayout = binding.rootContainer;
    // Each listener gets an index that selects which action it performs: 0 cancel, 1 edit wallet,
    // 2 wallet row, 3 card row, 4 background tap.
    binding.cancelSelectText.setOnClickListener(new PaymentMethodClickListener(this, 0));
    binding.editWalletCardButton.setOnClickListener(new PaymentMethodClickListener(this, 1));
    binding.walletCardText.setOnClickListener(new PaymentMethodClickListener(this, 2));
    binding.ccardLayout.setOnClickListener(new PaymentMethodClickListener(this, 3));
    binding.rootContainer.setOnClickListener(new PaymentMethodClickListener(this, 4));
    return binding.h;
  }
}
