/*
 * Binds one product row: price, duration, product id and arrow views passed to the base, and a
 * click listener on the root that forwards to the holder stored in the inherited fragment field.
 * executeBindings reads and clears the dirty bits under the lock, then, when bit 1 or 2 is set,
 * reuses or creates a single listener, points it at the current holder and installs it on the root
 * layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.melnerio.consumer.R;
import com.melnerio.consumer.fragment.ReservationPointsHolder;
import com.melnerio.consumer.ui.RobotoTextView;

public final class ProductItemBinding extends ReservationItemBindingBase {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Unlike the other slots, the root is kept as a field because executeBindings sets its click
     * listener.
     */
    public final RelativeLayout rootLayout;
    public long dirtyFlags;
    /**
     * Created lazily on the first pass that has a holder and reused afterwards, so the row keeps
     * one listener object whose target is swapped.
     */
    public OnClickListenerImpl clickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_main, 1);
        sViewsWithIds.put(R.id.price_secondary, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.go_icon, 4);
        sViewsWithIds.put(R.id.product_id, 5);
        sViewsWithIds.put(R.id.duration_in_minutes, 6);
    }

    public ProductItemBinding(View root) {
        this(root, mapBindings(root, 7, null, sViewsWithIds));
    }

    private ProductItemBinding(View root, Object[] bindings) {
        super(null, root, (RobotoTextView) bindings[3], (TextView) bindings[6], (ImageView) bindings[4], (RobotoTextView) bindings[1], (RobotoTextView) bindings[2], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Called after a new holder is set. Nothing observes this binding's properties, so there is no
     * one to tell; the click listener picks the holder up on the next pass.
     */
    public final void notifyHolderChanged() {
    }

    /**
     * Schedules the pass that applies the holder's click listener to the row.
     */
    public final void rebind() {
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is caught by the mask 3 in executeBindings: 2 & 3 = 2, so the next pass
            // rebuilds the listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReservationPointsHolder holder = this.fragment;
        OnClickListenerImpl fragmentOnClickProductSelectedAndroidViewViewOnClickListener = null;
        // Only bits 1 and 2 trigger work; a pass with neither set leaves the root's listener as it
        // is.
        if ((dirtyFlags & 3L) != 0L) {
            // With no holder the listener local stays null, so the root's click listener is set to
            // null below.
            if (holder != null) {
                if (this.clickListener == null) {
                    fragmentOnClickProductSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.clickListener = fragmentOnClickProductSelectedAndroidViewViewOnClickListener;
                } else {
                    fragmentOnClickProductSelectedAndroidViewViewOnClickListener = this.clickListener;
                }
                fragmentOnClickProductSelectedAndroidViewViewOnClickListener.value = holder;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.rootLayout.setOnClickListener(fragmentOnClickProductSelectedAndroidViewViewOnClickListener);
        }
    }

    /**
     * Sends a click on the row to the holder's product-selected handler.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public ReservationPointsHolder value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickProductSelected(arg0);
        }
    }
}
