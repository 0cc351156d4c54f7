/*
 * Binds a FullTimeSheetAdapter.ViewItemHolder to its row layout: the constructor looks up four
 * TextViews in the source view and stores them in the holder's fields, and unbind clears those
 * fields and drops the held target.
 */
package com.melnerio.consumer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melnerio.consumer.R;

import binding.ButterKnifeUtils;

public class FullTimeSheetAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
   */
  public FullTimeSheetAdapter.ViewItemHolder target;

  public FullTimeSheetAdapter$ViewItemHolder_ViewBinding(
      FullTimeSheetAdapter.ViewItemHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by its id in source and then casts it to TextView, with the
    // quoted field name passed to both calls.
    target.date = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.clockIn = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.clock_in, "field 'clockIn'"), R.id.clock_in, "field 'clockIn'", TextView.class);
    target.clockOut = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.clock_out, "field 'clockOut'"), R.id.clock_out, "field 'clockOut'", TextView.class);
    target.workHours = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.clock_works_hour, "field 'workHours'"), R.id.clock_works_hour, "field 'workHours'", TextView.class);
  }

  @Override
  public final void unbind() {
    FullTimeSheetAdapter.ViewItemHolder target = this.target;
    // A second unbind call reaches this line and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.clockIn = null;
    target.clockOut = null;
    target.workHours = null;
  }
}
