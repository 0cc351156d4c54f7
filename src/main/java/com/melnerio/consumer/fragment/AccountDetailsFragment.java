/*
 * Shows a read-only summary of the account. onCreateView keeps the hosting AccountActivity and
 * inflates the details layout. onViewCreated then fills each text view from a new User, using the
 * none-on-file string for empty values, and attaches AccountDetailsClickListener instances to the
 * edit, password and delete controls.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.beans.User;

import app.databinding.MyAccountBindingBase;

public class AccountDetailsFragment extends Fragment
{
	public static final int MODE_NONE;
	public AccountActivity activity;
	public AccountDetailsCallback callback;
	public MyAccountBindingBase binding;

	static {
		MODE_NONE = 0;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {
		// The host must be an AccountActivity or this cast fails; DialogClickListener later reads
		// this stored activity to start its ServerTask.
		this.activity = (AccountActivity)this.getActivity();
		final MelnerioApplication application = (MelnerioApplication)this.activity.getApplication();
		application.getTracker();
		// attachToRoot is false because the fragment manager adds the returned root view to the
		// container itself.
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.fragment_account_details, container, false);
		return this.binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		final User user = new User();
		final String defdata = this.getString(R.string.none_on_file);
		// The fallback is used only when both name parts are empty; with only a first name, the
		// text is that name plus a trailing space.
		if (user.firstName.isEmpty() && user.lastName.isEmpty()) {
			this.binding.firstNameText.setText(defdata);
		}
		else {
			this.binding.firstNameText.setText(user.firstName + " " + user.lastName);
		}
		if (user.email.isEmpty()) {
			this.binding.emailText.setText(defdata);
		}
		else {
			this.binding.emailText.setText(user.email);
		}
		// The password is always shown as a fixed mask of eight characters.
		if (user.password.isEmpty()) {
			this.binding.passwordText.setText("********");
		}
		else {
			this.binding.passwordText.setText("********");
		}
		if (user.cardNumber.isEmpty()) {
			this.binding.creditCardText.setText(defdata);
		}
		else {
			this.binding.creditCardText.setText(user.cardNumber);
		}
		if (user.phone.isEmpty()) {
			this.binding.phoneNumberText.setText(defdata);
		}
		else {
			this.binding.phoneNumberText.setText(user.phone);
		}
		if (user.postalCode.isEmpty()) {
			this.binding.postalCodeText.setText(defdata);
		}
		else {
			this.binding.postalCodeText.setText(user.postalCode);
		}
		if (user.vehicleName.isEmpty()) {
			this.binding.vehicleText.setText(defdata);
		}
		else {
			this.binding.vehicleText.setText(user.vehicleName);
		}
		// Each control gets its own listener instance, told apart only by the mode argument 0, 1
		// or 2.
		this.binding.editDetailsButton.setOnClickListener(new AccountDetailsClickListener(this, 0));
		this.binding.userPasswordLayout.setOnClickListener(new AccountDetailsClickListener(this, 1));
		this.binding.deleteAccountButton.setOnClickListener(new AccountDetailsClickListener(this, 2));
	}
}
