/*
 * Finishes an upload row's success animation: when it starts, the title switches to the
 * uploaded-successfully text and the progress bar is hidden; when it ends, the whole container is
 * set to GONE.
 */
package com.melnerio.consumer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class UploadSuccessAnimatorListener extends AnimatorListenerAdapter {

    public final WaitingUploadsActivity activity;
    public final View container;
    public final ProgressBar progressBar;
    public final TextView titleView;


    public UploadSuccessAnimatorListener(WaitingUploadsActivity activity, RobotoTextView titleView, ProgressBar progressBar, View container) {
        this.activity = activity;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // GONE at the end collapses the row's space once the animation is over.
        container.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        String title = activity.getString(R.string.uploaded_successfully);
        titleView.setText(title);
        // INVISIBLE, not GONE, so the bar keeps its space and the layout does not shift during the
        // animation.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
