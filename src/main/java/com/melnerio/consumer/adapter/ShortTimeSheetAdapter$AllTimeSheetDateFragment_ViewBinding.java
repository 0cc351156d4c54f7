/*
 * Looks up the dialog's dismiss button and list by id, stores them in the fragment's fields and
 * wires the button to onDismiss; unbind reverses each step.
 */
package com.melnerio.consumer.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public class ShortTimeSheetAdapter$AllTimeSheetDateFragment_ViewBinding implements Unbinder {
  public ShortTimeSheetAdapter.AllTimeSheetDateFragment target;

  public View dismissView;

  public ShortTimeSheetAdapter$AllTimeSheetDateFragment_ViewBinding(final ShortTimeSheetAdapter.AllTimeSheetDateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming this description, so a
    // layout lacking either view fails at bind time.
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismiss' and method 'onDismiss'");
    target.dismiss = Utils.castView(view, R.id.dismiss, "field 'dismiss'", Button.class);
    dismissView = view;
    view.setOnClickListener(new DismissClickListener(target));
    target.timeSheetList = Utils.castView(Utils.findRequiredView(source, R.id.timesheet_date_list, "field 'timeSheetList'"), R.id.timesheet_date_list, "field 'timeSheetList'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    ShortTimeSheetAdapter.AllTimeSheetDateFragment target = this.target;
    // The local copy lets target be nulled first, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismiss = null;
    target.timeSheetList = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
