/*
 * Forwards a highlighted spinner or list item, by position, to the search view's
 * suggestion-selected handler.
 */
package com.melnerio.consumer.ui;

import android.view.View;
import android.widget.AdapterView;

public final class SearchSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final MelnerioSearchView searchView;

    public SearchSpinnerSelectionListener(MelnerioSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long rowId) {
        MelnerioSearchView.onSuggestionSelected(searchView, position);
    }

    /**
     * Losing the selection needs no action on the search view.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // do nothing
    }

}
