/*
 * Binds the price and distance option views of a SortOptionsDialogFragment, storing each in the
 * fragment's fields. Clicks on both views go through SortPriceClickListener and
 * SortDistanceClickListener, and each of these calls onSortClick. The views are kept here so
 * unbind can remove their click listeners after the fragment's fields are cleared.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;
import q2.c_2;

public class SortOptionsDialogFragment_ViewBinding implements Unbinder {
  public SortOptionsDialogFragment target;

  public View sortByPriceView;

  public View sortByDistanceView;

  public SortOptionsDialogFragment_ViewBinding(final SortOptionsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.sort_by_price, "field 'sortByPrice' and method 'onSortClick'");
    target.sortByPrice = c_2.a(view, R.id.sort_by_price, "field 'sortByPrice'", RobotoTextView.class);
    sortByPriceView = view;
    view.setOnClickListener(new SortPriceClickListener(target));
    view = c_2.b(source, R.id.sort_by_distance, "field 'sortByDistance' and method 'onSortClick'");
    target.sortByDistance = c_2.a(view, R.id.sort_by_distance, "field 'sortByDistance'", RobotoTextView.class);
    sortByDistanceView = view;
    view.setOnClickListener(new SortDistanceClickListener(target));
  }

  @Override
  public void unbind() {
    SortOptionsDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a repeated unbind fails the check above with
    // IllegalStateException.
    this.target = null;

    target.sortByPrice = null;
    target.sortByDistance = null;

    sortByPriceView.setOnClickListener(null);
    sortByPriceView = null;

    sortByDistanceView.setOnClickListener(null);
    sortByDistanceView = null;
  }
}
