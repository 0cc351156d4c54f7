package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

import com.melnerio.consumer.ui.RobotoButton;

/**
 * Base for layouts whose only bound view is one button.
 */
public abstract class SingleButtonBindingBase extends g_2
{

  public final RobotoButton actionButton;

  public SingleButtonBindingBase(Object obj, View view, RobotoButton actionButton) {
    super(view, 0, obj);
    this.actionButton = actionButton;
  }
}
