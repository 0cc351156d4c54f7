/*
 * Holds the views of a user details form: title and subtitle labels, email, first and last name,
 * address, city and zip fields, the phone input layout, and save and cancel buttons. The
 * constructor stores each argument in the matching final field and passes 0 to the library, so
 * nothing is observed; mapping views to these parameters is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class UserDetailsFormBindingBase extends ViewDataBinding {
    public final RobotoButton saveButton;
    public final RobotoTextView titleLabel;
    public final RobotoTextView subtitleLabel;
    public final AppCompatEditText emailField;
    public final TextInputLayout phoneLayout;
    public final AppCompatEditText firstNameField;
    public final AppCompatEditText lastNameField;
    public final AppCompatEditText addressField;
    public final AppCompatEditText cityField;
    public final RobotoButton cancelButton;
    public final AppCompatEditText zipField;
    /**
     * Eleven views follow the root in this parameter order; several share the field class, so a
     * subclass that swaps two text fields gets no error, only wrong fields.
     */
    public UserDetailsFormBindingBase(Object bindingComponent, View root, RobotoButton saveButton, RobotoTextView titleLabel, RobotoTextView subtitleLabel, AppCompatEditText emailField, TextInputLayout phoneLayout, AppCompatEditText firstNameField, AppCompatEditText lastNameField, AppCompatEditText addressField, AppCompatEditText cityField, RobotoButton cancelButton, AppCompatEditText zipField) {
        super(bindingComponent, root, 0);
        this.saveButton = saveButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.emailField = emailField;
        this.phoneLayout = phoneLayout;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.cancelButton = cancelButton;
        this.zipField = zipField;
    }

}
