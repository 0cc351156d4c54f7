/*
 * Handles taps on the account editing screen, where the int mode set at construction picks the
 * action in onClick. Mode 0 focuses the first-name field and raises the keyboard. Mode 1 goes back
 * through the hosting AccountActivity. Mode 2 collects changed form values into a map and hands it
 * to a MelnerioServiceTask. Mode 3, or any other value, asks the fragment for camera permission.
 */
package com.melnerio.consumer.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.activity.MelnerioServiceTask;
import com.melnerio.consumer.beans.User;

import java.util.HashMap;
import java.util.Map;

public final class AccountClickListener implements View.OnClickListener {
	public final int mode;
	public final AccountUpdateFragment fragment;

	public AccountClickListener(AccountUpdateFragment fragment, final int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch(this.mode) {
			case 0: {
				// The field is focused before showSoftInput because the input method only shows
				// for the view that has focus.
				final View target = this.fragment.binding.firstNameField;
				// SHOW_IMPLICIT, so the keyboard shows as if the user had tapped the
				// field.
				target.requestFocus();
				((InputMethodManager)this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
				break;
			}
			case 1: {
				((AccountActivity)this.fragment.listener).onBackPressed();
				break;
			}
			case 2: {
				final User user = new User();
				final HashMap map = new HashMap<>();
				// only the fields that differ from the stored user are sent
				// (an empty value shows as "none on file", which is no change)
				final String none = this.fragment.getString(com.melnerio.consumer.R.string.none_on_file);
				// Example: if the first name is empty, the field is compared with the none-on-file
				// text, so leaving that placeholder in place adds no first_name entry.
				if (!this.fragment.binding.firstNameField.getText().toString().equals(user.firstName.isEmpty() ? none : user.firstName)) {
					map.put("first_name", this.fragment.binding.firstNameField.getText().toString());
				}
				if (!this.fragment.binding.lastNameField.getText().toString().equals(user.lastName.isEmpty() ? none : user.lastName)) {
					map.put("last_name", this.fragment.binding.lastNameField.getText().toString());
				}
				// Fields and keys pair up as addressField to phone, zipField to str_vehicle_name
				// and cityField to str_postal_code1, so each comparison and its put must use the
				// same field.
				if (!this.fragment.binding.addressField.getText().toString().equals(user.phone.isEmpty() ? none : user.phone)) {
					map.put("phone", this.fragment.binding.addressField.getText().toString());
				}
				if (!this.fragment.binding.zipField.getText().toString().equals(user.vehicleName.isEmpty() ? none : user.vehicleName)) {
					map.put("str_vehicle_name", this.fragment.binding.zipField.getText().toString());
				}
				if (!this.fragment.binding.cityField.getText().toString().equals(user.postalCode.isEmpty() ? none : user.postalCode)) {
					map.put("str_postal_code1", this.fragment.binding.cityField.getText().toString());
				}
				final AccountActivity activity = (AccountActivity)this.fragment.listener;
				// The map goes to task mode 1 as the single varargs element, and it is sent even
				// when it is empty.
				new MelnerioServiceTask(activity, 1).execute(new Map[]{map});
				break;
			}
			case 3: {
				this.fragment.requestCameraPermission();
				break;
			}
			default: {
				this.fragment.requestCameraPermission();
				break;
			}
		}
	}
}
