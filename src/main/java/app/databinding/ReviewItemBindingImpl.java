/*
 * Binds a LinearLayout review row. A 5-slot mapBindings array is filled from the view tree, and
 * the private constructor casts author, date, description and rating into ReviewItemBinding.
 * mDirtyFlags starts nonzero, is reset to 1 by invalidateAll and is cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class ReviewItemBindingImpl extends ReviewItemBinding {


    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.author, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.reviews_score, 3);
        // The id named description maps to slot 9 in AddLotFormBindingImpl but to slot 4 here.
        // Slot numbers belong to each class, not to the id.
        sViewsWithIds.put(R.id.description, 4);
    }

    public ReviewItemBindingImpl(View root) {
        // Five slots: the root plus author, date, reviews_score and description.
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    private ReviewItemBindingImpl(View root, Object[] bindingComponents) {
        // Description is slot 4 but the third argument, and the rating is slot 3 but the last. The
        // order follows the ReviewItemBinding constructor.
        super(null, root, (RobotoTextView) bindingComponents[1], (RobotoTextView) bindingComponents[2], (RobotoTextView) bindingComponents[4], (RatingBar) bindingComponents[3]);
        LinearLayout newRoot = (LinearLayout)bindingComponents[0];
        newRoot.setTag((Object)null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
