package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melnerio.consumer.fragment.UpdateImagesFragment;

/**
 * Ends the fade-out of a removed thumbnail row: the row leaves the pool, and its binding leaves
 * the list kept in the same order.
 */
public final class ImageRemovalListener extends AnimatorListenerAdapter {
    public final UpdateImagesFragment fragment;
    public final int index;

    public ImageRemovalListener(UpdateImagesFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view and the binding are removed at the same index, so the two lists stay aligned.
        fragment.binding.imagesPool.removeViewAt(index);
        fragment.chosenImages.remove(index);
    }
}
