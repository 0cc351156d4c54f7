/*
 * Abstract binding that holds fourteen views of an account form as public final fields: first
 * name, last name and phone inputs each with a wrapping TextInputLayout, labels, a save button, a
 * note field, a rating control with its container and label, and a lower layout. A concrete
 * subclass finds the views and passes them to the constructor. The constructor stores each one
 * once, so callers can use the widgets directly without looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class AccountFormBinding extends ViewDataBinding {
    public final AppCompatEditText firstNameField;
    public final TextInputLayout firstNameLayout;
    public final AppCompatEditText lastNameField;
    public final TextInputLayout lastNameLayout;
    public final RobotoTextView phoneLabel;
    public final AppCompatEditText phoneField;
    public final TextInputLayout phoneLayout;
    public final RobotoTextView postalCodeLabel;
    public final RobotoButton saveButton;
    public final EditText noteField;
    public final RelativeLayout ratingContainer;
    public final RatingBar ratingBar;
    public final RobotoTextView ratingLabel;
    public final LinearLayout lowerLayout;

    public AccountFormBinding(Object bindingComponent, View root, AppCompatEditText firstNameField, TextInputLayout firstNameLayout, AppCompatEditText lastNameField, TextInputLayout lastNameLayout, RobotoTextView phoneLabel, AppCompatEditText phoneField, TextInputLayout phoneLayout, RobotoTextView postalCodeLabel, RobotoButton saveButton, EditText noteField, RelativeLayout ratingControlContainer, RatingBar ratingBar, RobotoTextView ratingControlLabel, LinearLayout lowerFormLayout) {
        // The 0 tells ViewDataBinding that this layout has no observable local fields, so it sets
        // up no listener slots for them.
        super(bindingComponent, root, 0);
        this.firstNameField = firstNameField;
        this.firstNameLayout = firstNameLayout;
        this.lastNameField = lastNameField;
        this.lastNameLayout = lastNameLayout;
        this.phoneLabel = phoneLabel;
        this.phoneField = phoneField;
        this.phoneLayout = phoneLayout;
        this.postalCodeLabel = postalCodeLabel;
        this.saveButton = saveButton;
        this.noteField = noteField;
        // From here to the end, the parameter names differ from the fields they fill, for example
        // ratingControlContainer fills ratingContainer. The position in the argument list decides
        // which view lands in which field, not the name.
        this.ratingContainer = ratingControlContainer;
        this.ratingBar = ratingBar;
        this.ratingLabel = ratingControlLabel;
        this.lowerLayout = lowerFormLayout;
    }
}
