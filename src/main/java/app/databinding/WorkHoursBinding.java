/*
 * Binds a row of four text views for date, clock-in, clock-out and work hours. Ids map to slots 1
 * to 4, and the constructor fills a 5-slot array from the root and passes the views to
 * QuadTextBaseBinding in its parameter order. It then tags the root with itself and marks itself
 * dirty; executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class WorkHoursBinding extends QuadTextBaseBinding
{

  public static final SparseIntArray sViewsWithIds;

  /**
   * The initial -1 reports pending work until executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1;

  static
  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.date, 1);
    sparseIntArray.put(R.id.clock_in, 2);
    sparseIntArray.put(R.id.clock_out, 3);
    sparseIntArray.put(R.id.work_hours, 4);
  }

  public WorkHoursBinding(View root)
  {
    this(root, mapBindings(root, 5, null, sViewsWithIds));
  }

  private WorkHoursBinding(View root, Object[] bindings)
  {
    // The order here is clock_in, clock_out, date, work_hours (slots 2, 3, 1, 4), not the table
    // order. All four share one type, so a swap would still compile.
    super(null, root, (RobotoTextView) bindings[2], (RobotoTextView) bindings[3], (RobotoTextView) bindings[1], (RobotoTextView) bindings[4]);

    ((LinearLayout) bindings[0]).setTag(null);

    // Lets a lookup by root view return this binding.
    root.setTag(R.id.dataBinding, this);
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
