/*
 * Binds the filters fragment's title and list container from its inflated layout. Both views are
 * required, and unbind nulls the two fields again.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

import butterknife.internal.Utils;

public class ParkableFiltersFragment_ViewBinding implements Unbinder {
  public ParkableFiltersFragment target;

  public ParkableFiltersFragment_ViewBinding(ParkableFiltersFragment target, View source) {
    this.target = target;

    target.filtersListTitle = Utils.castView(Utils.findRequiredView(source, R.id.filters_title, "field 'filtersListTitle'"), R.id.filters_title, "field 'filtersListTitle'", RobotoTextView.class);
    target.listLayout = Utils.castView(Utils.findRequiredView(source, R.id.filters_list, "field 'listLayout'"), R.id.filters_list, "field 'listLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParkableFiltersFragment target = this.target;
    // The target is nulled before the fields, so a second unbind throws and the fields stay null.
    // listLayout must not be used after this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersListTitle = null;
    target.listLayout = null;
  }
}
