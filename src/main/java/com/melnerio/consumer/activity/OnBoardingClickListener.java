/*
 * Forwards every click, with the clicked view, to the onboarding activity's
 * onBoardingClickListener method, which decides what happens.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class OnBoardingClickListener implements View.OnClickListener {
    public final int action;
    public final OnBoardingActivity activity;

    public OnBoardingClickListener(OnBoardingActivity onBoardingActivity, int action) {
        this.action = action;
        this.activity = onBoardingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBoardingClickListener(view);
    }
}
