/*
 * Text watcher that relays only onTextChanged events, with their arguments unchanged, to
 * TimeSheetClockFragment.onTextChanged; the before-change and after-change callbacks do nothing.
 */
package com.melnerio.consumer.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClockTextWatcher implements TextWatcher {

    /**
     * Fragment that receives the forwarded events, set once in the constructor.
     */
    public final TimeSheetClockFragment fragment;

    public ClockTextWatcher(TimeSheetClockFragment target) {
        this.fragment = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.onTextChanged(s, start, before, count);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
