/*
 * Watches text for either kind of owner. For a number picker, after each edit it parses the text
 * and stores the result in the static currentValue and in the picker. For a search view, it
 * reports each change as a new query while the text is still changing.
 */
package com.melnerio.consumer.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

/**
 * Mode 0 serves a MelnerioNumberPicker and other modes a MelnerioSearchView; owner must match or the
 * casts fail.
 */
public final class ValueTextWatcher implements TextWatcher {
    public final int mode;
    public final LinearLayout owner;

    public ValueTextWatcher(LinearLayout target, int mode) {
        this.mode = mode;
        this.owner = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                LinearLayout target = this.owner;
                try {
                    // Empty text, text equal to currentValue and the initial string are not
                    // parsed, so text that already shows the current value does not trigger
                    // another setValue.
                    if (!s.toString().isEmpty() && !s.toString().equals(String.valueOf(MelnerioNumberPicker.currentValue)) &&
                            !s.toString().equals(((MelnerioNumberPicker)target).initValueString)) {
                        // Integer.valueOf throws NumberFormatException for anything that is not an
                        // int, e.g. letters or "99999999999".
                        int value = MelnerioNumberPicker.currentValue = Integer.valueOf(s.toString());
                        ((MelnerioNumberPicker)target).setValue(value);// update current value
                    } else
                        ((MelnerioNumberPicker)target).editText.setSelection(s.toString().length());
                } catch (NumberFormatException nfex) {
                    // Unparseable input is replaced with maxValue, so a number too large for an
                    // int jumps to the maximum.
                    int value = MelnerioNumberPicker.currentValue = ((MelnerioNumberPicker)target).maxValue;
                    ((MelnerioNumberPicker)target).setValue(value);// update current value
                }
                break;
            case 1:
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch(this.mode) {
            case 0:
                break;
            case 1:
            default:
                MelnerioSearchView searchView = (MelnerioSearchView) this.owner;
                // In mode 1, every character change reaches the search view at once, before
                // afterTextChanged runs.
                MelnerioSearchView.onQueryChanged(searchView, s);
        }
    }
}
