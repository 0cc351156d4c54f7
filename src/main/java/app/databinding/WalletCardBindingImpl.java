/*
 * Maps the wallet card layout's views into nine slots and hands them to WalletCardBinding, then
 * tracks one dirty flag. Executing the binding only clears that flag, as the layout binds no
 * expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.melnerio.consumer.R;

public final class WalletCardBindingImpl extends WalletCardBinding {

	public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

	static {
		viewIdMap.put(R.id.ccard_layout, 1);
		viewIdMap.put(R.id.add_card, 2);
		viewIdMap.put(R.id.wallet_layout_title, 3);
		viewIdMap.put(R.id.wallet_card, 4);
		viewIdMap.put(R.id.edit_wallet_card, 5);
		viewIdMap.put(R.id.wallet_fragment_container, 6);
		viewIdMap.put(R.id.reserve_with_google_wallet, 7);
		viewIdMap.put(R.id.cancel_select, 8);
	}

	public long mDirtyFlags = -1L;

	public WalletCardBindingImpl(View root) {
		this(root, androidx.databinding.ViewDataBinding
				.mapBindings(root, 9, null, viewIdMap));
	}

	private WalletCardBindingImpl(View root, Object[] bindings) {
		// Slot 0, the root, is passed as rootContainer, so the same view is both the binding root
		// and a field.
		super(null, root, (com.melnerio.consumer.ui.RobotoTextView) bindings[2], (com.melnerio.consumer.ui.RobotoTextView) bindings[8], (RelativeLayout) bindings[1], (com.melnerio.consumer.ui.RobotoButton) bindings[5], (RelativeLayout) bindings[0], (com.melnerio.consumer.ui.RobotoTextView) bindings[4], (RelativeLayout) bindings[6], (com.melnerio.consumer.ui.RobotoTextView) bindings[3]);
		RelativeLayout reserveWithGoogleWallet = (RelativeLayout) bindings[7];
		// Clears, through rootContainer (the same object as bindings[0]), the tag the layout
		// placed on the root so that mapBindings could find it.
		rootContainer.setTag(null);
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
			// invalidateAll sets 1 and executeBindings sets 0, so hasPendingBindings is true
			// exactly between the two.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}
}
