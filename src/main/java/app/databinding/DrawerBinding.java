/*
 * Binds a drawer layout that includes the map layout as a nested binding. mapBindings fills five
 * slots, with slot 2 holding the ParkingMapBinding built for the include, and this binding then
 * makes itself that child's containing binding. Each override also acts on the child: invalidation
 * marks both, the pending check asks both, and a pass clears its own flags and then runs the
 * child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melnerio.consumer.R;

public final class DrawerBinding extends DrawerBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;

    static {
        sIncludes = new IncludedLayouts(5);
        // Declares that the view in slot 1 contains one include tagged map_layout, whose binding
        // goes into slot 2 and is inflated from R.layout.map_layout. The 5 passed above matches
        // the total slot count.
        sIncludes.setIncludes(1, new String[]{"map_layout"}, new int[]{2}, new int[]{R.layout.map_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.navigation_layout, 4);
    }

    public long mDirtyFlags = -1;

    public DrawerBinding(View root) {
        this(root, mapBindings(root, 5, sIncludes, viewIdMap));
    }

    private DrawerBinding(View root, Object[] bindings) {
        super(null, root, ((DrawerLayout) (bindings[0])), ((ParkingMapBinding) (bindings[2])), ((Toolbar) (bindings[3])));
        drawerLayout.setTag(null);
        // link the included map layout back to this binding
        ViewDataBinding includedBinding = mapLayout;
        if (includedBinding != null) {
            includedBinding.mContainingBinding = this;
        }
        ((RelativeLayout) (bindings[1])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so the choice of bit does not change what
            // hasPendingBindings returns.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child before requestRebind so one pass covers both.
        mapLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Its own flags are checked first under the lock, and the child is asked only when they
        // are clear, so either one being dirty gives true.
        if (mapLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        mapLayout.executePendingBindings();
    }
}
