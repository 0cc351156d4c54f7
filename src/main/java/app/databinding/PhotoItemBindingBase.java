/*
 * Keeps final references to a photo item's id and status texts, its progress bar and its
 * thumbnail, assigned once by the subclass constructor. The 0 given to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class PhotoItemBindingBase extends ViewDataBinding {

    public final RobotoTextView photoId;
    public final ProgressBar progress;
    public final RobotoTextView status;
    public final ImageView thumb;

    public PhotoItemBindingBase(final Object propertyGetter, final View root, final RobotoTextView photoId, final ProgressBar progress,
        final RobotoTextView status, final ImageView thumb) {
        super(propertyGetter, root, 0);
        this.photoId = photoId;
        this.progress = progress;
        this.status = status;
        this.thumb = thumb;
    }

}
