/*
 * Fills a time-sheet row holder's four text views from the row's view by id, and unbind clears
 * them; each lookup fails at once if its id is missing or the view has the wrong type.
 */
package com.melnerio.consumer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public class ShortTimeSheetAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  public ShortTimeSheetAdapter.ViewItemHolder target;

  public ShortTimeSheetAdapter$ViewItemHolder_ViewBinding(ShortTimeSheetAdapter.ViewItemHolder target,
      View source) {
    this.target = target;

    // castView checks the found view against TextView and throws with the field description if it
    // is some other type.
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    target.clockIn = Utils.castView(Utils.findRequiredView(source, R.id.clock_in, "field 'clockIn'"), R.id.clock_in, "field 'clockIn'", TextView.class);
    target.clockOut = Utils.castView(Utils.findRequiredView(source, R.id.clock_out, "field 'clockOut'"), R.id.clock_out, "field 'clockOut'", TextView.class);
    target.workHours = Utils.castView(Utils.findRequiredView(source, R.id.clock_works_hour, "field 'workHours'"), R.id.clock_works_hour, "field 'workHours'", TextView.class);
  }

  @Override
  public final void unbind() {
    ShortTimeSheetAdapter.ViewItemHolder target = this.target;
    // The field is nulled before the views, so calling unbind twice hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.clockIn = null;
    target.clockOut = null;
    target.workHours = null;
  }
}
