/*
 * Layout that animates its content view between full and collapsed height and swaps two arrow
 * images to show the state. collapse and expand do nothing until content is assigned. Each passes
 * CollapseAnimation the height to animate and attaches a CollapseAnimationListener that gets the
 * same direction flag, 1 for collapse and 0 for expand.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CollapseLinearView extends LinearLayout {
    // Fields ---------------------------------------------------------------------------------------------------------

    public boolean isExpanded = true;
    // Cleared by the update forms before their first collapse.
    public boolean animated = true;
    public ViewGroup wrapper;
    public ViewGroup content;

    public CollapseListener collapseListener;
    // Views
    public ImageView expandArrow;
    public ImageView collapseArrow;

    public CollapseLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewTreeObserver obs = getViewTreeObserver();
        // Registers a LayoutListener on the view tree observer so it is called on each global
        // layout pass.
        obs.addOnGlobalLayoutListener(new LayoutListener(this, context));
    }

    public static void updateArrows(CollapseLinearView view, boolean visible) {
        view.setArrowsVisible(visible);
    }

    /**
     * true shows expandArrow and hides collapseArrow, and false does the opposite; both arrow
     * fields must be set before this runs.
     */
    private void setArrowsVisible(boolean visible) {
        if (visible) {
            expandArrow.setVisibility(View.VISIBLE);
            collapseArrow.setVisibility(View.GONE);
        } else {
            expandArrow.setVisibility(View.GONE);
            collapseArrow.setVisibility(View.VISIBLE);
        }
    }

    public final void collapse() {
        if (content == null) return;
        // Starts from the current measured height; the duration below is that height in dp, so 300
        // px at density 2 gives 150 ms.
        int initialHeight = content.getMeasuredHeight();

        setArrowsVisible(false);

        Animation animation = new CollapseAnimation(this, initialHeight, 1);

        // 1dp/ms
        animation.setDuration((int)(initialHeight / content.getContext().getResources().
                getDisplayMetrics().density));

        animation.setAnimationListener(new CollapseAnimationListener(this, 1));
        content.startAnimation(animation);
    }

    public final void expand() {
        if (content == null) return;
        // Measures content at its parent's exact width with unlimited height to find its natural
        // full height. It then sets the height to 1 and makes the view visible, so the animation
        // grows it from almost nothing.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View)content.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        content.measure(widthSpec, heightSpec);

        int fullHeight = content.getMeasuredHeight();

        content.getLayoutParams().height = 1;
        content.setVisibility(View.VISIBLE);

        setArrowsVisible(true);

        Animation animation = new CollapseAnimation(this, fullHeight, 0);

        // 1dp/ms
        animation.setDuration((int) (fullHeight / content.getContext().getResources().getDisplayMetrics().density));

        animation.setAnimationListener(new CollapseAnimationListener(this, 0));
        content.startAnimation(animation);
    }

    public void setListener(CollapseListener collapseListener) {
        this.collapseListener = collapseListener;
    }

}
