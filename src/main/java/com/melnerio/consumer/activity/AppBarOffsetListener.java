/*
 * Shows the collapsing toolbar's title only while the app bar is fully collapsed and blanks it
 * otherwise, with titleShown recording which state was last applied.
 */
package com.melnerio.consumer.activity;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ParkableDetailsActivity activity;
    public final String title;
    public boolean titleShown;
    public int scrollRange;


    public AppBarOffsetListener(ParkableDetailsActivity activity, String title) {
        this.activity = activity;
        this.title = title;
        titleShown = false;
        scrollRange = -1;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The total scroll range is read once on the first callback and cached; -1 means it is not
        // yet known.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset runs from 0 down to -scrollRange, so the sum is 0 only when fully
        // collapsed (for example, range 300 with offset -300). The title is cleared only if it was
        // shown, which avoids repeated setTitle calls.
        if (scrollRange + verticalOffset == 0) {
            activity.binding.collapsingToolbar.setTitle(title);
            titleShown = true;
        } else if (titleShown) {
            activity.binding.collapsingToolbar.setTitle("");
            titleShown = false;
        }
    }
}
