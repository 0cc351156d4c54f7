/*
 * Wires a ReservationSupportFragment to its inflated layout. The constructor fills the fragment's
 * layout, input and submit-button fields from the source view, attaches a TextChangeListener to
 * the reservation input and attaches a SubmitClickListener to the submit view. It keeps both views
 * and the watcher so unbind can detach exactly what was attached. unbind clears the fragment's
 * fields and these listeners, and it works once per instance.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.R;
import q2.c_2;

public class ReservationSupportFragment_ViewBinding implements Unbinder {
  public ReservationSupportFragment target;

  public View inputResNumberView;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener in unbind removes
   * only the object that was added.
   */
  public TextChangeListener inputResNumberTextWatcher;

  public View submitView;

  public ReservationSupportFragment_ViewBinding(final ReservationSupportFragment target,
      View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.input_reservation_layout, "field 'inputResNumberLayout'");
    target.inputResNumberLayout = c_2.a(view, R.id.input_reservation_layout, "field 'inputResNumberLayout'", TextInputLayout.class);
    view = c_2.b(source, R.id.input_reservation, "field 'inputResNumber' and method 'onChanged'");
    target.inputResNumber = c_2.a(view, R.id.input_reservation, "field 'inputResNumber'", AppCompatEditText.class);
    inputResNumberView = view;
    inputResNumberTextWatcher = new TextChangeListener(target);
    ((TextView) view).addTextChangedListener(inputResNumberTextWatcher);
    view = c_2.b(source, R.id.reservation_support_submit, "field 'supportResNumberSubmit' and method 'onSubmit'");
    target.supportResNumberSubmit = c_2.a(view, R.id.reservation_support_submit, "field 'supportResNumberSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(target));
  }

  @Override
  public void unbind() {
    ReservationSupportFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind call fail the check above and
    // throw, instead of touching views that are already null.
    this.target = null;

    target.inputResNumberLayout = null;
    target.inputResNumber = null;
    target.supportResNumberSubmit = null;

    ((TextView) inputResNumberView).removeTextChangedListener(inputResNumberTextWatcher);
    inputResNumberTextWatcher = null;
    inputResNumberView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
