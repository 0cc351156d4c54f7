package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the add-lot screen: the map screenshot, the picked images, the description and the
 * submit buttons.
 */
public abstract class AddLotScreenBinding extends ViewDataBinding {
    /** Submits the lot online. */
    public final Button submitButton;
    /** Saves the lot to upload later over Wi-Fi. */
    public final Button secondaryButton;
    public final EditText descriptionInput;
    public final ImageView mapScreenshot;
    public final Button galleryButton;
    public final LinearLayout imagesContainer;
    /** Shows who is signed in, or asks to sign in. */
    public final Button accountText;
    public final Button cameraButton;
    /** The tile that stands in the images row until the first image is added. */
    public final ImageView addImagePlaceholder;

    /**
     * The arguments arrive in the order the generated implementation passes them, and each is
     * stored unchanged.
     */
    public AddLotScreenBinding(Object bindingComponent, View root, Button submitButton, Button secondaryButton,
            EditText descriptionInput, ImageView mapScreenshot, Button galleryButton, LinearLayout imagesContainer,
            Button accountText, Button cameraButton, ImageView addImagePlaceholder) {
        // Zero observed local fields: this layout has no observable variables, unlike
        // LoginBinding.
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.secondaryButton = secondaryButton;
        this.descriptionInput = descriptionInput;
        this.mapScreenshot = mapScreenshot;
        this.galleryButton = galleryButton;
        this.imagesContainer = imagesContainer;
        this.accountText = accountText;
        this.cameraButton = cameraButton;
        this.addImagePlaceholder = addImagePlaceholder;
    }
}
