/*
 * Holds final references to one reservation item's text and icon views, plus one mutable holder
 * field. The constructor stores the six views; fragment is not set here and stays null until
 * something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.fragment.ReservationPointsHolder;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class ReservationItemBindingBase extends ViewDataBinding
{

  /**
   * It is neither final nor a constructor argument, so it is the only field here that can change
   * after construction.
   */
  public ReservationPointsHolder fragment;

  public final RobotoTextView headerText;

  public final ImageView iconView;

  public final RobotoTextView priceText;

  public final TextView statusLabel;

  public final TextView subtitleText;

  public final RobotoTextView dateText;

  public ReservationItemBindingBase(Object obj, View view, RobotoTextView headerText, TextView subtitleText, ImageView iconView, RobotoTextView priceText, RobotoTextView dateText, TextView statusLabel) {
    super(obj, view, 0);
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusLabel = statusLabel;
  }
}
