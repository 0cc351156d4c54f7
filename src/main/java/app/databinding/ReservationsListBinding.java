/*
 * Binds the reservations list layout. Four ids map to slots 1 to 4, and the constructor resolves
 * them from the root in one pass. It gives the progress bar, refresh button, list and status text
 * to ReservationsListBindingBase, then tags the root with itself and marks itself dirty;
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.ShadowTextView;

public final class ReservationsListBinding extends ReservationsListBindingBase
{

  public static final SparseIntArray sViewsWithIds;

  /**
   * -1 at start means pending; only executeBindings sets it back to 0.
   */
  public long mDirtyFlags = -1;

  static
  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.progress_bar, 1);
    sparseIntArray.put(R.id.status, 2);
    sparseIntArray.put(R.id.refresh, 3);
    sparseIntArray.put(R.id.reservations, 4);
  }

  public ReservationsListBinding(View root)
  {
    this(root, mapBindings(root, 5, null, sViewsWithIds));
  }

  private ReservationsListBinding(View root, Object[] bindings)
  {
    // The casts throw ClassCastException if the layout's widget types differ; for example slot 3
    // (refresh) must be a Button and slot 2 (status) a ShadowTextView.
    super(null, root, (ProgressBar) bindings[1], (Button) bindings[3], (ListView) bindings[4], (ShadowTextView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    // Sets the dirty flag to 1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
