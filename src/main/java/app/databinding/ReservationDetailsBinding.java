/*
 * Finds a layout's views once and hands twenty-three of them to ReservationDetailsBindingBase in
 * its parameter order. VIEW_IDS assigns each id a slot from 1 to 27, the root RelativeLayout
 * occupies slot 0, and mapBindings fills a 28-slot array from them. Nothing is bound to variables,
 * so the flag methods only record and clear rebind requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class ReservationDetailsBinding extends ReservationDetailsBindingBase {

    /**
     * The slot numbers here, not the order of the put calls, decide where each view lands in the
     * array the constructor reads.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.details_scroll, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.duration, 3);
        VIEW_IDS.put(R.id.entry_date_wrapper, 4);
        VIEW_IDS.put(R.id.entry_date, 5);
        VIEW_IDS.put(R.id.entry_time, 6);
        VIEW_IDS.put(R.id.out_date_wrapper, 7);
        VIEW_IDS.put(R.id.out_date, 8);
        VIEW_IDS.put(R.id.out_time, 9);
        VIEW_IDS.put(R.id.info_flipper, 10);
        VIEW_IDS.put(R.id.additional_info, 11);
        VIEW_IDS.put(R.id.info, 12);
        VIEW_IDS.put(R.id.info_arrow, 13);
        VIEW_IDS.put(R.id.promo, 14);
        VIEW_IDS.put(R.id.promo_text, 15);
        VIEW_IDS.put(R.id.use_android_pay, 16);
        VIEW_IDS.put(R.id.card_info, 17);
        VIEW_IDS.put(R.id.additional_card_info, 18);
        VIEW_IDS.put(R.id.card_selector, 19);
        VIEW_IDS.put(R.id.android_pay_icon, 20);
        VIEW_IDS.put(R.id.icon, 21);
        VIEW_IDS.put(R.id.fee, 22);
        VIEW_IDS.put(R.id.price_main, 23);
        VIEW_IDS.put(R.id.price_secondary, 24);
        VIEW_IDS.put(R.id.reserve_button_divider, 25);
        VIEW_IDS.put(R.id.reserve_wrapper, 26);
        VIEW_IDS.put(R.id.reserve, 27);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ReservationDetailsBinding(View root_) {
        // 28 is the highest VIEW_IDS value, 27, plus one for the root; adding an id above 27 means
        // raising this size too.
        this(root_, mapBindings(root_, 28, null, VIEW_IDS));
    }

    private ReservationDetailsBinding(View root_, Object[] bindings) {
        // Each index is chosen by looking up the id of the matching base parameter.
        // additionalCardInfo comes first and additional_card_info maps to 18, so bindings[18]
        // leads; reserveButton takes bindings[27] from R.id.reserve. With thirteen RobotoTextView
        // arguments, a wrong index still compiles.
        super(null, root_, (RobotoTextView) bindings[18], (RelativeLayout) bindings[11], (ImageView) bindings[20],
                (RelativeLayout) bindings[17], (RobotoTextView) bindings[19], (ScrollView) bindings[1],
                (RobotoTextView) bindings[3], (RobotoTextView) bindings[5], (RelativeLayout) bindings[4],
                (RobotoTextView) bindings[6], (RobotoTextView) bindings[22], (ImageView) bindings[13],
                (ViewFlipper) bindings[10], (RobotoTextView) bindings[8], (RelativeLayout) bindings[7],
                (RobotoTextView) bindings[9], (RobotoTextView) bindings[23], (RobotoTextView) bindings[24],
                (RelativeLayout) bindings[14], (RobotoTextView) bindings[15], (RobotoButton) bindings[27],
                (RobotoTextView) bindings[2], (RobotoTextView) bindings[16]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later lookup on that view return this instance
        // instead of binding again.
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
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
