/*
 * Treats every editor action from the query field, whatever its action id or key event, as a press
 * of the search button.
 */
package com.melnerio.consumer.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MelnerioSearchView searchView;

    public SearchEditorActionListener(MelnerioSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        MelnerioSearchView.onSearchButtonClicked(searchView);
        // Returns true so the editor's own handling of the action is skipped.
        return true;
    }

}
