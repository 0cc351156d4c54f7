/*
 * Holds final references to the account screen's label and value text views, its two action views
 * and the password row layout, each assigned once in the constructor from views a subclass
 * resolves. Most are RobotoTextView; editDetailsButton is a plain TextView and userPasswordLayout
 * a LinearLayout, so those two need matching widget types in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoTextView;

public abstract class MyAccountBindingBase extends ViewDataBinding
{

  public final RobotoTextView creditCardLabel;

  public final RobotoTextView creditCardText;

  public final RobotoTextView deleteAccountButton;

  public final TextView editDetailsButton;

  public final RobotoTextView emailLabel;

  public final RobotoTextView emailText;

  public final RobotoTextView firstNameLabel;

  public final RobotoTextView firstNameText;

  /**
   * Only the password value view is kept; MyAccountBinding resolves the password label but does
   * not store it.
   */
  public final RobotoTextView passwordText;

  public final RobotoTextView phoneNumberLabel;

  public final RobotoTextView phoneNumberText;

  public final RobotoTextView postalCodeLabel;

  public final RobotoTextView postalCodeText;

  public final LinearLayout userPasswordLayout;

  public final RobotoTextView vehicleLabel;

  public final RobotoTextView vehicleText;

  /**
   * Sixteen views follow obj and view, and each is stored in the field of the same name. Many of
   * them share RobotoTextView, so arguments swapped out of order still compile.
   */
  public MyAccountBindingBase(Object obj, View view, RobotoTextView creditCardLabel, RobotoTextView creditCardText, RobotoTextView deleteAccountButton, TextView editDetailsButton, RobotoTextView emailLabel, RobotoTextView emailText, RobotoTextView firstNameLabel, RobotoTextView firstNameText, RobotoTextView passwordText, RobotoTextView phoneNumberLabel, RobotoTextView phoneNumberText, RobotoTextView postalCodeLabel, RobotoTextView postalCodeText, LinearLayout userPasswordLayout, RobotoTextView vehicleLabel, RobotoTextView vehicleText) {
    // Passes 0 observed fields, so the base class creates no change listeners for this binding.
    super(obj, view, 0);
    this.creditCardLabel = creditCardLabel;
    this.creditCardText = creditCardText;
    this.deleteAccountButton = deleteAccountButton;
    this.editDetailsButton = editDetailsButton;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.firstNameLabel = firstNameLabel;
    this.firstNameText = firstNameText;
    this.passwordText = passwordText;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumberText = phoneNumberText;
    this.postalCodeLabel = postalCodeLabel;
    this.postalCodeText = postalCodeText;
    this.userPasswordLayout = userPasswordLayout;
    this.vehicleLabel = vehicleLabel;
    this.vehicleText = vehicleText;
  }
}
