/*
 * Lists the user's past reservations. onCreate binds the layout, attaches an adapter and starts an
 * AccountHistoryLoadTask at once, then attaches a refresh listener and an item click listener for
 * later. updateViewState chooses, by a small integer state, which of the progress bar, the list,
 * or the status text with its refresh button is visible.
 */
package com.melnerio.consumer.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Reservation;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.ReservationsListBindingBase;

public class AccountHistoryActivity extends MelnerioActivity
{
	public ReservationsListBindingBase binding;
	public Reservation.ArrayAdapter reservationAdapter;
	/**
	 * Holds the load task started in onCreate as a field, not a local.
	 */
	public AccountHistoryLoadTask historyTask;

	/**
	 * Listener tagged 6 for the refresh button, which only the error state shows.
	 */
	public final androidx.appcompat.app.ListClickListener refreshListener = new androidx.appcompat.app.ListClickListener(this, 6);
	public final HistoryItemClickListener itemClickListener = new HistoryItemClickListener(this);

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		binding = DataBindingUtil.setContentView(this, R.layout.account_history_layout);
		ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.account_history);
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
		reservationAdapter = new Reservation.ArrayAdapter(this);
		binding.reservationsList.setAdapter(reservationAdapter);
		historyTask = new AccountHistoryLoadTask(this);
		// The task takes Bundle parameters, and an empty array passes none.
		historyTask.execute(new Bundle[0]);
		binding.refreshButton.setOnClickListener(refreshListener);
		binding.reservationsList.setOnItemClickListener(itemClickListener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		switch (id)
		{
			case android.R.id.home:
				// Unlike the account screen, Up here just finishes with the transition, with no
				// back-stack or main-screen check.
				supportFinishAfterTransition();
				return true;

			default:
				return false;
		}
	}

	// state: 1 = loading, 2 = list, 3 = error; 0 stands for a missing state
	public static void updateViewState(AccountHistoryActivity activity, int state)
	{
		// State 0 throws instead of leaving the views as they were.
		if (state == 0)
			throw new NullPointerException();
		// Each case sets all four views, so the result never depends on the prior state: state 3
		// after state 1 hides the progress bar and shows the status text with the refresh button
		// for a retry. Any value outside 1 to 3 changes nothing.
		switch (state)
		{
			case 1:
				activity.binding.progressBar.setVisibility(View.VISIBLE);
				activity.binding.reservationsList.setVisibility(View.GONE);
				activity.binding.statusText.setVisibility(View.GONE);
				activity.binding.refreshButton.setVisibility(View.GONE);
				break;

			case 2:
				activity.binding.progressBar.setVisibility(View.GONE);
				activity.binding.reservationsList.setVisibility(View.VISIBLE);
				activity.binding.statusText.setVisibility(View.GONE);
				activity.binding.refreshButton.setVisibility(View.GONE);
				break;

			case 3:
				activity.binding.progressBar.setVisibility(View.GONE);
				activity.binding.reservationsList.setVisibility(View.GONE);
				activity.binding.statusText.setVisibility(View.VISIBLE);
				activity.binding.refreshButton.setVisibility(View.VISIBLE);
				break;
		}
	}
}
