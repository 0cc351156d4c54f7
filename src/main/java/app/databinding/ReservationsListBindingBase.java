package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.g_2;

import com.melnerio.consumer.ui.ShadowTextView;

/**
 * Holds the reservation list, its status text and refresh controls.
 */
public abstract class ReservationsListBindingBase extends g_2
{

  public final ProgressBar progressBar;

  public final Button refreshButton;

  public final ListView reservationsList;

  public final ShadowTextView statusText;

  /**
   * Views are assigned in argument order.
   */
  public ReservationsListBindingBase(Object obj, View view, ProgressBar progressBar, Button refreshButton, ListView reservationsList, ShadowTextView statusText) {
    super(view, 0, obj);
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.reservationsList = reservationsList;
    this.statusText = statusText;
  }
}
