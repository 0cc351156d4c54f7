/*
 * Runs the account screen: it hosts a details fragment and becomes that fragment's callback. It
 * also sends a card.io scan result to the payment handler for a token, and handles sign-out and
 * back navigation. onCreate creates the payment handler that the scan path needs and publishes the
 * activity in a static field. Leaving steps back through fragment history first, then reopens the
 * main screen for a logged-in user if none is alive.
 */
package com.melnerio.consumer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.fragment.AccountDetailsCallback;
import com.melnerio.consumer.fragment.AccountDetailsFragment;
import com.melnerio.consumer.fragment.UpdateListener;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.AccountBindingBase;
import app.wrappers.TaggedCallbackHolder;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class AccountActivity extends MelnerioActivity
	implements AccountDetailsCallback, UpdateListener
{
	/**
	 * Set in onCreate to the newest instance and never cleared here.
	 */
	public static AccountActivity instance;

	public final User user = new User();
	public MultiCallbackHandler cardPaymentHandler;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying a card.io scan extra are handled here; other results reach only
		// the superclass.
		if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT))
		{
			CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

			String cardNumber = scanResult.cardNumber;
			// A scan without a card number sends nothing, and the callback tagged 27 receives the
			// token outcome.
			if (cardNumber != null)
			{
				TaggedCallbackHolder createTokenCallback =
					new TaggedCallbackHolder(this, 27);
				cardPaymentHandler.createStripeToken(
					cardNumber,
					scanResult.expiryMonth,
					scanResult.expiryYear,
					scanResult.cvv,
					createTokenCallback);
			}
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		if (fragment instanceof AccountDetailsFragment)
		{
			AccountDetailsFragment detailsFragment = (AccountDetailsFragment)fragment;
			// Setting the callback at attach time also covers fragments the system restores after
			// recreation, not only the one added in onCreate.
			detailsFragment.callback = this;
		}
	}

	@Override
	public void onBackPressed()
	{
		// An update or password page on the back stack goes back to the details, not out of the
		// screen.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0)
		{
			super.onBackPressed();
			return;
		}
		Activity mainActivity = MainActivity.instance;
		// With no living main screen, leaving would return to nothing, so a User that reports
		// loggedIn is sent to MainActivity first.
		if (mainActivity == null || mainActivity.isDestroyed())
		{
			User user = new User();
			if (user.loggedIn)
				startActivity(new Intent(this, MainActivity.class));
		}
		super.onBackPressed();
		supportFinishAfterTransition();
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		instance = this;

		cardPaymentHandler = new MultiCallbackHandler(this, 8);

		AccountBindingBase binding = DataBindingUtil.setContentView(this, R.layout.account_layout);
		ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.my_account);
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

		// A non-null bundle means the FragmentManager restores the existing fragment itself, so
		// adding another here would stack a duplicate.
		if (binding.accountFragmentHolder != null && bundle == null)
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(
				R.id.account_fragment_holder,
				new AccountDetailsFragment(),
				"ACCOUNT_DETAILS_FRAGMENT");
			transaction.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Clearing first keeps items from being inflated twice when the menu is rebuilt.
		menu.clear();
		getMenuInflater().inflate(R.menu.action_bar_account, menu);
		MenuItem signOut = menu.findItem(R.id.sign_out);
		signOut.setOnMenuItemClickListener(new ActivityMenuItemListener(this, 0));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		switch (id)
		{
			case android.R.id.home:
				// Up takes the same path as the back key, including the back-stack and main-screen
				// checks.
				onBackPressed();
				return true;

			default:
				return false;
		}
	}

	public void signOut()
	{
		user.logOut();
		// The flag is reset and saved before leaving, so it stays off after sign-out.
		com.google.gson.internal.AppSettings.userInternalMode = false;
		com.google.gson.internal.AppSettings.saveSettings(this);
		supportFinishAfterTransition();
		// NEW_TASK with CLEAR_TASK drops every activity in the task, so back from the login screen
		// cannot return to account screens.
		startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
	}
}
