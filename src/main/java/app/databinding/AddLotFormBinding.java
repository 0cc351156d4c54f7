/*
 * Abstract binding for a form with collapsible sections for address, description, errors and
 * photos. It also exposes yes/no checkboxes, a number picker for available spaces, and photo,
 * upload and voice buttons, all as public final fields. A subclass pulls the views from the
 * inflated layout and passes them in a fixed order. The constructor copies them into fields once,
 * and they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnerio.consumer.ui.CollapseLinearView;
import com.melnerio.consumer.ui.MelnerioNumberPicker;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class AddLotFormBinding extends ViewDataBinding {
    public final RobotoButton addPhotoButton;
    public final CollapseLinearView addressCollapse;
    public final MelnerioNumberPicker availableSpacesPicker;
    public final EditText descriptionField;
    public final CollapseLinearView descriptionCollapse;
    public final CollapseLinearView errorsCollapse;
    public final CheckBox yesCheckBox;
    public final CheckBox noCheckBox;
    public final LinearLayout parkingAvailableWrapper;
    public final CollapseLinearView photosCollapse;
    public final RobotoTextView spaceAddress;
    public final RobotoButton takePhotoButton;
    public final RobotoButton uploadButton;
    public final RobotoButton uploadViaWifiButton;
    public final RobotoButton viewAllImagesButton;
    public final FloatingActionButton voiceUpdateButton;

    /**
     * Several parameters share a type (CollapseLinearView, RobotoButton, CheckBox). Swapping two
     * of them would still compile but would wire the wrong widget to a field, so callers must keep
     * this exact order.
     */
    public AddLotFormBinding(Object bindingComponent, View root, RobotoButton addPhotoButton, CollapseLinearView addressCollapse, MelnerioNumberPicker availableSpacesPicker, EditText descriptionField, CollapseLinearView descriptionCollapse, CollapseLinearView errorsCollapse, LinearLayout mapWrapper, CheckBox yesCheckbox, CheckBox noCheckbox, LinearLayout parkingAvailableWrapper, CollapseLinearView photosCollapse, RobotoTextView spaceAddress, RobotoButton takePhotoButton, RobotoButton uploadButton, RobotoButton uploadViaWifiButton, RobotoButton viewAllImagesButton, FloatingActionButton voiceUpdateButton) {
        // A count of zero observable fields means ViewDataBinding tracks no local properties for
        // this layout.
        super(bindingComponent, root, 0);
        this.addPhotoButton = addPhotoButton;
        this.addressCollapse = addressCollapse;
        this.availableSpacesPicker = availableSpacesPicker;
        this.descriptionField = descriptionField;
        this.descriptionCollapse = descriptionCollapse;
        this.errorsCollapse = errorsCollapse;
        // Both checkboxes have the same type, so the yes-before-no order of the arguments is the
        // only thing that keeps the yes and no boxes apart.
        this.yesCheckBox = yesCheckbox;
        this.noCheckBox = noCheckbox;
        this.parkingAvailableWrapper = parkingAvailableWrapper;
        this.photosCollapse = photosCollapse;
        this.spaceAddress = spaceAddress;
        this.takePhotoButton = takePhotoButton;
        this.uploadButton = uploadButton;
        this.uploadViaWifiButton = uploadViaWifiButton;
        this.viewAllImagesButton = viewAllImagesButton;
        this.voiceUpdateButton = voiceUpdateButton;
    }
}
