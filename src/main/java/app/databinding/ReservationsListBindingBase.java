/*
 * Holds final references to a progress bar, refresh button, reservations list and status text, all
 * set once from the constructor's arguments; it binds no data and observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.ShadowTextView;

public abstract class ReservationsListBindingBase extends ViewDataBinding
{

  public final ProgressBar progressBar;

  public final Button refreshButton;

  public final ListView reservationsList;

  public final ShadowTextView statusText;

  public ReservationsListBindingBase(Object obj, View view, ProgressBar progressBar, Button refreshButton, ListView reservationsList, ShadowTextView statusText) {
    // 0 observed fields, so no change listeners are created.
    super(obj, view, 0);
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.reservationsList = reservationsList;
    this.statusText = statusText;
  }
}
