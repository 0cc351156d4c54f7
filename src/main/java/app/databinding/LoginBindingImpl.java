/*
 * Binds the login screen: mapBindings fills slots for the email and password fields and the
 * buttons, and also inflates the included "line" layout as its own child binding in slot 1. The
 * parent then drives the child: invalidating, executing and checking for pending work all pass
 * through to includedLine, so the two stay in step.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.melnerio.consumer.R;

public final class LoginBindingImpl extends LoginBinding {

	// views for optional <include> tags

	public static final IncludedLayouts includedLayouts;
	public static final android.util.SparseIntArray viewIdMap;

	static {
		// The layout has eleven slots: the root at 0, the include at 1 and ids at 2 to 10.
		// setIncludes on slot 0 says the root holds an include tagged "line" that goes to slot 1
		// and is inflated from R.layout.line.
		includedLayouts = new IncludedLayouts(11);
		includedLayouts.setIncludes(0,
				new String[]{"line"},
				new int[]{1},
				new int[]{R.layout.line}
		);
		viewIdMap = new android.util.SparseIntArray();
		viewIdMap.put(R.id.input_layout_email, 2);
		viewIdMap.put(R.id.email, 3);
		viewIdMap.put(R.id.input_layout_password, 4);
		viewIdMap.put(R.id.password, 5);
		viewIdMap.put(R.id.login_button, 6);
		viewIdMap.put(R.id.links, 7);
		viewIdMap.put(R.id.forgot_password, 8);
		viewIdMap.put(R.id.create_account, 9);
		viewIdMap.put(R.id.facebook_login_button, 10);
	}

	public long mDirtyFlags = -1L;

	public LoginBindingImpl(View root) {
		this(root, androidx.databinding.ViewDataBinding
				.mapBindings(root, 11, includedLayouts, viewIdMap));
	}

	private LoginBindingImpl(View root, Object[] bindings) {
		super(null, root, (com.melnerio.consumer.ui.RobotoButton) bindings[9], (AppCompatEditText) bindings[3], (DividerTextBindingBase) bindings[1], (com.facebook.login.widget.LoginButton) bindings[10], (com.melnerio.consumer.ui.ShadowTextView) bindings[8], (com.google.android.material.textfield.TextInputLayout) bindings[2], (com.google.android.material.textfield.TextInputLayout) bindings[4], (com.dd.processbutton.iml.ActionProcessButton) bindings[6], (AppCompatEditText) bindings[5]);
		TableLayout links = (TableLayout) bindings[7];
		// the included line binding reports to this one
		androidx.databinding.ViewDataBinding includedBinding = includedLine;
		if (includedBinding != null) {
			// With mContainingBinding set, a rebind the child requests is passed up to this parent
			// instead of being scheduled on its own.
			includedBinding.mContainingBinding = this;
		}
		((RelativeLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
		// Runs the child's pending work after clearing this flag, so one executePendingBindings on
		// the parent refreshes both.
		includedLine.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A dirty child alone is enough to report pending work, even when this binding's own flag
		// is 0.
		if (includedLine.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Set before the child is invalidated, so both are dirty when the scheduled rebind
			// runs; any nonzero value reads as pending.
			mDirtyFlags = 2;
		}
		includedLine.invalidateAll();
		requestRebind();
	}
}
