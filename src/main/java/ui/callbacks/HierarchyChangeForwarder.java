/*
 * Passes child add and remove events from a CoordinatorLayout on to the listener stored in the
 * layout's v field. That field is read at each event, so a listener set later is still reached,
 * and the call is skipped while it is null. On removal, the layout's t method is called with 2
 * before the event is forwarded.
 */
package ui.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public HierarchyChangeForwarder(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.layout.v;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        // Runs before the forwarded listener, so that listener sees the layout after this call.
        this.layout.t(2);
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.layout.v;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
