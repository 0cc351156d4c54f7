/*
 * Binds the review form: reviewer name and email inputs, a rating bar, a review text box and a
 * post button. mapBindings fills a 15-slot array from the root's tree. The private constructor
 * passes fourteen of those slots to the AccountFormBinding base in the order its constructor
 * expects, then clears the root container's plain tag, stores this binding on the root view and
 * calls invalidateAll. dirtyFlags, guarded by the object's lock, tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class ReviewFormBinding extends AccountFormBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Slot 0 is absent from this map; the constructor reads it as the root RelativeLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.reviewer_wrapper, 1);
        viewIdMap.put(R.id.first_name_input_layout, 2);
        viewIdMap.put(R.id.first_name_edit, 3);
        viewIdMap.put(R.id.first_name_txt, 4);
        viewIdMap.put(R.id.last_name_input_layout, 5);
        viewIdMap.put(R.id.last_name_edit, 6);
        viewIdMap.put(R.id.last_name_txt, 7);
        viewIdMap.put(R.id.email_input_layout, 8);
        viewIdMap.put(R.id.email_edit, 9);
        viewIdMap.put(R.id.review_score, 10);
        viewIdMap.put(R.id.review_edit_wrapper, 11);
        viewIdMap.put(R.id.review_edit, 12);
        viewIdMap.put(R.id.review_txt, 13);
        viewIdMap.put(R.id.post_review, 14);
    }

    public ReviewFormBinding(final View rootLayout) {
        // 15 is the root slot 0 plus the fourteen mapped ids.
        this(rootLayout, mapBindings(rootLayout, 15, null, viewIdMap));
    }

    private ReviewFormBinding(final View rootLayout, final Object[] _matchingViews) {
        // The argument order follows the base constructor, not the slot numbers: the email fields
        // (slots 9 and 8) come first and the reviewer wrapper (slot 1) comes last. Neighbouring
        // arguments of the same class, such as the AppCompatEditText inputs, would still compile
        // if swapped, so check each one against viewIdMap.
        super(null, rootLayout, (AppCompatEditText) _matchingViews[9], (TextInputLayout) _matchingViews[8], (AppCompatEditText) _matchingViews[3], (TextInputLayout) _matchingViews[2], (RobotoTextView) _matchingViews[4], (AppCompatEditText) _matchingViews[6], (TextInputLayout) _matchingViews[5], (RobotoTextView) _matchingViews[7], (RobotoButton) _matchingViews[14], (EditText) _matchingViews[12], (RelativeLayout) _matchingViews[11], (RatingBar) _matchingViews[10], (RobotoTextView) _matchingViews[13], (LinearLayout) _matchingViews[1]);
        // Starts with every bit set. The invalidateAll call below then narrows it to 1.
        this.dirtyFlags = -1;

        ((RelativeLayout) _matchingViews[0]).setTag(null);

        // Tags only the single root view, so a lookup through this key finds the binding from that
        // view.
        rootLayout.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    /**
     * Clears all flags, so afterwards hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set before invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding dirty under the lock, then calls requestRebind outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
