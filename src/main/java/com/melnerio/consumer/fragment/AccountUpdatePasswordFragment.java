/*
 * Validates the old, new and confirmation password fields when submit is clicked, and shows an
 * inline error on the first field that fails. onCreateView inflates the layout and binds the
 * fields. onFocusChange turns off a field's error state whenever focus moves to or from it.
 * onSubmitClicked runs its checks as one else-if chain, so at most one error is set per click.
 * Only when every check passes does it build a key-to-text map of the three values.
 */
package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.beans.User;
import com.google.gson.internal.AppSettings;

import java.util.HashMap;

public class AccountUpdatePasswordFragment extends Fragment {

    /**
     * Cast from getActivity in onCreateView, and passed to AppSettings.showKeyboard whenever a
     * check fails.
     */
    public AccountActivity activity;

    @BindView(R.id.old_password_input_layout)
    TextInputLayout inputLayoutOldPassword;

    @BindView(R.id.new_password_input_layout)
    TextInputLayout inputLayoutNewPassword;

    @BindView(R.id.new_password_confirmation_input_layout)
    TextInputLayout inputLayoutNewPasswordConfirmation;

    @BindView(R.id.old_password_edit_text)
    AppCompatEditText oldPasswordEdt;

    @BindView(R.id.new_password_edit_text)
    AppCompatEditText newPasswordEdt;

    @BindView(R.id.new_password_confirmation_edit_text)
    AppCompatEditText newPasswordConfirmation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (AccountActivity) getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_account_password_update, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * hasFocus is never read, so the error is turned off both when a field gains focus and when it
     * loses it.
     */
    @OnFocusChange(value = {R.id.new_password_edit_text, R.id.old_password_edit_text, R.id.new_password_confirmation_edit_text})
    public void onFocusChange(View focused, boolean hasFocus) {
        // The focused view is compared by identity with the bound fields to pick the matching
        // layout.
        if(focused==oldPasswordEdt) {
            inputLayoutOldPassword.setErrorEnabled(false);
        } else if(focused==newPasswordEdt) {
            inputLayoutNewPassword.setErrorEnabled(false);
        } else if(focused==newPasswordConfirmation) {
            inputLayoutNewPasswordConfirmation.setErrorEnabled(false);
        }

    }


    @OnClick(R.id.cancel_btn)
    public void onCancelClicked(View view) {
        throw null;
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClicked(View view) {
        boolean valid = true;
        // The checks run in this order: old password empty, new password empty, new password
        // shorter than 8, confirmation empty, then new and confirmation differ. For example, old
        // "abc" with new "pass123" (7 characters) stops at the length check and marks only the
        // new-password layout.
        if(oldPasswordEdt.getText().toString().isEmpty()) {
            // The failing field is passed to AppSettings.showKeyboard before its layout gets the
            // error text.
            AppSettings.showKeyboard(activity, oldPasswordEdt);
            String errMsg = getString(R.string.err_msg_password_empty);
            inputLayoutOldPassword.setError(errMsg);
            inputLayoutOldPassword.setErrorEnabled(true);
            valid = false;
        } else if(newPasswordEdt.getText().toString().isEmpty()) {
            AppSettings.showKeyboard(activity, newPasswordEdt);
            inputLayoutNewPassword.setError(getString(R.string.err_msg_password_empty));
            inputLayoutNewPassword.setErrorEnabled(true);
            valid = false;
        } else if(newPasswordEdt.getText().toString().length() < 8) {
            AppSettings.showKeyboard(activity, newPasswordEdt);
            inputLayoutNewPassword.setError(getString(R.string.your_password_should_have_8_or_more_letters));
            inputLayoutNewPassword.setErrorEnabled(true);
            valid = false;
        } else if(newPasswordConfirmation.getText().toString().isEmpty()){
            AppSettings.showKeyboard(activity, newPasswordConfirmation);
            inputLayoutNewPasswordConfirmation.setError(getString(R.string.err_msg_password_confirm_empty));
            inputLayoutNewPasswordConfirmation.setErrorEnabled(true);
            valid = false;
        } else if(!newPasswordEdt.getText().toString().equals(newPasswordConfirmation.getText().toString())) {
            AppSettings.showKeyboard(activity, newPasswordConfirmation);
            inputLayoutNewPasswordConfirmation.setError(getString(R.string.err_msg_passwords_not_match));
            inputLayoutNewPasswordConfirmation.setErrorEnabled(true);
            valid = false;
        } else {
            // Every check passed, so the new-password and confirmation layouts have their error
            // states turned off.
            inputLayoutNewPassword.setErrorEnabled(false);
            inputLayoutNewPasswordConfirmation.setErrorEnabled(false);
        }

        if(valid) {
            User user = new User();
            // The confirmation is stored alongside the new password, even though the chain above
            // already required the two to be equal.
            HashMap<String, String> changedMap = new HashMap<>();
            changedMap.put("old_password", oldPasswordEdt.getText().toString());
            changedMap.put("new_password1", newPasswordEdt.getText().toString());
            changedMap.put("new_password2", newPasswordConfirmation.getText().toString());

            throw null;
        }
    }
}
