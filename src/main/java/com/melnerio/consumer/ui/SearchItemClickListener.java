/*
 * Forwards a tap on a suggestion list row, by its position, to the search view's suggestion
 * handler.
 */
package com.melnerio.consumer.ui;

import android.view.View;
import android.widget.AdapterView;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final MelnerioSearchView searchView;

    public SearchItemClickListener(MelnerioSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        // Only the position is passed on; the row id and view are not used.
        MelnerioSearchView.onSuggestionClicked(searchView, position);
    }

}
