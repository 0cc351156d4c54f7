/*
 * Adapts the explore helper in host to the accessibility framework as an m_2 node provider. Node
 * creation, focus lookup and action handling all read or change the helper's state: hoveredId for
 * accessibility focus, focusedId for input focus, hostView and accessibilityManager.
 * Integer.MIN_VALUE in either id means that no virtual view holds that focus. Actions on the host
 * view itself go to n0_2.j, and actions on virtual views are handled here or passed back to the
 * helper.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.WeakHashMap;

import s0.f1_2;
import s0.n0_2;

import t0.i_2;
import t0.m_2;

/**
 * A {@link m_2} for explore by touch.
 */
public final class ExploreNodeProvider extends m_2 {

    /**
     * Shared with every method below, which read and write its focus ids directly.
     */
    public final ExploreHelper host;

    public ExploreNodeProvider(final ExploreHelper host) {
        super();

        this.host = host;
    }

    @Override
    public i_2 a(final int virtualViewId) {
        // obtain copies the helper's node, so the caller gets its own AccessibilityNodeInfo
        // wrapped in a new i_2.
        final AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host.createNodeInfo(virtualViewId).a);
        return new i_2(info);
    }

    @Override
    public i_2 b(final int focus) {
        // FOCUS_ACCESSIBILITY maps to the hovered view; any other focus type, such as input focus,
        // maps to focusedId.
        final int focusedId = focus == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY
                ? host.hoveredId
                : host.focusedId;

        // Integer.MIN_VALUE marks that no virtual view holds this focus.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }

        // Goes through a so the caller gets a fresh copy of the node, not the helper's own.
        return a(focusedId);
    }

    @Override
    public boolean c(final int virtualViewId, final int action, final Bundle arguments) {
        boolean handled = false;
        final ExploreHelper explorer = this.host;
        final View host = explorer.hostView;

        // HOST_VIEW_ID means the action targets the real host view, not a virtual child.
        switch (virtualViewId) {
            case AccessibilityNodeProvider.HOST_VIEW_ID:
                final WeakHashMap viewMap = f1_2.a;
                handled = n0_2.j(host, action, arguments);
                break;
            default:
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_FOCUS:
                        handled = explorer.requestInputFocus(virtualViewId);
                        break;
                    case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS:
                        handled = explorer.clearInputFocus(virtualViewId);
                        break;
                    case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                        // Accessibility focus is only taken while touch exploration is on, and
                        // only for a view that does not already hold it; otherwise handled stays
                        // false.
                        final AccessibilityManager manager = explorer.accessibilityManager;
                        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                            final int hoveredId = explorer.hoveredId;
                            if (hoveredId != virtualViewId) {
                                // Clears the previous holder first, so its FOCUS_CLEARED event is
                                // sent before the new FOCUSED event and the host redraws without
                                // the old highlight.
                                if (hoveredId != Integer.MIN_VALUE) {
                                    explorer.hoveredId = Integer.MIN_VALUE;
                                    explorer.hostView.invalidate();
                                    explorer.sendEvent(hoveredId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                                }
                                explorer.hoveredId = virtualViewId;
                                // Invalidate so the host view redraws to show the new
                                // accessibility focus.
                                host.invalidate();
                                explorer.sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                                handled = true;
                            }
                        }
                        break;
                    case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                        // Clearing only counts when this id holds accessibility focus; any other
                        // id returns false and changes nothing.
                        if (explorer.hoveredId == virtualViewId) {
                            explorer.hoveredId = Integer.MIN_VALUE;
                            host.invalidate();
                            explorer.sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                            handled = true;
                        }
                        break;
                    default:
                        // Actions with no special handling, such as clicks, are passed to the
                        // helper to handle.
                        handled = explorer.performAction(virtualViewId, action, arguments);
                        break;
                }
        }

        return handled;
    }

}
