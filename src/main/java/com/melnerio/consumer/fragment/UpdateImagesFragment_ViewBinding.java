/*
 * Binding for UpdateImagesFragment. It fills the imagesPool layout and applyBtn fields and routes
 * apply-button clicks through ApplyClickListener to onApplyClick. unbind reverses this: it throws
 * if already called, nulls the fragment's fields and removes the click listener.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.melnerio.consumer.R;
import q2.c_2;

public class UpdateImagesFragment_ViewBinding implements Unbinder {
  public UpdateImagesFragment target;

  /**
   * Kept so that unbind can clear the click listener on the same view.
   */
  public View applyView;

  public UpdateImagesFragment_ViewBinding(final UpdateImagesFragment target, View source) {
    this.target = target;

    View view;
    target.imagesPool = c_2.a(c_2.b(source, R.id.images_pool, "field 'imagesPool'"), R.id.images_pool, "field 'imagesPool'", LinearLayout.class);
    view = c_2.b(source, R.id.apply_changes, "field 'applyBtn' and method 'onApplyClick'");
    target.applyBtn = c_2.a(view, R.id.apply_changes, "field 'applyBtn'", Button.class);
    applyView = view;
    view.setOnClickListener(new ApplyClickListener(target));
  }

  @Override
  public final void unbind() {
    UpdateImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesPool = null;
    target.applyBtn = null;

    applyView.setOnClickListener(null);
    applyView = null;
  }
}
