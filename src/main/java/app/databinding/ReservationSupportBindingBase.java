/*
 * Holds the input field, its wrapping text input layout and the submit button for a reservation
 * support form, stored once in the constructor and final afterward; the 0 passed up means no
 * observed variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.ui.RobotoButton;

public abstract class ReservationSupportBindingBase extends ViewDataBinding {
    public final AppCompatEditText inputField;
    public final TextInputLayout inputLayout;
    public final RobotoButton submitButton;
    public ReservationSupportBindingBase(Object bindingComponent, View root, AppCompatEditText inputField, TextInputLayout inputLayout, RobotoButton submitButton) {
        super(bindingComponent, root, 0);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
    }

}
