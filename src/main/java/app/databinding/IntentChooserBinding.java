package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.databinding.g_2;

import com.melnerio.consumer.R;

/**
 * Binding for a grid of items inside a RelativeLayout root.
 */
public final class IntentChooserBinding extends GridBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.intent_chooser_items, 1);
    }

    public IntentChooserBinding(final View rootLayout) {
        // A length of 2 holds the root at slot 0 and the grid at slot 1.
        final Object[] _matchingViews = g_2.e0(rootLayout, 2, null, viewIdMap);
        // Slot 0 becomes the rootLayout field, so the root must be a RelativeLayout.
        super(null, rootLayout, (RelativeLayout) _matchingViews[0], (GridView) _matchingViews[1]);
        this.dirtyFlags = -1;

        // Clears the tag through the field, which refers to the slot 0 view.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view.
        rootLayout.setTag(R.id.dataBinding, this);
        
        c0();
    }

    @Override
    public final void X() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Returns true while the flag is nonzero.
     */
    @Override
    public final boolean b0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 under the lock, then calls f0.
     */
    @Override
    public final void c0() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        f0();
    }
}
