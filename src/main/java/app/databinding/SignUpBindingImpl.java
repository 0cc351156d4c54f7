/*
 * Binds the sign-up layout, with the included "line" layout as a child binding. mapBindings fills
 * 15 slots from viewIdMap and includedLayouts; the private constructor casts them into
 * SignUpBinding's parameter order and links the child to this binding. Dirty tracking then covers
 * both: invalidateAll and executeBindings pass through to includedLine, and hasPendingBindings
 * reports work if either side is dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.melnerio.consumer.R;

public final class SignUpBindingImpl extends SignUpBinding {

	// views for optional <include> tags

	public static final IncludedLayouts includedLayouts;
	public static final android.util.SparseIntArray viewIdMap;

	static {
		// Slot 0 is the root and slot 1 the included binding, inflated from R.layout.line under
		// the tag "line"; ids fill slots 2 to 14.
		includedLayouts = new IncludedLayouts(15);
		includedLayouts.setIncludes(0,
				new String[]{"line"},
				new int[]{1},
				new int[]{R.layout.line}
		);
		viewIdMap = new android.util.SparseIntArray();
		viewIdMap.put(R.id.input_layout_wrapper_name, 2);
		viewIdMap.put(R.id.input_layout_first_name, 3);
		viewIdMap.put(R.id.first_name, 4);
		viewIdMap.put(R.id.input_layout_last_name, 5);
		viewIdMap.put(R.id.last_name, 6);
		viewIdMap.put(R.id.input_layout_email, 7);
		viewIdMap.put(R.id.email, 8);
		viewIdMap.put(R.id.input_layout_password, 9);
		viewIdMap.put(R.id.password, 10);
		viewIdMap.put(R.id.input_layout_password_confirmation, 11);
		viewIdMap.put(R.id.password_confirmation, 12);
		viewIdMap.put(R.id.create_account_button, 13);
		viewIdMap.put(R.id.facebook_signup_button, 14);
	}

	public long mDirtyFlags = -1L;

	public SignUpBindingImpl(View root) {
		this(root, androidx.databinding.ViewDataBinding
				.mapBindings(root, 15, includedLayouts, viewIdMap));
	}

	private SignUpBindingImpl(View root, Object[] bindings) {
		// For example, R.id.email maps to slot 8, so bindings[8] goes second as emailEditText,
		// while slot 7 becomes emailInputLayout in sixth position. Mixing up the same-typed edit
		// texts or input layouts would not fail.
		super(null, root, (com.dd.processbutton.iml.ActionProcessButton) bindings[13], (AppCompatEditText) bindings[8], (DividerTextBindingBase) bindings[1], (com.facebook.login.widget.LoginButton) bindings[14], (AppCompatEditText) bindings[4], (com.google.android.material.textfield.TextInputLayout) bindings[7], (com.google.android.material.textfield.TextInputLayout) bindings[3], (com.google.android.material.textfield.TextInputLayout) bindings[5], (com.google.android.material.textfield.TextInputLayout) bindings[9], (com.google.android.material.textfield.TextInputLayout) bindings[11], (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[10], (AppCompatEditText) bindings[12]);
		LinearLayout inputLayoutWrapperName = (LinearLayout) bindings[2];
		// the included line binding reports to this one
		androidx.databinding.ViewDataBinding includedBinding = includedLine;
		if (includedBinding != null) {
			// Once linked, the child's rebind requests go to this parent, so one scheduled pass
			// covers both.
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
		// Executing the child here means one pass on the parent also refreshes the included
		// binding.
		includedLine.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (includedLine.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Set before the child is invalidated, so both are dirty when the scheduled rebind
			// runs.
			mDirtyFlags = 2;
		}
		includedLine.invalidateAll();
		requestRebind();
	}
}
