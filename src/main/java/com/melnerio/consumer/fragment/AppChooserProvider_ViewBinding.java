/*
 * Binds the app chooser's layout and grid by resource id and routes focus changes on the chooser
 * layout to the provider's onFocusChange. unbind nulls both fields and detaches that listener.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public class AppChooserProvider_ViewBinding implements Unbinder {
  public AppChooserProvider target;

  /**
   * Kept so unbind can remove the focus listener from the chooser layout after the provider's
   * field is cleared.
   */
  public View intentChooser;

  public AppChooserProvider_ViewBinding(AppChooserProvider target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.intent_chooser, "field 'intentChooserView' and method 'onFocusChange'");
    target.chooserLayout = Utils.castView(view, R.id.intent_chooser, "field 'intentChooserView'", RelativeLayout.class);
    intentChooser = view;
    view.setOnFocusChangeListener(new IntentChooserFocusListener(target));
    // The grid is only stored, with no listener, so unbind just nulls it.
    target.chooserGrid = Utils.castView(
        Utils.findRequiredView(source, R.id.intent_chooser_items, "field 'appsGridView'"), R.id.intent_chooser_items, "field 'appsGridView'", GridView.class);
  }

  @Override
  public final void unbind() {
    AppChooserProvider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooserLayout = null;
    target.chooserGrid = null;

    intentChooser.setOnFocusChangeListener(null);
    intentChooser = null;
  }
}
