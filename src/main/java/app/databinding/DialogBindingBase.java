/*
 * Holds six final references to a layout's title, message and footer texts and its cancel, confirm
 * and secondary buttons. A subclass sets each reference once through the constructor, and callers
 * then read the fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class DialogBindingBase extends ViewDataBinding {

    // Views
    public final RobotoTextView titleText;
    public final RobotoButton cancelButton;
    public final RobotoTextView messageText;
    public final RobotoButton confirmButton;
    public final RobotoButton secondaryButton;
    public final RobotoTextView footerText;

    public DialogBindingBase(Object dataBindingComponent, View root_, final RobotoTextView titleText, final RobotoButton cancelButton, final RobotoTextView messageText, final RobotoButton confirmButton, final RobotoButton secondaryButton, final RobotoTextView footerText) {
        // The trailing 0 tells ViewDataBinding there are no observable local fields to track, so
        // this class carries only view references.
        super(dataBindingComponent, root_, 0);
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }
}
