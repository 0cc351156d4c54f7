/*
 * Abstract binding that exposes an apply-changes button and a LinearLayout of pooled images. The
 * constructor stores both once, putting the applyChanges parameter into applyChangesButton.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;

public abstract class ImagesPoolBinding extends ViewDataBinding {
    public final RobotoButton applyChangesButton;
    public final LinearLayout imagesPool;

    public ImagesPoolBinding(Object bindingComponent, View root, RobotoButton applyChanges, LinearLayout imagesPool) {
        super(bindingComponent, root, 0);
        this.applyChangesButton = applyChanges;
        this.imagesPool = imagesPool;
    }
}
