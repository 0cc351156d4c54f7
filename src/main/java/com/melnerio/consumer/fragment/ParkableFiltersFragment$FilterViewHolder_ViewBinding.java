/*
 * Binds one inflated filter row to its FilterViewHolder. It fills the holder's icon, title and
 * checkBox fields and routes the checkbox's checked changes through a CheckedChangeListener to
 * onFilterClick. ButterKnife.bind on a holder creates it, and unbind reverses it.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melnerio.consumer.R;

import butterknife.internal.Utils;

public class ParkableFiltersFragment$FilterViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  public ParkableFiltersFragment.FilterViewHolder holder;

  public View checkBoxView;

  public ParkableFiltersFragment$FilterViewHolder_ViewBinding(final ParkableFiltersFragment.FilterViewHolder holder,
      View source) {
    this.holder = holder;

    View view;
    holder.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    holder.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    // The checkbox view is kept separately because unbind has to detach its listener after
    // holder.checkBox has been nulled.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onFilterClick'");
    holder.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CheckedChangeListener(holder));
  }

  @Override
  public void unbind() {
    ParkableFiltersFragment.FilterViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder fields, so the bindings can be released only once.
    this.holder = null;

    holder.icon = null;
    holder.title = null;
    holder.checkBox = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    // Removing the listener drops the reference from the checkbox back to the holder.
    checkBoxView = null;
  }
}
