/*
 * Binds the onboarding layout. The static id table assigns twelve view ids to slots 1 to 12, and
 * the constructor fills a 13-slot array from the root in one pass. It passes the pager, dots
 * indicator, two sign-up buttons, later button and three page titles to OnboardingBindingBase. The
 * root is then tagged with this binding and marked dirty; with no bound variables, executeBindings
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dev.sacot41.scviewpager.DotsView;
import com.dev.sacot41.scviewpager.SCViewPager;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class OnboardingBinding extends OnboardingBindingBase
{

  public static final SparseIntArray sViewsWithIds;

  /**
   * Nonzero means pending; the initial -1 keeps hasPendingBindings true until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1;

  static
  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.onboard_viewPager, 1);
    sparseIntArray.put(R.id.dots, 2);
    sparseIntArray.put(R.id.sign_layout, 3);
    sparseIntArray.put(R.id.sign_up, 4);
    sparseIntArray.put(R.id.sign_up_with_email, 5);
    sparseIntArray.put(R.id.later, 6);
    sparseIntArray.put(R.id.onboard_first_page, 7);
    sparseIntArray.put(R.id.title_first, 8);
    sparseIntArray.put(R.id.onboard_second_page, 9);
    sparseIntArray.put(R.id.title_second, 10);
    sparseIntArray.put(R.id.onboard_third_page, 11);
    sparseIntArray.put(R.id.title_third, 12);
  }

  public OnboardingBinding(View root)
  {
    // 13 is the slot count: slot 0 for the root plus the highest slot number in sViewsWithIds,
    // which is 12.
    this(root, mapBindings(root, 13, null, sViewsWithIds));
  }

  private OnboardingBinding(View root, Object[] bindings)
  {
    // For example, slot 6 is the later view; it is cast to ImageButton and becomes laterButton, so
    // a layout that declares it as another widget type fails here with ClassCastException.
    super(null, root, (DotsView) bindings[2], (ImageButton) bindings[6], (SCViewPager) bindings[1], (RobotoButton) bindings[4], (RobotoButton) bindings[5], (RobotoTextView) bindings[8], (RobotoTextView) bindings[10], (RobotoTextView) bindings[12]);
    // These layouts are type-checked but not kept by this binding.
    LinearLayout firstPage = (LinearLayout) bindings[7];
    LinearLayout secondPage = (LinearLayout) bindings[9];
    LinearLayout thirdPage = (LinearLayout) bindings[11];
    LinearLayout signLayout = (LinearLayout) bindings[3];
    ((RelativeLayout) bindings[0]).setTag(null);

    // Tags the root under the dataBinding key so this binding can be found from the view later.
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
