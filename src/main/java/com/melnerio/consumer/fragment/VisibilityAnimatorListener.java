/*
 * Finishes a chooser show or hide animation by setting the chooser layout to visible (mode 0) or
 * gone (any other mode) when the animation ends. The isAdded check skips the change once the
 * fragment is no longer attached, since the animation can outlive it.
 */
package com.melnerio.consumer.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int visibilityMode;
    public final AppChooserProvider provider;

    public VisibilityAnimatorListener(AppChooserProvider provider, int visibilityMode) {
        this.visibilityMode = visibilityMode;
        this.provider = provider;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AppChooserProvider chooser = this.provider;
        switch (visibilityMode) {
            case 0:
                super.onAnimationEnd(animation);

                if (chooser.isAdded()) {
                    chooser.chooserLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onAnimationEnd(animation);

                if (chooser.isAdded()) {
                    chooser.chooserLayout.setVisibility(View.GONE);
                }
        }
    }
}
