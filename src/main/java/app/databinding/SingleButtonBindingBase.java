/*
 * Binding base that holds one final button reference set at construction; it registers no observed
 * fields and binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;

public abstract class SingleButtonBindingBase extends ViewDataBinding
{

  public final RobotoButton actionButton;

  public SingleButtonBindingBase(Object obj, View view, RobotoButton actionButton) {
    super(obj, view, 0);
    this.actionButton = actionButton;
  }
}
