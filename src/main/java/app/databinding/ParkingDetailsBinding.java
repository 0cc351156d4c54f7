/*
 * Binds the parking details screen: a collapsing app bar with an image pager and toolbar, a
 * scrolling body of sections (contact, directions, occupancy, rates, payment, hours, amenities,
 * notes, reviews, reservation), a full-screen image pager and a progress overlay. The static table
 * gives each id a slot from 1 to 54; mapBindings fills a 55-slot array whose slot 0 is the
 * coordinator root. The private constructor passes 52 of those views to the base and only casts
 * the phone numbers list and progress bar. Binding passes carry no data and just clear the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class ParkingDetailsBinding extends HomeScreenBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        // Every slot from 1 to 54 is used once; adding a view means giving it slot 55 and raising
        // the count passed to mapBindings to 56.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.thumb_progress, 5);
        sViewsWithIds.put(R.id.content_scroll_view, 6);
        sViewsWithIds.put(R.id.parking_name, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.phones_wrapper, 9);
        sViewsWithIds.put(R.id.call_layout, 10);
        sViewsWithIds.put(R.id.phone_numbers, 11);
        sViewsWithIds.put(R.id.phones_arrow, 12);
        sViewsWithIds.put(R.id.direction_layout, 13);
        sViewsWithIds.put(R.id.directions_arrow, 14);
        sViewsWithIds.put(R.id.update_lot_wrapper, 15);
        sViewsWithIds.put(R.id.update_lot_layout, 16);
        sViewsWithIds.put(R.id.update_lot_arrow, 17);
        sViewsWithIds.put(R.id.occupancy_label, 18);
        sViewsWithIds.put(R.id.occupancy_holder, 19);
        sViewsWithIds.put(R.id.occupancy, 20);
        sViewsWithIds.put(R.id.paymentId_header, 21);
        sViewsWithIds.put(R.id.paymentId_section, 22);
        sViewsWithIds.put(R.id.paymentId_wrapper, 23);
        sViewsWithIds.put(R.id.structure_types_title, 24);
        sViewsWithIds.put(R.id.surface_type_wrapper, 25);
        sViewsWithIds.put(R.id.surface_type, 26);
        sViewsWithIds.put(R.id.rates_title, 27);
        sViewsWithIds.put(R.id.rates_wrapper, 28);
        sViewsWithIds.put(R.id.payment_types_header, 29);
        sViewsWithIds.put(R.id.payment_methods_wrapper, 30);
        sViewsWithIds.put(R.id.payment_methods, 31);
        sViewsWithIds.put(R.id.hours_header, 32);
        sViewsWithIds.put(R.id.hours_wrapper, 33);
        sViewsWithIds.put(R.id.amenities_header, 34);
        sViewsWithIds.put(R.id.amenities_wrapper, 35);
        sViewsWithIds.put(R.id.note_header, 36);
        sViewsWithIds.put(R.id.notes_section, 37);
        sViewsWithIds.put(R.id.notes_wrapper, 38);
        sViewsWithIds.put(R.id.review_header, 39);
        sViewsWithIds.put(R.id.reviews_section, 40);
        sViewsWithIds.put(R.id.add_review, 41);
        sViewsWithIds.put(R.id.add_review_button_divider, 42);
        sViewsWithIds.put(R.id.reviews_wrapper, 43);
        sViewsWithIds.put(R.id.more_reviews, 44);
        sViewsWithIds.put(R.id.reserve_button_divider, 45);
        sViewsWithIds.put(R.id.reserve_wrapper, 46);
        sViewsWithIds.put(R.id.reserve, 47);
        sViewsWithIds.put(R.id.reserve_progress, 48);
        sViewsWithIds.put(R.id.full_pager_wrapper, 49);
        sViewsWithIds.put(R.id.full_image_pager_watcher, 50);
        sViewsWithIds.put(R.id.full_pager, 51);
        sViewsWithIds.put(R.id.later, 52);
        sViewsWithIds.put(R.id.progress_container, 53);
        sViewsWithIds.put(R.id.progress_bar, 54);
    }

    public ParkingDetailsBinding(View root) {
        // 55 is one root slot plus the 54 ids in the table.
        this(root, mapBindings(root, 55, null, sViewsWithIds));
    }

    private ParkingDetailsBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 41 (add
        // review button) comes first and slot 1 (app bar) sixth. Swapping two views of the same
        // class compiles and runs but puts each in the other's field; swapping classes throws
        // ClassCastException here. Slots 0, 11 and 54 are the only ones not passed.
        super(null, root, (RobotoButton) bindings[41], (RelativeLayout) bindings[42], (RobotoTextView) bindings[8], (RelativeLayout) bindings[34], (LinearLayout) bindings[35], (AppBarLayout) bindings[1], (LinearLayout) bindings[10], (CollapsingToolbarLayout) bindings[2], (NestedScrollView) bindings[6], (LinearLayout) bindings[13], (ImageView) bindings[14], (LinearLayout) bindings[50], (ViewPager) bindings[51], (RelativeLayout) bindings[49], (RelativeLayout) bindings[32], (LinearLayout) bindings[33], (RobotoTextView) bindings[52], (RobotoButton) bindings[44], (RelativeLayout) bindings[36], (CardView) bindings[37], (LinearLayout) bindings[38], (RobotoTextView) bindings[20], (RelativeLayout) bindings[19], (RelativeLayout) bindings[18], (ViewPager) bindings[3], (RobotoTextView) bindings[7], (RelativeLayout) bindings[21], (CardView) bindings[22], (LinearLayout) bindings[23], (RobotoTextView) bindings[31], (RelativeLayout) bindings[30], (RelativeLayout) bindings[29], (ImageView) bindings[12], (LinearLayout) bindings[9], (RelativeLayout) bindings[53], (RelativeLayout) bindings[27], (LinearLayout) bindings[28], (RobotoButton) bindings[47], (RelativeLayout) bindings[45], (ProgressBar) bindings[48], (RelativeLayout) bindings[46], (RelativeLayout) bindings[39], (CardView) bindings[40], (LinearLayout) bindings[43], (RelativeLayout) bindings[24], (RobotoTextView) bindings[26], (RelativeLayout) bindings[25], (ProgressBar) bindings[5], (Toolbar) bindings[4], (ImageView) bindings[17], (LinearLayout) bindings[16], (LinearLayout) bindings[15]);
        // Views without a field of their own are only type-checked.
        LinearLayout phoneNumbers = (LinearLayout) bindings[11];
        // Slot 54 uses the same progress_bar id as the account layout; each layout has its own
        // table, so the id maps to 54 only here.
        ProgressBar progressBar = (ProgressBar) bindings[54];
        // Every bit is set until invalidateAll below narrows the flag to 1; either way
        // hasPendingBindings reports true until a pass runs.
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass through requestRebind; the pass itself only zeroes the flag.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the binding's own lock, the same one invalidateAll and
        // executeBindings write under.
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
            this.dirtyFlags = 1L;
        }
        // requestRebind runs outside the lock, so the lock is not held while the pass is
        // scheduled.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
