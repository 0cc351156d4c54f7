/*
 * Key listener shared by two widgets and chosen by mode. Mode 0 serves a MelnerioSearchView: keys
 * go to the suggestion list while a suggestion is highlighted, and releasing Enter on a non-blank,
 * unmodified query submits it. Any other mode serves a MelnerioNumberPicker, clearing its value
 * when Delete is pressed while the text still equals the initial value. Both branches return false
 * except for a handled suggestion key or a submitted query.
 */
package com.melnerio.consumer.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Objects;

public final class SearchKeyListener implements View.OnKeyListener {

    public final LinearLayout container;
    /**
     * 0 means the container is a MelnerioSearchView; any other value means a MelnerioNumberPicker,
     * and the view passed to onKey must then be an EditText.
     */
    public final int mode;

    public SearchKeyListener(LinearLayout container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                MelnerioSearchView melnerioSearchView = (MelnerioSearchView) container;

                // Without a query listener the key is left to the default handling.
                if (MelnerioSearchView.getQueryListener(melnerioSearchView) == null) {
                    return false;
                } else {
                    Objects.toString(event);
                    int selection = melnerioSearchView.mQueryTextView.getListSelection();

                    // Only when the popup is showing and a row is highlighted (selection is not
                    // -1) is the key handed to the suggestion list; otherwise it falls through to
                    // the submit check.
                    if (!melnerioSearchView.mQueryTextView.isPopupShowing()) {
                    } else if (melnerioSearchView.mQueryTextView.getListSelection() != -1) {
                        return MelnerioSearchView.onSuggestionsKey(melnerioSearchView, view, keyCode, event);
                    }
                    if (TextUtils.getTrimmedLength(melnerioSearchView.mQueryTextView.getText()) != 0
                          && KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
                        // A non-blank query without modifiers is submitted on release of Enter.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                            // Cancelling the long press stops a held Enter from also firing a
                            // long-press action after the submit.
                            view.cancelLongPress();
                            MelnerioSearchView.submitQuery(melnerioSearchView, melnerioSearchView.mQueryTextView.getText().toString());
                            return true;
                        }
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        }
                    }
                    // Key-down events, blank queries and keys with modifiers are not consumed, so
                    // the text field still receives them.
                    return false;
                }
            default:
                EditText nativeEditText = (EditText) view;

                // Deleting while the text still equals the initial value clears the
                // picker, and the key still passes through.
                if (keyCode != KeyEvent.KEYCODE_DEL) {
                    return false;
                } else if (nativeEditText.getText().toString().equals(((MelnerioNumberPicker) container).initValueString)) {
                    ((MelnerioNumberPicker) container).setValue("");
                    return false;
                } else
                    return false;
        }
    }
}
