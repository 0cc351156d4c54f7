/*
 * Binds the title and bucket-count TextViews of a TimeBucketView by resource id, failing if either
 * id is absent or not a TextView. unbind clears both fields. unbind works once, because a second
 * call finds target null and throws.
 */
package com.melnerio.consumer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public class TimeBucketView_ViewBinding implements Unbinder {
  public TimeBucketView target;

  public TimeBucketView_ViewBinding(TimeBucketView target, View source) {
    this.target = target;

    target.titleTxt = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleTxt'"), R.id.title, "field 'titleTxt'", TextView.class);
    target.bucketsNumTxt = Utils.castView(Utils.findRequiredView(source, R.id.buckets_number, "field 'bucketsNumTxt'"), R.id.buckets_number, "field 'bucketsNumTxt'", TextView.class);
  }

  @Override
  public final void unbind() {
    TimeBucketView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.bucketsNumTxt = null;
  }
}
