package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.g_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.MediaFileHelper;

/**
 * Binds the drawer screen, which includes the map layout as a nested binding in slot 2.
 */
public final class DrawerBinding extends DrawerBindingBase {
    public static final MediaFileHelper sIncludes;
    public static final SparseIntArray viewIdMap;

    static {
        sIncludes = new MediaFileHelper(5);
        // Registers one include at slot 2 using the map_layout layout. The include entry and the
        // bindings index must agree.
        sIncludes.setTables(1, new String[]{"map_layout"}, new int[]{2}, new int[]{R.layout.map_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        // The navigation layout in slot 4 is looked up but not stored.
        viewIdMap.put(R.id.navigation_layout, 4);
    }

    public long mDirtyFlags = -1;

    public DrawerBinding(View root) {
        // Five slots: root, a RelativeLayout in slot 1, the include, the toolbar and navigation.
        this(root, g_2.e0(root, 5, sIncludes, viewIdMap));
    }

    private DrawerBinding(View root, Object[] bindings) {
        super(null, root, ((DrawerLayout) (bindings[0])), ((ParkingMapBinding) (bindings[2])), ((Toolbar) (bindings[3])));
        drawerLayout.setTag(null);
        // link the included map layout back to this binding
        g_2 includedBinding = mapLayout;
        if (includedBinding != null) {
            // The null check allows the layout to lack the include.
            includedBinding.m = this;
        }
        ((RelativeLayout) (bindings[1])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        c0();
    }

    @Override
    public final void c0() {
        synchronized (this) {
            // This binding uses bit 0x2, not 0x1. The map layout keeps its own flags and is
            // invalidated next.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child before f0 so one pass covers both.
        mapLayout.c0();
        f0();
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here.
        if (mapLayout.b0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void X() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // Lets the child run its own pass after the parent's flags are cleared.
        mapLayout.Z();
    }
}
