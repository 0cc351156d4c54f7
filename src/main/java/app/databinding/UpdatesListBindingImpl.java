/*
 * Locates the updates list container and the clear-all button, passes them to ClearUpdatesBinding
 * and keeps a dirty flag. With no bound expressions, executing the binding only clears that flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnerio.consumer.R;

public final class UpdatesListBindingImpl extends ClearUpdatesBinding {

	public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

	static {
		viewIdMap.put(R.id.updates_list, 1);
		viewIdMap.put(R.id.clear_all_updates, 2);
	}

	public long mDirtyFlags = -1L;

	public UpdatesListBindingImpl(View root) {
		// There are three slots: the root plus the two mapped ids.
		this(root, androidx.databinding.ViewDataBinding
				.mapBindings(root, 3, null, viewIdMap));
	}

	private UpdatesListBindingImpl(View root, Object[] bindings) {
		// The parent takes the button first, so slot 2 (clear_all_updates) goes ahead of slot 1
		// (updates_list).
		super(null, root, (com.melnerio.consumer.ui.RobotoButton) bindings[2], (LinearLayout) bindings[1]);
		((RelativeLayout) bindings[0]).setTag(null);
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
			// Any nonzero value reads as pending until executeBindings resets it to 0.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}
}
