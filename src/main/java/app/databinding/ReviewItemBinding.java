/*
 * Abstract binding for one review entry, exposing author, date and description text views and a
 * RatingBar as public final fields. The three text views share a type, so the constructor can tell
 * them apart only by argument order.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class ReviewItemBinding extends ViewDataBinding {
    public final RobotoTextView authorView;
    public final RobotoTextView dateView;
    public final RobotoTextView descriptionView;
    public final RatingBar ratingBar;

    public ReviewItemBinding(Object bindingComponent, View root, RobotoTextView authorView, RobotoTextView dateView, RobotoTextView descriptionView, RatingBar ratingBar) {
        super(bindingComponent, root, 0);
        this.authorView = authorView;
        this.dateView = dateView;
        this.descriptionView = descriptionView;
        this.ratingBar = ratingBar;
    }
}
