/*
 * Abstract binding that exposes a single LinearLayout, reviewsWrapper, set once in the constructor
 * with no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ReviewsBinding extends ViewDataBinding {
    public final LinearLayout reviewsWrapper;

    public ReviewsBinding(Object bindingComponent, View root, LinearLayout reviewsWrapper) {
        super(bindingComponent, root, 0);
        this.reviewsWrapper = reviewsWrapper;
    }
}
