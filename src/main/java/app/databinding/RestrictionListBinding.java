/*
 * Binds a layout that inflates to one or more root views, gathering all their mapped views into
 * one shared 32-slot array before handing twenty-nine of them to RestrictionListBindingBase. Slots
 * 0 and 1 have no VIEW_IDS entry; they hold the RelativeLayout and LinearLayout that become
 * rootLayout and wrapperLayout. Slots 2 to 31 come from resource ids. Each root is tagged with the
 * binding, and the flag methods only track rebind requests because nothing is bound to variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.SwitchImageView;

public final class RestrictionListBinding extends RestrictionListBindingBase {

    /**
     * Ids map to slots 2 through 31; slots 0 and 1 are left for the two views found without an id
     * entry.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.bench_test, 2);
        VIEW_IDS.put(R.id.bench_test_img, 3);
        VIEW_IDS.put(R.id.parking_allowed, 4);
        VIEW_IDS.put(R.id.parking_allowed_img, 5);
        VIEW_IDS.put(R.id.parking_not_allowed, 6);
        VIEW_IDS.put(R.id.parking_not_allowed_img, 7);
        VIEW_IDS.put(R.id.position_or_length, 8);
        VIEW_IDS.put(R.id.position_or_length_img, 9);
        VIEW_IDS.put(R.id.pricing, 10);
        VIEW_IDS.put(R.id.pricing_img, 11);
        VIEW_IDS.put(R.id.time_day_week, 12);
        VIEW_IDS.put(R.id.time_day_week_img, 13);
        VIEW_IDS.put(R.id.max_parking_duration, 14);
        VIEW_IDS.put(R.id.max_parking_duration_img, 15);
        VIEW_IDS.put(R.id.permit, 16);
        VIEW_IDS.put(R.id.permit_img, 17);
        VIEW_IDS.put(R.id.next_block_missing, 18);
        VIEW_IDS.put(R.id.next_block_missing_img, 19);
        VIEW_IDS.put(R.id.construction, 20);
        VIEW_IDS.put(R.id.construction_img, 21);
        VIEW_IDS.put(R.id.missing_incorrect_driveway, 22);
        VIEW_IDS.put(R.id.missing_incorrect_driveway_img, 23);
        VIEW_IDS.put(R.id.payment_method, 24);
        VIEW_IDS.put(R.id.payment_method_img, 25);
        VIEW_IDS.put(R.id.road_not_accessible, 26);
        VIEW_IDS.put(R.id.road_not_accessible_img, 27);
        VIEW_IDS.put(R.id.user_activity_wrong, 28);
        VIEW_IDS.put(R.id.user_activity_wrong_img, 29);
        VIEW_IDS.put(R.id.parking_activity_wrong, 30);
        VIEW_IDS.put(R.id.parking_activity_wrong_img, 31);
    }
    /**
     * All bits start set until invalidateAll reduces them to bit 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RestrictionListBinding(View[] roots_) {
        // roots_ must have at least one element, since the next constructor reads roots_[0] as the
        // binding's root.
        this(roots_, collectViews(roots_));
    }

    private RestrictionListBinding(View[] roots_, Object[] bindings) {
        // Mapping is positional: R.id.construction_img is slot 21, so bindings[21] becomes
        // constructionImage, while bindings[0] and bindings[1] fill rootLayout and wrapperLayout.
        super(null, roots_[0], (LinearLayout) bindings[2], (SwitchImageView) bindings[3], (LinearLayout) bindings[1],
                (RelativeLayout) bindings[0], (SwitchImageView) bindings[21], (LinearLayout) bindings[14],
                (SwitchImageView) bindings[15], (LinearLayout) bindings[22], (SwitchImageView) bindings[23],
                (LinearLayout) bindings[18], (SwitchImageView) bindings[19], (LinearLayout) bindings[30],
                (SwitchImageView) bindings[31], (LinearLayout) bindings[4], (SwitchImageView) bindings[5],
                (LinearLayout) bindings[6], (SwitchImageView) bindings[7], (LinearLayout) bindings[24],
                (SwitchImageView) bindings[25], (SwitchImageView) bindings[17], (SwitchImageView) bindings[9],
                (LinearLayout) bindings[10], (SwitchImageView) bindings[11], (LinearLayout) bindings[26],
                (SwitchImageView) bindings[27], (LinearLayout) bindings[12], (SwitchImageView) bindings[13],
                (LinearLayout) bindings[28], (SwitchImageView) bindings[29]);
        // Slots 0 and 1 are found through view tags rather than ids, so those tags are cleared
        // here once mapping is done.
        wrapperLayout.setTag(null);
        rootLayout.setTag(null);

        // Every root, not only roots_[0], gets the binding tag, so a lookup starting from any of
        // them returns this instance.
        for (View rootView : roots_) {
            rootView.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    // Maps the bound views of every root view into one shared array.
    private static Object[] collectViews(View[] roots_) {
        SparseIntArray viewIds = VIEW_IDS;
        // 32 slots: the highest VIEW_IDS value, 31, plus one.
        Object[] bindings = new Object[32];
        for (int i = 0; i < roots_.length; i++) {
            // Every call writes into the same bindings array, so views found under different roots
            // land in one place at their slot index.
            mapBindings(roots_[i], bindings, null, viewIds, true);
        }
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
