/*
 * Binds the rate-box layout and keeps only its ProgressBar as a field, through the base class.
 * mapBindings fills a six-slot array from the root's tree. The constructor casts each mapped slot
 * to its expected class, clears the root container's plain tag, stores this binding on the root
 * view and calls invalidateAll. The three overrides read and write dirtyFlags under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.ShadowTextView;

public final class RateBoxBinding extends ProgressBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bottom_layout, 1);
        viewIdMap.put(R.id.rate_box_wrapper, 2);
        viewIdMap.put(R.id.rate_box_progress, 3);
        viewIdMap.put(R.id.rate_box, 4);
        viewIdMap.put(R.id.rate_box_title_text, 5);
    }

    public RateBoxBinding(final View rootLayout) {
        // 6 covers slot 0 for the root RelativeLayout plus the five mapped ids.
        this(rootLayout, mapBindings(rootLayout, 6, null, viewIdMap));
    }

    private RateBoxBinding(final View rootLayout, final Object[] _matchingViews) {
        // Only slot 3, rate_box_progress, becomes a field.
        super(null, rootLayout, (ProgressBar) _matchingViews[3]);
        // Views without fields are still type-checked
        final RelativeLayout bottomLayout = (RelativeLayout) _matchingViews[1];
        final LinearLayout rateBox = (LinearLayout) _matchingViews[4];
        final ShadowTextView rateBoxTitleText = (ShadowTextView) _matchingViews[5];
        final RelativeLayout rateBoxWrapper = (RelativeLayout) _matchingViews[2];
        // Starts with all bits set; invalidateAll below then sets it to 1.
        this.dirtyFlags = -1;

        ((RelativeLayout) _matchingViews[0]).setTag(null);

        rootLayout.setTag(R.id.dataBinding, this);
        
        // Leaves hasPendingBindings true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag; nothing is written to the views.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding dirty, then calls requestRebind outside the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
