/*
 * Animates the height of a CollapseLinearView's content frame by frame. Mode 0 grows the height
 * from 0 towards startHeight and switches to wrap content on the last frame. Any other mode
 * shrinks it from startHeight towards 0 and hides the content on the last frame. Each step writes
 * the content's layout height and asks for a new layout.
 */
package com.melnerio.consumer.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An {@link android.view.animation.Animation} to expand or collapse the LinearLayout
 */
public final class CollapseAnimation extends Animation {
    public final int mode;
    public final CollapseLinearView collapseView;
    public final int startHeight;

    public CollapseAnimation(CollapseLinearView collapseView, int startHeight, int mode) {
        this.mode = mode;
        this.collapseView = collapseView;
        this.startHeight = startHeight;
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        switch (this.mode) {
            case 0:
                // Grow the content height with the animation progress, then let it wrap its content
                float deltaHeight = interpolatedTime * this.startHeight;
                this.collapseView.content.getLayoutParams().height = (interpolatedTime == 1.0f) ?
                        ViewGroup.LayoutParams.WRAP_CONTENT : (int) deltaHeight;
                this.collapseView.content.requestLayout();
                return;
            default:
                // On the last frame the content is set GONE instead of height 0, so its layout
                // height keeps the value from the previous frame.
                if (interpolatedTime == 1.0f)
                    this.collapseView.content.setVisibility(View.GONE);
                else {
                    // E.g. startHeight 200 at 0.25 gives 200 - 50 = 150 px; the product is
                    // truncated to int before the subtraction.
                    int height = this.startHeight - (int)(this.startHeight * interpolatedTime);
                    this.collapseView.content.getLayoutParams().height = height;
                    this.collapseView.content.requestLayout();
                }
        }
    }
}
