/*
 * Reacts to the end of a CollapseLinearView animation. In mode 0, if the view has a collapse
 * listener, that listener is treated as a FragmentViewBinding, and a tap-target prompt is shown
 * over the binding's view unless the static AppSettings flag records that it was already shown.
 * The prompt's context, colour and strings come from the binding's fragment. The start and repeat
 * callbacks do nothing.
 */
package com.melnerio.consumer.ui;

import android.view.animation.Animation;

import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.BaseUpdateFragment;
import com.melnerio.consumer.fragment.FragmentViewBinding;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * AnimationListener for collapsing and expanding the {@link CollapseLinearView}
 */
public final class CollapseAnimationListener implements Animation.AnimationListener {
    /**
     * Only mode 0 shows the hint prompt at the end of the animation.
     */
    public final int mode;
    public final CollapseLinearView collapseView;

    public CollapseAnimationListener(CollapseLinearView collapseView, int mode) {
        this.mode = mode;
        this.collapseView = collapseView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                CollapseListener listener = this.collapseView.collapseListener;
                if (listener != null) {
                    // This cast throws ClassCastException if the collapse listener is any other
                    // CollapseListener implementation.
                    FragmentViewBinding fvb = (FragmentViewBinding) listener;
                    // The tap-icon hint is shown only once
                    if (!com.google.gson.internal.AppSettings.updatePageErrorsClueShown) {
                        BaseUpdateFragment updateFragment = fvb.fragment;
                        // The prompt is built on the fragment's activity, targets the binding's
                        // view and uses a rectangular focal area.
                        MaterialTapTargetPrompt.Builder params = new MaterialTapTargetPrompt.Builder(updateFragment.activity);
                        params.setBackgroundColour(updateFragment.getResources().getColor(R.color.tooltip_color));
                        params.setTarget(fvb.view);
                        params.setPrimaryText(updateFragment.getString(R.string.update_tap_icon_title));
                        params.setSecondaryText(updateFragment.getString(R.string.update_tap_icon_to_change_status));
                        params.setPromptFocal(new RectanglePromptFocal());
                        params.show();
                        // The static flag is set after show(), so later animation ends skip the
                        // prompt.
                        com.google.gson.internal.AppSettings.updatePageErrorsClueShown = true;
                    }
                }
                break;
            default:
                listener = this.collapseView.collapseListener;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
