/*
 * Steps a MelnerioNumberPicker by one on click: mode 0 decrements and any other mode increments
 * the static MelnerioNumberPicker.currentValue, and the new value is then passed to setValue.
 */
package com.melnerio.consumer.ui;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final MelnerioNumberPicker picker;

    public ClickListener(MelnerioNumberPicker picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        // currentValue is static, so every picker shares it; e.g. at 5, a mode-0 click makes it 4
        // and calls setValue(4).
        switch (this.mode) {
            case 0:
                this.picker.setValue(--MelnerioNumberPicker.currentValue);
                break;
            default:
                this.picker.setValue(++MelnerioNumberPicker.currentValue);
        }
    }
}
