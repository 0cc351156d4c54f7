/*
 * Maps the clock entry layout's views into slots and hands them to the DialogBindingBase
 * constructor, then keeps a single dirty flag for rebinding. With no bound expressions,
 * executeBindings only clears that flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.melnerio.consumer.R;

public final class ClockEntryBindingImpl extends DialogBindingBase {

	public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

	static {
		// Ids fill slots 1 to 6; slot 0 is the root, which is why mapBindings is asked for 7.
		viewIdMap.put(R.id.clock_mode, 1);
		viewIdMap.put(R.id.current_time, 2);
		viewIdMap.put(R.id.current_time_btn, 3);
		viewIdMap.put(R.id.create_entry, 4);
		viewIdMap.put(R.id.total_hours, 5);
		viewIdMap.put(R.id.submit, 6);
	}

	public long mDirtyFlags = -1L;

	public ClockEntryBindingImpl(View root) {
		this(root, androidx.databinding.ViewDataBinding
				.mapBindings(root, 7, null, viewIdMap));
	}

	private ClockEntryBindingImpl(View root, Object[] bindings) {
		// Parent order is not slot order: slot 1 (clock_mode) comes first, but slot 4
		// (create_entry) comes second, ahead of slot 2. The three text views and three buttons
		// must each land in the matching parameter.
		super(null, root, (com.melnerio.consumer.ui.RobotoTextView) bindings[1], (com.melnerio.consumer.ui.RobotoButton) bindings[4], (com.melnerio.consumer.ui.RobotoTextView) bindings[2], (com.melnerio.consumer.ui.RobotoButton) bindings[3], (com.melnerio.consumer.ui.RobotoButton) bindings[6], (com.melnerio.consumer.ui.RobotoTextView) bindings[5]);
		((LinearLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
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
			// Any nonzero value makes hasPendingBindings return true; executeBindings brings it
			// back to 0.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}
}
