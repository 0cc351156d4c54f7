/*
 * Logs the start and end of a MelnerioSeekBar animation. At the end it stores the dot the bar
 * settled on, reports that dot to the position listener and refreshes the label.
 */
package com.melnerio.consumer.ui;

import android.animation.Animator;

import com.melnerio.consumer.activity.MainActivity;

public final class SeekBarAnimationListener implements Animator.AnimatorListener {
    public final MelnerioSeekBar seekBar;

    public SeekBarAnimationListener(MelnerioSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        MelnerioSeekBar.logger.debug("Animation begun");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MelnerioSeekBar.logger.debug("Animation ended");
        MelnerioSeekBar seekBar = this.seekBar;
        // The dot is stored before the callback, so the listener receives the same value that
        // lastPosition holds.
        seekBar.lastPosition = MelnerioSeekBar.getDotNumberOf(seekBar);

        // The position listener must be a MainActivity or this cast throws ClassCastException.
        if (seekBar.positionListener != null)
            ((MainActivity) seekBar.positionListener)
                    .onLayerSelected(seekBar.lastPosition);
        seekBar.updateLabel();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
