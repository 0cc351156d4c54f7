/*
 * Runnable that acts on a MelnerioSearchView's suggestions, chosen by mode: mode 0 refreshes the
 * suggestions, and any other mode drops the suggestions adapter's cursor.
 */
package com.melnerio.consumer.ui;

public final class DelayedSearchTask implements Runnable {

    public final MelnerioSearchView searchView;
    public final int mode;

    public DelayedSearchTask(MelnerioSearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MelnerioSearchView.updateSuggestions(searchView);
                break;
            default:
                // Skips the clear when no suggestions adapter exists yet, so running early does
                // nothing.
                if (MelnerioSearchView.getSuggestionsAdapter(searchView) != null) {
                    MelnerioSearchView.getSuggestionsAdapter(searchView).changeCursor(null);
                    break;
                }
        }
    }

}
