/*
 * Wires the password change fragment to its inflated layout: the constructor looks up each
 * required view by resource id, checks its type, stores it in the fragment, and attaches focus and
 * click listeners that call back into the fragment. unbind reverses this once, nulling the
 * fragment's view fields and detaching every listener it attached. The binding keeps its own
 * references to the five views that received listeners, so unbind can still reach them after the
 * fragment's fields are gone.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.R;

public class AccountUpdatePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind fail.
   */
  public AccountUpdatePasswordFragment target;

  /**
   * This and the next four fields hold the views that received listeners, only so unbind can
   * detach them.
   */
  public View cancelButton;

  public View oldPasswordView;

  public View submitButton;

  public View newPasswordView;

  public View newPasswordConfirmationView;

  public AccountUpdatePasswordFragment_ViewBinding(AccountUpdatePasswordFragment target,
      View source) {
    this.target = target;

    // One variable is reused for each view that both fills a field and gets a listener, so it
    // holds the view just looked up.
    View view;
    target.inputLayoutOldPassword = Utils.castView(
        Utils.findRequiredView(source, R.id.input_layout_old_password, "field 'inputLayoutOldPassword'"), R.id.input_layout_old_password, "field 'inputLayoutOldPassword'", TextInputLayout.class);
    target.inputLayoutNewPassword = Utils.castView(
        Utils.findRequiredView(source, R.id.input_layout_new_password, "field 'inputLayoutNewPassword'"), R.id.input_layout_new_password, "field 'inputLayoutNewPassword'", TextInputLayout.class);
    target.inputLayoutNewPasswordConfirmation = Utils.castView(
        Utils.findRequiredView(source, R.id.input_layout_new_password_confirmation, "field 'inputLayoutNewPasswordConfirmation'"), R.id.input_layout_new_password_confirmation, "field 'inputLayoutNewPasswordConfirmation'", TextInputLayout.class);
    // All three password inputs get listeners that forward to the fragment's single onFocusChange,
    // which receives the view as its argument to tell the inputs apart.
    view = Utils.findRequiredView(source, R.id.old_password, "field 'oldPasswordEdt' and method 'onFocusChange'");
    target.oldPasswordEdt = Utils.castView(view, R.id.old_password, "field 'oldPasswordEdt'", AppCompatEditText.class);
    oldPasswordView = view;
    view.setOnFocusChangeListener(new OldPasswordFocusListener(target));
    view = Utils.findRequiredView(source, R.id.new_password, "field 'newPasswordEdt' and method 'onFocusChange'");
    target.newPasswordEdt = Utils.castView(view, R.id.new_password, "field 'newPasswordEdt'", AppCompatEditText.class);
    newPasswordView = view;
    view.setOnFocusChangeListener(new NewPasswordFocusListener(target));
    view = Utils.findRequiredView(source, R.id.new_password_confirmation, "field 'newPasswordConfirmation' and method 'onFocusChange'");
    target.newPasswordConfirmation = Utils.castView(view, R.id.new_password_confirmation, "field 'newPasswordConfirmation'", AppCompatEditText.class);
    newPasswordConfirmationView = view;
    view.setOnFocusChangeListener(new NewPasswordConfirmationFocusListener(target));
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClicked'");
    cancelButton = view;
    view.setOnClickListener(new CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClicked'");
    submitButton = view;
    view.setOnClickListener(new SubmitClickListener(target));
  }

  @Override
  public final void unbind() {
    AccountUpdatePasswordFragment target = this.target;
    // The target is read and cleared before anything else, so a second call throws instead of
    // dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayoutOldPassword = null;
    target.inputLayoutNewPassword = null;
    target.inputLayoutNewPasswordConfirmation = null;
    target.oldPasswordEdt = null;
    target.newPasswordEdt = null;
    target.newPasswordConfirmation = null;

    oldPasswordView.setOnFocusChangeListener(null);
    oldPasswordView = null;
    newPasswordView.setOnFocusChangeListener(null);
    newPasswordView = null;
    newPasswordConfirmationView.setOnFocusChangeListener(null);
    newPasswordConfirmationView = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
