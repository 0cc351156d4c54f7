/*
 * Binds an icon-and-label layout. The public constructor maps the root view's tree into a
 * three-slot array using viewIdMap. The private constructor passes the icon and label slots to the
 * base class, clears the root container's plain tag, stores this binding on the root view and
 * marks it dirty. The three overridden methods share dirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;

public final class IconLabelBinding extends IconLabelBindingBase {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 0 is not in this map; the constructor reads it as the root LinearLayout.
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.label, 2);
    }

    public IconLabelBinding(final View rootLayout) {
        // 3 is the slot count: the root in slot 0 plus the two mapped ids.
        this(rootLayout, mapBindings(rootLayout, 3, null, viewIdMap));
    }

    private IconLabelBinding(final View rootLayout, final Object[] _matchingViews) {
        super(null, rootLayout, (ImageView) _matchingViews[1], (TextView) _matchingViews[2]);
        // Starts with all bits set until invalidateAll sets the flag to 1 below.
        this.dirtyFlags = -1;

        ((LinearLayout) _matchingViews[0]).setTag(null);

        rootLayout.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the pending state only; no view is written.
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
     * Sets the flag to exactly 1 and then calls requestRebind without holding the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
