/*
 * Handles focus changes for two kinds of owner. For a number picker, losing focus with an empty
 * field resets the value to minValue, and gaining focus clears the initial string and shows the
 * soft keyboard. For a search view, the event is passed on to that view's own focus listener, with
 * the search view as its source.
 */
package com.melnerio.consumer.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melnerio.consumer.MelnerioApplication;

/**
 * Mode 0 serves a MelnerioNumberPicker and other modes a MelnerioSearchView; owner must match or the
 * casts fail.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final LinearLayout owner;

    public FocusChangeListener(LinearLayout owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                LinearLayout owner = this.owner;
                EditText textView = (EditText)v;
                // An empty field that loses focus falls back to the picker's minValue.
                if (textView.getText().toString().isEmpty() && !hasFocus)
                    ((MelnerioNumberPicker)owner).setValue(((MelnerioNumberPicker)owner).minValue);
                else if (hasFocus) {
                    // Text equal to initValueString is cleared, so the user can type a number
                    // without deleting it first.
                    if (textView.getText().toString().equals(((MelnerioNumberPicker)owner).initValueString))
                        textView.setText("");
                    // The owner's context must be an Activity or this cast fails; the keyboard is
                    // requested for whichever view now holds focus, if any.
                    View currentFocused = ((Activity)((MelnerioNumberPicker)owner).context).getCurrentFocus();
                    if (currentFocused != null) {
                        // The input manager is fetched from the application instance, not from the
                        // activity.
                        InputMethodManager inputManager = (InputMethodManager) MelnerioApplication.instance
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(currentFocused, 0);
                    }
                }
                break;
            case 1:
            default:
                MelnerioSearchView searchView = (MelnerioSearchView) this.owner;
                // The listener is looked up twice; if it is null, the event is dropped.
                if (MelnerioSearchView.getFocusListener(searchView) != null)
                    MelnerioSearchView.getFocusListener(searchView).onFocusChange(searchView, hasFocus);
        }
    }
}
