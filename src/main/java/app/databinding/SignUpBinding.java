/*
 * Gives direct access to the sign-up form's views and to the binding of an included layout. A
 * subclass passes everything to the constructor, which stores each item in a public final field.
 * It registers one observable local field with the base class but keeps no logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class SignUpBinding extends androidx.databinding.ViewDataBinding {

	public final com.dd.processbutton.iml.ActionProcessButton createAccountButton;
	public final AppCompatEditText
			emailEditText;
	/**
	 * includedLine is a child binding, not a view; the implementing class links it back to its
	 * parent and forwards invalidation and execution to it.
	 */
	public final DividerTextBindingBase includedLine;
	public final com.facebook.login.widget.LoginButton facebookSignupButton;
	public final AppCompatEditText
			firstNameEditText;
	/**
	 * Each text field has a TextInputLayout wrapper of the same type. The five wrappers and five
	 * edit texts must be passed in matching pairs, since swapping two compiles and runs but
	 * mislabels the form.
	 */
	public final com.google.android.material.textfield.TextInputLayout
			emailInputLayout;
	public final com.google.android.material.textfield.TextInputLayout
			firstNameInputLayout;
	public final com.google.android.material.textfield.TextInputLayout
			lastNameInputLayout;
	public final com.google.android.material.textfield.TextInputLayout
			passwordInputLayout;
	public final com.google.android.material.textfield.TextInputLayout
			confirmationInputLayout;
	public final AppCompatEditText
			lastNameEditText;
	public final AppCompatEditText passwordEditText;
	public final AppCompatEditText
			confirmationEditText;

	public SignUpBinding(Object dataBindingComponent, View root,
			com.dd.processbutton.iml.ActionProcessButton createAccountButton,
			AppCompatEditText emailEditText,
			DividerTextBindingBase includedLine,
			com.facebook.login.widget.LoginButton facebookSignupButton,
			AppCompatEditText firstNameEditText,
			com.google.android.material.textfield.TextInputLayout emailInputLayout,
			com.google.android.material.textfield.TextInputLayout firstNameInputLayout,
			com.google.android.material.textfield.TextInputLayout lastNameInputLayout,
			com.google.android.material.textfield.TextInputLayout passwordInputLayout,
			com.google.android.material.textfield.TextInputLayout confirmationInputLayout,
			AppCompatEditText lastNameEditText,
			AppCompatEditText passwordEditText,
			AppCompatEditText confirmationEditText) {
		// The 1 reserves one observable local field in the base class, where the other bindings
		// here pass 0.
		super(dataBindingComponent, root, 1);
		this.createAccountButton = createAccountButton;
		this.emailEditText = emailEditText;
		this.includedLine = includedLine;
		this.facebookSignupButton = facebookSignupButton;
		this.firstNameEditText = firstNameEditText;
		this.emailInputLayout = emailInputLayout;
		this.firstNameInputLayout = firstNameInputLayout;
		this.lastNameInputLayout = lastNameInputLayout;
		this.passwordInputLayout = passwordInputLayout;
		this.confirmationInputLayout = confirmationInputLayout;
		this.lastNameEditText = lastNameEditText;
		this.passwordEditText = passwordEditText;
		this.confirmationEditText = confirmationEditText;
	}
}
