/*
 * A pre-draw listener in which kind, fixed at construction, chooses what the target is and what
 * runs before each frame. Kind 0 calls t(0) on a CoordinatorLayout, and kind 1 ends a pending view
 * transition on an OverlayView. Any other kind checks a RotationController for a change in
 * rotation. The target must be of the type its kind expects, or the cast throws. Every branch
 * returns true, so drawing always goes ahead.
 */
package ui.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import overlay.OverlayView;

import viewrotation.RotationController;

import views.ViewAnimations;
import views.ViewRegistry;

public final class ViewCallback implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public ViewCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ((CoordinatorLayout) this.target).t(0);
                return true;
            case 1:
                OverlayView overlayView = (OverlayView) this.target;
                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                ViewAnimations.invalidateOnAnimation(overlayView);
                // The transition is ended only when both the start parent and the start view are
                // set. Clearing both afterwards makes later frames skip this step.
                ViewGroup viewGroup = overlayView.startParent;
                if (viewGroup != null) {
                    View view = overlayView.startView;
                    if (view != null) {
                        viewGroup.endViewTransition(view);
                        ViewAnimations.invalidateOnAnimation(overlayView.startParent);
                        overlayView.startParent = null;
                        overlayView.startView = null;
                    }
                }
                return true;
            default:
                RotationController controller = (RotationController) this.target;
                float rotation = controller.view.getRotation();
                float lastRotation = controller.rotation;
                // onRotationChanged runs only when the view's rotation differs from the stored
                // value, and the stored value is updated before the call.
                if (lastRotation == rotation) {
                    return true;
                }
                controller.rotation = rotation;
                controller.onRotationChanged();
                return true;
        }
    }
}
