/*
 * Binds the map screen layout and passes twenty-two of its views up to ParkingMapBinding, the type
 * DrawerBinding keeps as mapLayout. mapBindings walks the root, putting the root in slot 0 and
 * each of twenty-eight id-matched views in the slot its id maps to, which gives twenty-nine slots.
 * The constructor then clears the root's tag, stores the binding on the root and invalidates. The
 * dirty word set there is cleared by the next executeBindings, and hasPendingBindings reports
 * whether that has happened.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.MapHelper;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.MelnerioSeekBar;
import com.melnerio.consumer.ui.RelativeCollapseView;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.ui.ShadowTextView;
import com.melnerio.consumer.ui.TimeBucketView;

public final class MapScreenBinding extends ParkingMapBinding {
    /**
     * Each id's slot number is the index used in the casts below, so changing an entry here means
     * changing the matching bindings[...] read.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.container_map, 1);
        viewIdMap.put(R.id.map_helper, 2);
        viewIdMap.put(R.id.box, 3);
        viewIdMap.put(R.id.distance, 4);
        viewIdMap.put(R.id.flag_mode_switch, 5);
        viewIdMap.put(R.id.notification_panel, 6);
        viewIdMap.put(R.id.top_panel_wrapper, 7);
        viewIdMap.put(R.id.bottom_layout, 8);
        viewIdMap.put(R.id.bottom_panel_wrapper, 9);
        viewIdMap.put(R.id.rate_box_wrapper, 10);
        viewIdMap.put(R.id.rate_box_progress, 11);
        viewIdMap.put(R.id.rate_box, 12);
        viewIdMap.put(R.id.rate_box_title_text, 13);
        viewIdMap.put(R.id.rate_box_time_text, 14);
        viewIdMap.put(R.id.layout_filter_holder, 15);
        viewIdMap.put(R.id.parking_options_btn, 16);
        viewIdMap.put(R.id.filters_count_circle, 17);
        viewIdMap.put(R.id.location_wrapper, 18);
        viewIdMap.put(R.id.location_btn, 19);
        viewIdMap.put(R.id.slider_labels_holder, 20);
        viewIdMap.put(R.id.layers_slider, 21);
        viewIdMap.put(R.id.add_lot_wrapper, 22);
        viewIdMap.put(R.id.add_lot, 23);
        viewIdMap.put(R.id.cancel_add_lot, 24);
        viewIdMap.put(R.id.list_holder, 25);
        viewIdMap.put(R.id.suggestions_list, 26);
        viewIdMap.put(R.id.add_lot_marker, 27);
        viewIdMap.put(R.id.time_bucket_view, 28);
    }

    public MapScreenBinding(View root) {
        // 29 is one more than the highest slot, 28 for time_bucket_view; adding an id above that
        // requires raising this size.
        this(root, mapBindings(root, 29, null, viewIdMap));
    }

    private MapScreenBinding(View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout. A mismatch, such as slot 2
        // holding something other than a MapHelper, fails here with ClassCastException.
        super(null, root, ((RobotoButton) (bindings[23])), ((RelativeLayout) (bindings[27])), ((RelativeLayout) (bindings[22])), ((RelativeCollapseView) (bindings[9])), ((RobotoButton) (bindings[24])), ((RelativeLayout) (bindings[1])), ((RobotoTextView) (bindings[17])), ((SwitchCompat) (bindings[5])), ((MelnerioSeekBar) (bindings[21])), ((ImageView) (bindings[19])), ((MapHelper) (bindings[2])), ((RelativeLayout) (bindings[0])), ((LinearLayout) (bindings[6])), ((RobotoButton) (bindings[16])), ((LinearLayout) (bindings[12])), ((ProgressBar) (bindings[11])), ((ShadowTextView) (bindings[14])), ((ShadowTextView) (bindings[13])), ((RelativeLayout) (bindings[20])), ((ListView) (bindings[26])), ((TimeBucketView) (bindings[28])), ((RelativeLayout) (bindings[7])));
        // Slot 0, the root, is kept as the base's timeBucketContainer field, so clearing its tag
        // here is the same step the other bindings do through bindings[0].
        timeBucketContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
