/*
 * Binds the map-type toggle button of a SuggestUpdateMapFragment and routes its clicks through a
 * ToggleTypeClickListener to onToggleTypeClick. The button view is kept so unbind can clear its
 * click listener after the fragment's field is nulled. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnerio.consumer.R;
import q2.c_2;

public class SuggestUpdateMapFragment_ViewBinding implements Unbinder {
  public SuggestUpdateMapFragment target;

  public View mapTypeToggleView;

  public SuggestUpdateMapFragment_ViewBinding(final SuggestUpdateMapFragment target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.map_type_toggle, "field 'mapTypeToggle' and method 'onToggleTypeClick'");
    target.mapTypeToggle = c_2.a(view, R.id.map_type_toggle, "field 'mapTypeToggle'", FloatingActionButton.class);
    mapTypeToggleView = view;
    view.setOnClickListener(new ToggleTypeClickListener(target));
  }

  @Override
  public void unbind() {
    SuggestUpdateMapFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mapTypeToggle = null;

    mapTypeToggleView.setOnClickListener(null);
    mapTypeToggleView = null;
  }
}
