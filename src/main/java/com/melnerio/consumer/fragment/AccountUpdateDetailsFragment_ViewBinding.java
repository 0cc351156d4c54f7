/*
 * Wires the fragment's annotated fields and click handlers to views in an inflated layout, and can
 * undo that wiring. The constructor looks up each view by id in source, casts it to the field's
 * type and assigns it on target. Five of the views also get a DebouncedClickListener whose doClick
 * forwards to the matching fragment method, and those five views are kept in fields. unbind clears
 * the target reference, nulls every bound fragment field and detaches the five listeners. A second
 * call to unbind throws IllegalStateException.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.R;

import binding.ButterKnifeUtils;
import binding.DebouncedClickListener;

public class AccountUpdateDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the fragment's fields. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public AccountUpdateDetailsFragment target;

  /**
   * This and the next four fields keep the views that have click listeners, so unbind can still
   * remove those listeners after the fragment fields are nulled.
   */
  public View creditCardTextView;

  public View cancelBtnView;

  public View submitBtnView;

  public View firstNameLabelView;

  public View creditCardLabelView;

  @UiThread
  public AccountUpdateDetailsFragment_ViewBinding(final AccountUpdateDetailsFragment target,
      View source) {
    this.target = target;

    // This variable is reused for each lookup. The description string names the field, and the
    // handler when there is one, that depends on that id.
    View view;
    view = ButterKnifeUtils.findRequiredView(source, R.id.first_name_text, "field 'firstNameEditTxt'");
    target.firstNameEditTxt = ButterKnifeUtils.castView(view, R.id.first_name_text, "field 'firstNameEditTxt'", EditText.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.last_name_text, "field 'lastNameEditTxt'");
    target.lastNameEditTxt = ButterKnifeUtils.castView(view, R.id.last_name_text, "field 'lastNameEditTxt'", EditText.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.email_text, "field 'emailEditText'");
    target.emailEditText = ButterKnifeUtils.castView(view, R.id.email_text, "field 'emailEditText'", EditText.class);
    // The card number view is assigned as a field and also gets a click handler. The view at
    // credit_card_label is routed to the same onCreditCardClicked.
    view = ButterKnifeUtils.findRequiredView(source, R.id.credit_card_text, "field 'creditCardEditText' and method 'onCreditCardClicked'");
    target.creditCardEditText = ButterKnifeUtils.castView(view, R.id.credit_card_text, "field 'creditCardEditText'", TextView.class);
    creditCardTextView = view;
    // Clicks reach the fragment through doClick, which passes along the view that was clicked.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardClicked(p0);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.phone_number_text, "field 'phoneNumEditText'");
    target.phoneNumEditText = ButterKnifeUtils.castView(view, R.id.phone_number_text, "field 'phoneNumEditText'", EditText.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.postal_code_text, "field 'postalCodeEditText'");
    target.postalCodeEditText = ButterKnifeUtils.castView(view, R.id.postal_code_text, "field 'postalCodeEditText'", EditText.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.vehicle_text, "field 'vehicleEditText'");
    target.vehicleEditText = ButterKnifeUtils.castView(view, R.id.vehicle_text, "field 'vehicleEditText'", EditText.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelClicked'");
    target.cancelBtn = ButterKnifeUtils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitClicked'");
    target.submitBtn = ButterKnifeUtils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
    // Of the labels, only this one and credit_card_label get click handlers. The other labels are
    // assigned as fields only.
    view = ButterKnifeUtils.findRequiredView(source, R.id.first_name_label, "field 'firstNameLabel' and method 'onNameClicked'");
    target.firstNameLabel = ButterKnifeUtils.castView(view, R.id.first_name_label, "field 'firstNameLabel'", TextInputLayout.class);
    firstNameLabelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked(p0);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.last_name_label, "field 'lastNameLabel'");
    target.lastNameLabel = ButterKnifeUtils.castView(view, R.id.last_name_label, "field 'lastNameLabel'", TextInputLayout.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.email_label, "field 'emailLabel'");
    target.emailLabel = ButterKnifeUtils.castView(view, R.id.email_label, "field 'emailLabel'", TextInputLayout.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.credit_card_label, "field 'creditCardLabel' and method 'onCreditCardClicked'");
    target.creditCardLabel = ButterKnifeUtils.castView(view, R.id.credit_card_label, "field 'creditCardLabel'", TextView.class);
    creditCardLabelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardClicked(p0);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'");
    target.phoneNumberLabel = ButterKnifeUtils.castView(view, R.id.phone_number_label, "field 'phoneNumberLabel'", TextInputLayout.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.postal_code_label, "field 'postalCodeLabel'");
    target.postalCodeLabel = ButterKnifeUtils.castView(view, R.id.postal_code_label, "field 'postalCodeLabel'", TextInputLayout.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.vehicle_label, "field 'vehicleLabel'");
    target.vehicleLabel = ButterKnifeUtils.castView(view, R.id.vehicle_label, "field 'vehicleLabel'", TextInputLayout.class);
  }

  @Override
  public void unbind()  {
    AccountUpdateDetailsFragment  target = this.target;
    // target is null only after an earlier unbind, so this catches a repeated call.
    if (target  == null)  throw  new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails the check above.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment keeps no view references after
    // unbinding.
    target.firstNameEditTxt =  null;
    target.lastNameEditTxt =  null;
    target.emailEditText =  null;
    target.creditCardEditText =  null;
    target.phoneNumEditText =  null;
    target.postalCodeEditText =  null;
    target.vehicleEditText =  null;
    target.cancelBtn =  null;
    target.submitBtn =  null;
    target.firstNameLabel =  null;
    target.lastNameLabel =  null;
    target.emailLabel =  null;
    target.creditCardLabel =  null;
    target.phoneNumberLabel =  null;
    target.postalCodeLabel =  null;
    target.vehicleLabel =  null;

    // Removing each listener drops the anonymous class that captured target. Then the stored view
    // itself is released.
    creditCardTextView.setOnClickListener(null);
    creditCardTextView  = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView  = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView  = null;
    firstNameLabelView.setOnClickListener(null);
    firstNameLabelView  = null;
    creditCardLabelView.setOnClickListener(null);
    creditCardLabelView  = null;
  }
}
