/*
 * Binds a layout that contains a view flipper, a scroll container and several progress views. It
 * fills a 7-slot array from the root and hands five of those views to LoadingFlipperBaseBinding.
 * The root is then tagged with this binding and marked dirty; as no variables are bound,
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class ReservationsFlipperBinding extends LoadingFlipperBaseBinding
{

  /**
   * Ids map to slots 1 to 6; slot 0 is the root, hence the 7 passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set so the first check reports pending work before invalidateAll runs.
   */
  public long mDirtyFlags = -1;

  static
  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.layout_flipper, 1);
    sparseIntArray.put(R.id.google_api_connect_progress, 2);
    sparseIntArray.put(R.id.reservations_container, 3);
    sparseIntArray.put(R.id.coupon_progress, 4);
    sparseIntArray.put(R.id.reserve_progress, 5);
    sparseIntArray.put(R.id.add_card_progress, 6);
  }

  public ReservationsFlipperBinding(View root)
  {
    this(root, mapBindings(root, 7, null, sViewsWithIds));
  }

  private ReservationsFlipperBinding(View root, Object[] bindings)
  {
    // Slot 6 (add_card_progress) goes up as a ProgressBar and slot 5 (reserve_progress) as a
    // LinearLayout. The argument order must match the LoadingFlipperBaseBinding constructor's
    // parameters, and each cast must match the layout's widget type.
    super(null, root, (ProgressBar) bindings[6], (ProgressBar) bindings[2], (ViewFlipper) bindings[1], (ScrollView) bindings[3], (LinearLayout) bindings[5]);
    ProgressBar addCardProgress = (ProgressBar) bindings[6];
    // The coupon progress view is type-checked but not kept by this binding.
    LinearLayout couponProgress = (LinearLayout) bindings[4];
    ((RelativeLayout) bindings[0]).setTag(null);

    // Tags the root under the dataBinding key so the binding can be found from the view.
    root.setTag(R.id.dataBinding, this);
    // Sets the dirty flag to 1 and schedules executeBindings.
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
