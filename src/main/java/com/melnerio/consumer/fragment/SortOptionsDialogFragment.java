/*
 * Shows a sort-choice dialog over a ParkingListFragment. onCreateDialog inflates the sort layout,
 * binds the two option views, styles them from the list fragment's current sortByDistance and
 * sortByPrice flags, and wraps them in an AlertDialog with a close button. A click on either
 * option goes through onSortClick, which dismisses the dialog, rewrites both flags and asks the
 * list to refresh. The binding made in onCreateDialog is released in onDestroyView.
 */
package com.melnerio.consumer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.ui.RobotoTextView;

public class SortOptionsDialogFragment extends DialogFragment {

    public Unbinder unbinder;
    @BindView
    RobotoTextView sortByPrice;
    @BindView
    RobotoTextView sortByDistance;
    public ParkingListFragment parkingListFragment;

    /**
     * Only the one-argument constructor sets parkingListFragment. onCreateDialog closes the dialog
     * when it is null, and onSortClick needs it to be non-null.
     */
    public SortOptionsDialogFragment() {
    }

    public SortOptionsDialogFragment(ParkingListFragment parkingListFragment) {
        this.parkingListFragment = parkingListFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must be a MelnerioActivity, or this cast throws ClassCastException.
        MelnerioActivity activity = (MelnerioActivity) getActivity();
        View mRootView = LayoutInflater.from(activity).inflate(R.layout.parking_list_sort_layout, null, false);
        unbinder = ButterKnife.a(mRootView, this);
        // With no list fragment the dialog is dismissed, yet a dialog is still built and returned
        // below. When neither flag is set, both option views keep their layout styling.
        if (parkingListFragment == null) {
            dismiss();
        } else if (parkingListFragment.sortByDistance) {
            sortByPrice.setTypefaceStyle(activity, 2);
            sortByDistance.setTypefaceStyle(activity, 0);
        } else if (parkingListFragment.sortByPrice) {
            sortByPrice.setTypefaceStyle(activity, 0);
            sortByDistance.setTypefaceStyle(activity, 2);
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.sort_by)
                .setView(mRootView)
                .setNegativeButton(R.string.close, new SortOptionsCloseListener(this))
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    public void onSortClick(View view) {
        dismiss();
        // Each branch sets the two flags to opposite values. A view matching neither option leaves
        // the flags unchanged, but the list is still refreshed.
        if (view == sortByPrice) {
            parkingListFragment.sortByDistance = true;
            parkingListFragment.sortByPrice = false;
        } else if (view == sortByDistance) {
            parkingListFragment.sortByDistance = false;
            parkingListFragment.sortByPrice = true;
        }
        parkingListFragment.refreshList();

    }

}
