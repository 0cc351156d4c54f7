package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

/**
 * Base for layouts that bind no views beyond the root.
 */
public abstract class EmptyBindingBase extends g_2
{

  public EmptyBindingBase(Object obj, View view) {
    super(view, 0, obj);
  }
}
