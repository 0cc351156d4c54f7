/*
 * Stores the login screen's views once, in the constructor, as final fields. LoginFocusListener
 * and FormTextWatcher read them: the two inputs are compared against the focused view to clear the
 * matching layout's error, and loginButton's progress is read and reset.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Typed references to the login views, including the included divider binding.
 */
public abstract class LoginBinding extends androidx.databinding.ViewDataBinding {

	/** The "create account" link. */
	public final com.melnerio.consumer.ui.RobotoButton tertiaryButton;
	/**
	 * LoginFocusListener compares the focused view with this field to decide that
	 * emailInputLayout's error is cleared.
	 */
	public final AppCompatEditText emailInput;
	public final DividerTextBindingBase includedLine;
	public final com.facebook.login.widget.LoginButton facebookButton;
	/** The "forgot password" link. */
	public final com.melnerio.consumer.ui.ShadowTextView secondaryButton;
	/**
	 * Its error is turned off when emailInput gains focus; passwordInputLayout is handled the same
	 * way for passwordInput.
	 */
	public final com.google.android.material.textfield.TextInputLayout emailInputLayout;
	public final com.google.android.material.textfield.TextInputLayout passwordInputLayout;
	/**
	 * A progress of -1 marks the error state; focus or typing in a field sets it back to 0.
	 */
	public final com.dd.processbutton.iml.ActionProcessButton loginButton;
	public final AppCompatEditText passwordInput;

	public LoginBinding(Object dataBindingComponent, View root,
			com.melnerio.consumer.ui.RobotoButton tertiaryButton,
			AppCompatEditText emailInput,
			DividerTextBindingBase includedLine,
			com.facebook.login.widget.LoginButton facebookButton,
			com.melnerio.consumer.ui.ShadowTextView secondaryButton,
			com.google.android.material.textfield.TextInputLayout emailInputLayout,
			com.google.android.material.textfield.TextInputLayout passwordInputLayout,
			com.dd.processbutton.iml.ActionProcessButton loginButton,
			AppCompatEditText passwordInput) {
		// One observed local field, the included child binding, as in SignUpBinding.
		super(dataBindingComponent, root, 1);
		this.tertiaryButton = tertiaryButton;
		this.emailInput = emailInput;
		// The included divider child binding is stored here.
		this.includedLine = includedLine;
		this.facebookButton = facebookButton;
		this.secondaryButton = secondaryButton;
		this.emailInputLayout = emailInputLayout;
		this.passwordInputLayout = passwordInputLayout;
		this.loginButton = loginButton;
		this.passwordInput = passwordInput;
	}
}
