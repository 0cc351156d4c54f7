package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.R;

/**
 * Binding for a list screen: a RecyclerView, an empty-result layout and a loading layout with its
 * progress bar.
 */
public final class ParkingListBinding extends ListScreenBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.parking_list, 1);
        viewIdMap.put(R.id.parkings_not_found, 2);
        viewIdMap.put(R.id.parkings_loading, 3);
        viewIdMap.put(R.id.parkings_loading_progress, 4);
    }

    public ParkingListBinding(final View rootLayout) {
        // A length of 5 covers the root at slot 0 and the four mapped views at slots 1 to 4.
        this(rootLayout, mapBindings(rootLayout, 5, null, viewIdMap));
    }

    private ParkingListBinding(final View rootLayout, final Object[] _matchingViews) {
        // The base constructor takes its views in a different order from the slots. Here the
        // not-found layout (2) is the wrapper the fragment shows when empty, and the loading
        // layout (3) comes last as the footer it shows while loading.
        super(null, rootLayout, (RecyclerView) _matchingViews[1], (LinearLayout) _matchingViews[2], (ProgressBar) _matchingViews[4], (LinearLayout) _matchingViews[3]);
        this.dirtyFlags = -1;

        ((RelativeLayout) _matchingViews[0]).setTag(null);

        // Registers this binding on the root so it can be looked up from the view.
        rootLayout.setTag(R.id.dataBinding, this);
        
        // Sets the dirty flag to 1 and then calls requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Holds the lock so it does not read the flag while executeBindings or invalidateAll is changing it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
