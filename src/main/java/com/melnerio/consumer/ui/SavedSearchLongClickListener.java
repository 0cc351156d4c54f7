/*
 * Handles long presses in the saved-search suggestion list by offering to remove the pressed entry
 * in a confirmation dialog. Presses are consumed and ignored while the query field holds text.
 * Rows whose first cursor column is 1000 or more are treated as saved searches and mapped by
 * offset onto the stored suggestion set. Confirming hands the chosen entry to a
 * SuggestionClickListener.
 */
package com.melnerio.consumer.ui;

import android.app.AlertDialog;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.DialogDismissListener2;
import com.melnerio.consumer.preferences.SearchSuggestionPreferences;

import java.util.Set;

public final class SavedSearchLongClickListener implements AdapterView.OnItemLongClickListener {

    public final MelnerioSearchView searchView;

    public SavedSearchLongClickListener(MelnerioSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long rowId) {
        MelnerioSearchView searchView = this.searchView;

        // Saved searches are offered for removal only while the query is empty; returning true
        // still consumes the press.
        if (!TextUtils.isEmpty(searchView.mQueryTextView.getText())) {
            return true;
        }
        // El cursor con el conjunto de items de las búsquedas guardadas
        Cursor cursor = MelnerioSearchView.getSuggestionsAdapter(searchView).cursor;
        cursor.moveToPosition(position);

        // Loads the stored suggestions before they are read below.
        SearchSuggestionPreferences.load();
        // The first column holds the row id offset by 1000, so id 1002 gives index 2, the third
        // suggestion in the set's iteration order; the rows must be built in that same order or
        // the wrong entry is picked.
        int index = cursor.getInt(0) - 1000;

        // Rows with ids below 1000 are not saved searches and get no dialog.
        if (cursor.getInt(0) >= 1000) {
            // The long click was on a saved search
            AlertDialog.Builder builder = new AlertDialog.Builder(MelnerioSearchView.getDialogContext(searchView));
            Set<MapSearchProvider.Suggestion> savedSearches = SearchSuggestionPreferences.suggestions;
            MapSearchProvider.Suggestion savedSearch = savedSearches.toArray(new MapSearchProvider.Suggestion[savedSearches.size()])[index];
            builder.setTitle(savedSearch.name)
                  .setMessage(searchView.getContext().getString(R.string.remove_saved_search_result))
                  .setPositiveButton(android.R.string.ok, new SuggestionClickListener(this, savedSearch))
                  .setNegativeButton(android.R.string.no, new DialogDismissListener2(3));
            builder.create().show();
        }
        // Always consumes the long press so no normal item click follows it.
        return true;
    }

}
