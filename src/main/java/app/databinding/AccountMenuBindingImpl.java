/*
 * Finds the account menu's views in an inflated layout and feeds them to the abstract binding,
 * then tracks whether a rebind is pending. viewIdMap tells the library's mapBindings which array
 * slot each view id fills, and the private constructor casts those slots into the parent
 * constructor's order. The layout has no bound expressions, so executeBindings only clears the
 * dirty flag, while hasPendingBindings and invalidateAll just read and set it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnerio.consumer.R;

public final class AccountMenuBindingImpl extends AccountMenuBinding {

	/**
	 * Slot 0 is kept for the layout root, so ids start at 1 and mapBindings is asked for 24 slots,
	 * one more than the highest.
	 */
	public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

	static {
		viewIdMap.put(R.id.account_info, 1);
		viewIdMap.put(R.id.account_litera, 2);
		viewIdMap.put(R.id.fullName, 3);
		viewIdMap.put(R.id.logout_wrapper, 4);
		viewIdMap.put(R.id.my_account, 5);
		viewIdMap.put(R.id.account, 6);
		viewIdMap.put(R.id.reservations, 7);
		viewIdMap.put(R.id.parking_timer, 8);
		viewIdMap.put(R.id.timer_bar, 9);
		viewIdMap.put(R.id.timer, 10);
		viewIdMap.put(R.id.timer_stop, 11);
		viewIdMap.put(R.id.save_spot_wrapper, 12);
		viewIdMap.put(R.id.save_spot, 13);
		viewIdMap.put(R.id.clear_spot, 14);
		viewIdMap.put(R.id.add_spot, 15);
		viewIdMap.put(R.id.notifications_list, 16);
		viewIdMap.put(R.id.zip_car, 17);
		viewIdMap.put(R.id.citations, 18);
		viewIdMap.put(R.id.park_mobile, 19);
		viewIdMap.put(R.id.rate_us, 20);
		viewIdMap.put(R.id.reservation_support, 21);
		viewIdMap.put(R.id.help, 22);
		viewIdMap.put(R.id.settings, 23);
	}

	/**
	 * Starts with every bit set, so the binding counts as pending even before the first
	 * invalidateAll.
	 */
	public long mDirtyFlags = -1L;

	public AccountMenuBindingImpl(View root) {
		this(root, androidx.databinding.ViewDataBinding
				.mapBindings(root, 24, null, viewIdMap));
	}

	private AccountMenuBindingImpl(View root, Object[] bindings) {
		// Arguments follow the parent's parameter order, not slot order: R.id.account is slot 6,
		// so bindings[6] goes first as accountLabel. A wrong index either throws
		// ClassCastException here or silently swaps two views of the same type.
		super(null, root,
				(com.melnerio.consumer.ui.RobotoTextView) bindings[6], (LinearLayout) bindings[1],
				(com.melnerio.consumer.ui.RobotoTextView) bindings[2], (LinearLayout) bindings[15],
				(LinearLayout) bindings[18], (android.widget.ImageButton) bindings[14],
				(com.melnerio.consumer.ui.RobotoTextView) bindings[3], (LinearLayout) bindings[22],
				(RelativeLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[16],
				(LinearLayout) bindings[19], (LinearLayout) bindings[8], (LinearLayout) bindings[20],
				(LinearLayout) bindings[21], (LinearLayout) bindings[7],
				(com.melnerio.consumer.ui.RobotoTextView) bindings[13], (LinearLayout) bindings[12],
				(RelativeLayout) bindings[23], (com.melnerio.consumer.ui.RobotoTextView) bindings[10],
				(RelativeLayout) bindings[9], (android.widget.ImageButton) bindings[11],
				(LinearLayout) bindings[17]);
		((RelativeLayout) bindings[0]).setTag(null);
		// Tagging the root with this binding lets the library's lookup for this view return it
		// later.
		root.setTag(R.id.dataBinding, this);
		// Marks the binding dirty and schedules a rebind, so executeBindings runs once after
		// setup.
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		// The flag is read and written under the binding's own lock, so a change from one thread
		// is seen by a rebind on another.
		synchronized (this) {
			mDirtyFlags = 0L;
		}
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
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}
}
