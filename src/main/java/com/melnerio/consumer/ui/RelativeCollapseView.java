/*
 * Slides a RelativeLayout panel in and out vertically by the height of the navigation panel.
 * showWithAnimation makes the panel visible and moves it up from that height to zero while fading
 * out the activity's layer button. hideWithAnimation moves it back down and leaves what follows to
 * a DispatchingAnimatorListener built with the callback.
 */
package com.melnerio.consumer.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import animation.DispatchingAnimatorListener;
import com.melnerio.consumer.R;
import com.melnerio.consumer.VisibilityAnimatorListener;
import com.melnerio.consumer.activity.MainLocationListener;
import org.slf4j.LoggerFactory;

public class RelativeCollapseView extends RelativeLayout {

    public final float navigationPanelHeight;
    public LocationListener callback;


    public RelativeCollapseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LoggerFactory.getLogger(RelativeCollapseView.class);
        // Distance in pixels that the panel travels, read once from the navigation_panel_height
        // dimension.
        navigationPanelHeight = getResources().getDimension(R.dimen.navigation_panel_height);
    }

    public final void showWithAnimation() {
        if (this.getVisibility() == View.VISIBLE)
            return; // Already showing

        // The animation starts and the panel becomes visible in the same pass, so it first appears
        // at the lower offset and then rises to 0.
        ObjectAnimator.ofFloat(this, "TranslationY",
                navigationPanelHeight,
                0f).start();

        this.setVisibility(View.VISIBLE);
        if(callback!=null){
            // The callback must be a MainLocationListener, because the activity's layer button is
            // reached through it; the fade lasts 200 ms and then hands over to
            // VisibilityAnimatorListener.
            MainLocationListener listener = (MainLocationListener) callback;
            listener.activity.layerButton.animate().setDuration(200L).alpha(0.0F)
                    .setListener(new VisibilityAnimatorListener(listener, 1));
        }
    }

    public final void hideWithAnimation() {
        // Nothing happens when the panel is not visible, so a repeated hide starts no second
        // animation.
        if (this.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "TranslationY",
                0f,
                navigationPanelHeight
            );
            animator.addListener(new DispatchingAnimatorListener(1, this, callback));
            animator.start();
        }
    }

    public void setCallback(LocationListener callback) {
        this.callback = callback;
    }
}
