/*
 * Deletes a saved search suggestion when a dialog button is clicked. It removes the entry from the
 * shared SearchSuggestionPreferences collection, saves that collection and reruns the search
 * view's suggestion filter with an empty query.
 */
package com.melnerio.consumer.ui;

import android.content.DialogInterface;

import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.preferences.SearchSuggestionPreferences;

public final class SuggestionClickListener implements DialogInterface.OnClickListener {
    public final SavedSearchLongClickListener searchView;
    public final MapSearchProvider.Suggestion selected;

    public SuggestionClickListener(SavedSearchLongClickListener searchView, MapSearchProvider.Suggestion searchItem) {
        this.searchView = searchView;
        this.selected = searchItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SavedSearchLongClickListener searchView = this.searchView;

        // The clicked button index i is not checked before removing.
        SearchSuggestionPreferences.suggestions.remove(this.selected);
        SearchSuggestionPreferences.save();

        // The adapter is reached through the search view that the long-click listener holds.
        MelnerioSearchView.getSuggestionsAdapter(searchView.searchView).getFilter().filter("");
    }
}
