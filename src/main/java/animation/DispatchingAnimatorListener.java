package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melnerio.consumer.activity.MainLocationListener;
import com.melnerio.consumer.ui.RelativeCollapseView;

/**
 * App class (R8-merged animator listener): kind 1 ends the slide-out of a RelativeCollapseView,
 * hiding the panel and fading the layer button back in that its show faded out.
 */
public final class DispatchingAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final Object callback;

    public DispatchingAnimatorListener(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            // Any other kind does nothing when the animation ends.
            case 1:
                ((RelativeCollapseView) target).setVisibility(View.GONE);
                // With no callback, the panel is only hidden.
                if (callback != null) {
                    View layerButton = ((MainLocationListener) callback).activity.layerButton;
                    layerButton.setVisibility(View.VISIBLE);
                    // The button is made visible before fading in. Clearing the listener stops one
                    // left over from the fade-out from firing again.
                    layerButton.animate().setDuration(200L).alpha(1.0F).setListener(null);
                }
                break;
        }
    }
}
