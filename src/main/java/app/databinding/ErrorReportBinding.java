/*
 * Builds the view binding for the error-report screen, whose layout can have several root views.
 * The public constructor runs collectViews to scan every root into one 28-slot array, then hands
 * those slots by position to the base class, which keeps them as fields. The private constructor
 * clears the plain tags on the two container views, tags every root with this binding and calls
 * invalidateAll. dirtyFlags is the only mutable state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, all under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.SwitchImageView;

public final class ErrorReportBinding extends ErrorReportBindingBase {

    /**
     * Maps each layout view id to its slot in the array that collectViews fills. Slots 2 to 27
     * come from here, while slots 0 and 1 are not listed; the constructor reads them as the two
     * container views.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Nonzero means a rebind is pending. The three overridden methods read and write it only
     * inside synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bench_test, 2);
        viewIdMap.put(R.id.error_bench_test_switch, 3);
        viewIdMap.put(R.id.parking_allowed, 4);
        viewIdMap.put(R.id.parking_allowed_switch, 5);
        viewIdMap.put(R.id.parking_not_allowed, 6);
        viewIdMap.put(R.id.parking_not_allowed_switch, 7);
        viewIdMap.put(R.id.error_time_span_pricing, 8);
        viewIdMap.put(R.id.error_time_span_pricing_switch, 9);
        viewIdMap.put(R.id.pricing, 10);
        viewIdMap.put(R.id.error_pricing_switch, 11);
        viewIdMap.put(R.id.error_entrance_location, 12);
        viewIdMap.put(R.id.error_entrance_location_switch, 13);
        viewIdMap.put(R.id.error_hours_operations, 14);
        viewIdMap.put(R.id.error_hours_operations_switch, 15);
        viewIdMap.put(R.id.error_lot_name, 16);
        viewIdMap.put(R.id.error_lot_name_switch, 17);
        viewIdMap.put(R.id.error_lot_address, 18);
        viewIdMap.put(R.id.error_lot_address_switch, 19);
        viewIdMap.put(R.id.error_entrance_height, 20);
        viewIdMap.put(R.id.error_entrance_height_switch, 21);
        viewIdMap.put(R.id.payment_method, 22);
        viewIdMap.put(R.id.error_payment_method_switch, 23);
        viewIdMap.put(R.id.user_activity_wrong, 24);
        viewIdMap.put(R.id.error_user_activity_switch, 25);
        viewIdMap.put(R.id.parking_activity_wrong, 26);
        viewIdMap.put(R.id.error_parking_activity_switch, 27);
    }

    public ErrorReportBinding(final View[] rootLayout) {
        this(rootLayout, collectViews(rootLayout));
    }

    private static Object[] collectViews(final View[] rootLayout) {
        // One slot for each index from 0 to 27. A view that is never found leaves its slot null,
        // and the constructor's casts pass that null through unchanged.
        final Object[] _matchingViews = new Object[28];
        for (int i = 0; i < rootLayout.length; ++i) {
            // All roots share one array, so views under any root land in the same slot layout.
            mapBindings(rootLayout[i], _matchingViews, null, viewIdMap, true);
        }
        return _matchingViews;
    }

    private ErrorReportBinding(final View[] rootLayout, final Object[] _matchingViews) {
        // rootLayout must hold at least one view, since element 0 becomes the binding's root. A
        // slot holding a view of the wrong class throws ClassCastException here. Example:
        // error_lot_name maps to slot 16, which is passed on as lotNameRow.
        super(null, rootLayout[0], (LinearLayout) _matchingViews[2], (LinearLayout) _matchingViews[1], (RelativeLayout) _matchingViews[0], (SwitchImageView) _matchingViews[3], (LinearLayout) _matchingViews[20], (SwitchImageView) _matchingViews[21], (LinearLayout) _matchingViews[12], (SwitchImageView) _matchingViews[13], (LinearLayout) _matchingViews[14], (SwitchImageView) _matchingViews[15], (LinearLayout) _matchingViews[18], (SwitchImageView) _matchingViews[19], (LinearLayout) _matchingViews[16], (SwitchImageView) _matchingViews[17], (SwitchImageView) _matchingViews[27], (SwitchImageView) _matchingViews[23], (SwitchImageView) _matchingViews[11], (LinearLayout) _matchingViews[8], (SwitchImageView) _matchingViews[9], (SwitchImageView) _matchingViews[25], (LinearLayout) _matchingViews[26], (LinearLayout) _matchingViews[4], (SwitchImageView) _matchingViews[5], (LinearLayout) _matchingViews[6], (SwitchImageView) _matchingViews[7], (LinearLayout) _matchingViews[22], (LinearLayout) _matchingViews[10], (LinearLayout) _matchingViews[24]);
        // Starts with all bits set until invalidateAll runs below.
        this.dirtyFlags = -1;

        // wrapperLayout and this.rootLayout are the inherited fields from slots 1 and 0, not the
        // View[] parameter that shares the name. An empty slot there would throw
        // NullPointerException on these calls.
        wrapperLayout.setTag(null);
        this.rootLayout.setTag(null);

        // Every root, not only the first, carries this binding under the dataBinding tag key, so a
        // lookup from any root view finds it.
        for (int j = 0; j < rootLayout.length; ++j) {
            rootLayout[j].setTag(R.id.dataBinding, this);
        }
        
        // Sets the flag to 1 and requests a rebind from the ViewDataBinding base, so
        // hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view property is written here, so afterwards
            // hasPendingBindings reports false.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 the constructor sets before
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 under the lock, then calls requestRebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
