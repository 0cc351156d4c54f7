/*
 * Opens the sort dialog from a menu item, using the fragment manager of the list fragment's
 * activity.
 */
package com.melnerio.consumer.fragment;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

public final class MenuDialogClickListener implements MenuItem.OnMenuItemClickListener
{
    public final ParkingListFragment fragment;
    public final SortDialogFragment dialog;

    public MenuDialogClickListener(ParkingListFragment fragment, SortDialogFragment dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        this.dialog.show(fragmentManager, null);
        // Returning false leaves the click unconsumed, so the platform's normal menu handling
        // still runs after the dialog is shown.
        return false;
    }
}
