/*
 * Handles clicks on the rows of the lot error form. Each instance keeps the row index it was wired
 * with, and onClick passes the clicked view to LotUpdateFragment.toggleSwitch, which flips the
 * switch image inside that row.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

// Toggles the switch of a lot update row when the row is clicked
public final class LotUpdateClickListener implements View.OnClickListener {

    /**
     * Every branch below, default included, makes the same call, so the index does not change the
     * outcome and only tells instances apart.
     */
    public final int index;
    public final LotUpdateFragment fragment;

    public LotUpdateClickListener(LotUpdateFragment fragment, int num)
    {

        this.index = num;
        this.fragment = fragment;


    }

    @Override
    public void onClick(View v)
    {
        switch (index)
        {
            case 0:
                // toggleSwitch is static on LotUpdateFragment, so the fragment field is used only
                // to reach it.
                fragment.toggleSwitch(v);
                break;
            case 1:
                fragment.toggleSwitch(v);
                break;
            case 2:
                fragment.toggleSwitch(v);
                break;
            case 3:
                fragment.toggleSwitch(v);
                break;
            case 4:
                fragment.toggleSwitch(v);
                break;
            case 5:
                fragment.toggleSwitch(v);
                break;
            case 6:
                fragment.toggleSwitch(v);
                break;
            case 7:
                fragment.toggleSwitch(v);
                break;
            case 8:
                fragment.toggleSwitch(v);
                break;
            case 9:
                fragment.toggleSwitch(v);
                break;
            case 10:
                fragment.toggleSwitch(v);
                break;
            case 11:
                fragment.toggleSwitch(v);
                break;
            case 12:
                fragment.toggleSwitch(v);
                break;
            case 13:
                fragment.toggleSwitch(v);
                break;
            default:
                fragment.toggleSwitch(v);
                break;
        }
    }
}
