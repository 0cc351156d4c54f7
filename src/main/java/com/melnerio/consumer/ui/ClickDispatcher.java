/*
 * Routes click events from one shared listener class to either a MelnerioSearchView or a
 * SlidingTabLayout, chosen by the mode given at construction. Mode 0 matches the clicked view
 * against the search view's buttons and query field and calls the matching static handler. Any
 * other mode looks up which tab-strip child was clicked and moves the view pager to that page.
 */
package com.melnerio.consumer.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 treats container as a MelnerioSearchView, any other value
     * as a SlidingTabLayout, so container must be of the type the mode implies or the cast throws
     * ClassCastException.
     */
    public int mode;
    public final ViewGroup container;

    public ClickDispatcher(ViewGroup container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    /**
     * Tab-layout form, which always uses mode 1 and so always takes the default branch.
     */
    public ClickDispatcher(SlidingTabLayout tabLayout) {
        this(tabLayout, 1);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MelnerioSearchView melnerioSearchView = (MelnerioSearchView) container;

                // Views are compared by identity, at most one branch runs, and a click on any
                // other view does nothing.
                if (view == MelnerioSearchView.getBinding(melnerioSearchView).backButton) {
                    MelnerioSearchView.onBackButtonClicked(melnerioSearchView);
                } else if (view == MelnerioSearchView.getBinding(melnerioSearchView).clearButton) {
                    MelnerioSearchView.onClearButtonClicked(melnerioSearchView);
                } else if (view == MelnerioSearchView.getBinding(melnerioSearchView).searchButton) {
                    MelnerioSearchView.onSearchButtonClicked(melnerioSearchView);
                } else if (view == MelnerioSearchView.getBinding(melnerioSearchView).optionsButton) {
                    MelnerioSearchView.onOptionsButtonClicked(melnerioSearchView);
                } else if (view == melnerioSearchView.mQueryTextView) {
                    MelnerioSearchView.onQueryTextClicked(melnerioSearchView);
                }
                break;
            default:
                SlidingTabLayout tabLayout = (SlidingTabLayout) container;
                // The child index equals the page index, so clicking the third tab (i = 2) shows
                // page 2; a view not found in the strip leaves the pager unchanged.
                for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
                    if (view == tabLayout.tabStrip.getChildAt(i)) {
                        tabLayout.viewPager.setCurrentItem(i);
                        return;
                    }
                }
                break;
        }
    }
}
