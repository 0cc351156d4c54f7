/*
 * Connects an account-details fragment to its layout: seven label and value text-view pairs and
 * two action views are looked up by id and stored in the fragment's fields, and clicks on the
 * edit-details view, the delete-account view and the password row are routed to the fragment
 * through three debouncing listeners. unbind reverses this, clearing the fields and detaching each
 * listener.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  public AccountDetailsFragment target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners; the password
   * row has no fragment field, so this is its only reference here.
   */
  public View editDetailsView;

  public View deleteAccountView;

  public View passwordLayoutView;

  public AccountDetailsFragment_ViewBinding(final AccountDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if its id is missing from source, and castView throws if the
    // view is not a TextView; the description string names the field in either error.
    target.nameLabel = Utils.castView(Utils.findRequiredView(source, R.id.first_name_label, "field 'nameLabel'"), R.id.first_name_label, "field 'nameLabel'", TextView.class);
    target.nameTxt = Utils.castView(Utils.findRequiredView(source, R.id.first_name_text, "field 'nameTxt'"), R.id.first_name_text, "field 'nameTxt'", TextView.class);
    target.emailLabel = Utils.castView(Utils.findRequiredView(source, R.id.email_label, "field 'emailLabel'"), R.id.email_label, "field 'emailLabel'", TextView.class);
    target.emailTxt = Utils.castView(Utils.findRequiredView(source, R.id.email_text, "field 'emailTxt'"), R.id.email_text, "field 'emailTxt'", TextView.class);
    target.passwordLabel = Utils.castView(Utils.findRequiredView(source, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
    target.passwordTxt = Utils.castView(Utils.findRequiredView(source, R.id.password_text, "field 'passwordTxt'"), R.id.password_text, "field 'passwordTxt'", TextView.class);
    target.creditCardLabel = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_label, "field 'creditCardLabel'"), R.id.credit_card_label, "field 'creditCardLabel'", TextView.class);
    target.creditCardTxt = Utils.castView(Utils.findRequiredView(source, R.id.credit_card_text, "field 'creditCardTxt'"), R.id.credit_card_text, "field 'creditCardTxt'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneNumTxt = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_text, "field 'phoneNumTxt'"), R.id.phone_number_text, "field 'phoneNumTxt'", TextView.class);
    target.postalCodeLabel = Utils.castView(Utils.findRequiredView(source, R.id.postal_code_label, "field 'postalCodeLabel'"), R.id.postal_code_label, "field 'postalCodeLabel'", TextView.class);
    target.postalCodeTxt = Utils.castView(Utils.findRequiredView(source, R.id.postal_code_text, "field 'postalCodeTxt'"), R.id.postal_code_text, "field 'postalCodeTxt'", TextView.class);
    target.vehicleLabel = Utils.castView(Utils.findRequiredView(source, R.id.vehicle_label, "field 'vehicleLabel'"), R.id.vehicle_label, "field 'vehicleLabel'", TextView.class);
    target.vehicleTxt = Utils.castView(Utils.findRequiredView(source, R.id.vehicle_text, "field 'vehicleTxt'"), R.id.vehicle_text, "field 'vehicleTxt'", TextView.class);
    // The same view serves as both field and click target, so it is found once, cast for the
    // field, then kept in editDetailsView for its listener.
    view = Utils.findRequiredView(source, R.id.edit_details_btn, "field 'editDetails' and method 'onDetailsEditClicked'");
    target.editDetails = Utils.castView(view, R.id.edit_details_btn, "field 'editDetails'", TextView.class);
    editDetailsView = view;
    view.setOnClickListener(new EditDetailsClickListener(target));
    view = Utils.findRequiredView(source, R.id.delete_account_btn, "field 'deleteAccount' and method 'onDeleteAccountClicked'");
    target.deleteAccount = Utils.castView(view, R.id.delete_account_btn, "field 'deleteAccount'", TextView.class);
    deleteAccountView = view;
    view.setOnClickListener(new DeleteAccountClickListener(target));
    // This row is only a click target: it is neither cast nor stored on the fragment, so any View
    // type is accepted.
    view = Utils.findRequiredView(source, R.id.user_password_layout, "method 'onChangePasswordClicked'");
    passwordLayoutView = view;
    view.setOnClickListener(new ChangePasswordClickListener(target));
  }

  @Override
  public final void unbind() {
    AccountDetailsFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the layout it was bound to.
    target.nameLabel = null;
    target.nameTxt = null;
    target.emailLabel = null;
    target.emailTxt = null;
    target.passwordLabel = null;
    target.passwordTxt = null;
    target.creditCardLabel = null;
    target.creditCardTxt = null;
    target.phoneNumberLabel = null;
    target.phoneNumTxt = null;
    target.postalCodeLabel = null;
    target.postalCodeTxt = null;
    target.vehicleLabel = null;
    target.vehicleTxt = null;
    target.editDetails = null;
    target.deleteAccount = null;

    // Removing each listener breaks the link from the views back to the fragment, which every
    // listener holds in its fragment field.
    editDetailsView.setOnClickListener(null);
    editDetailsView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    passwordLayoutView.setOnClickListener(null);
    passwordLayoutView = null;
  }
}
