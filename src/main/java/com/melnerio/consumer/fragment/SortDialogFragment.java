/*
 * Builds the sort dialog for a ParkingListFragment. It inflates the sort layout and wires the
 * price and distance options to one shared click listener. Both options are styled through
 * applyFont from the list's sortByName and sortByTime flags. The dialog has only a close button.
 */
package com.melnerio.consumer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;

import app.databinding.SortOptionBinding;

public class SortDialogFragment extends DialogFragment {

	/**
	 * These are font modes passed to applyFont. With sortByName, the distance option gets
	 * MODE_PRICE and the price option DEFAULT_MODE; sortByTime swaps them.
	 */
	private static final int DEFAULT_MODE = 0;
	
	private static final int MODE_PRICE = 2;
	
	public ParkingListFragment sortState;
	
	public SortOptionBinding binding;
	
	@SuppressWarnings("unused")
	public SortDialogFragment() {}

	public SortDialogFragment(ParkingListFragment sort){
		this.sortState = sort;
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		MelnerioActivity activity = (MelnerioActivity) getActivity();

		// The view is inflated without a parent and is attached through setView.
		binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.parking_list_sort_layout, null, false);

        binding.sortByPrice.setOnClickListener(clickListener);
        binding.sortByDistance.setOnClickListener(clickListener);

        // Without a sortState there is no list to sort, so the dialog closes. When neither
        // sortByName nor sortByTime is set, both options keep their layout default state.
        if (sortState == null) {
			// The dialog is still built and returned after dismiss is called.
			dismiss();
		} else if (sortState.sortByName) {
			binding.sortByDistance.applyFont(activity, MODE_PRICE);
			binding.sortByPrice.applyFont(activity, DEFAULT_MODE);
		} else if (sortState.sortByTime) {
			binding.sortByDistance.applyFont(activity, DEFAULT_MODE);
			binding.sortByPrice.applyFont(activity, MODE_PRICE);
		}
 
		return new AlertDialog.Builder(activity).setTitle(R.string.sort_by)
				.setView(binding.getRoot())
				.setNegativeButton(R.string.close, new DialogClickListener(this, 1))
				.create();
	}

	/**
	 * Created when the fragment is constructed, so it already exists when onCreateDialog sets it
	 * on both options.
	 */
	public final androidx.appcompat.app.ListClickListener clickListener = new androidx.appcompat.app.ListClickListener(this, 9);
}
