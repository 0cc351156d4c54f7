/*
 * Binding base that holds no child views; it only forwards component and root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding
{

  public EmptyBindingBase(Object obj, View view) {
    super(obj, view, 0);
  }
}
