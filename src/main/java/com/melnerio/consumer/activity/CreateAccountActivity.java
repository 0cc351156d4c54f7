/*
 * Signs a user up either through a form or through Facebook login. onAccountCreateClick checks the
 * fields in a fixed order and reports only the first problem, by setting its error and showing the
 * keyboard on that field. When every check passes, it disables the button and starts a
 * CreateAccountTask in the background. Facebook results reach the CallbackManager created in
 * onCreate because onActivityResult forwards every result to it. clearErrorOnFocus removes a
 * field's error again, and onPause cancels any task still running.
 */
package com.melnerio.consumer.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import adapters.TaggedCallbackAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.FormTextWatcher;
import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.ToastUtils;

import androidx.core.content.ContextCompat;

import app.databinding.SignUpBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Arrays;
import java.util.regex.Pattern;

public class CreateAccountActivity extends MelnerioActivity {
    public final Logger logger = LoggerFactory.getLogger(CreateAccountActivity.class);

    public SignUpBinding binding;
    public CallbackManager callbackManager;
    public com.google.gson.internal.UserParser helper;
    /**
     * Kept so that onPause can cancel a sign-up that is still running. A new task replaces it each
     * time validation passes.
     */
    public CreateAccountTask _createAccountTask;

    public User user;
    
    /**
     * While this is true, back presses are ignored, and so is the toolbar home button, because it
     * routes through onBackPressed.
     */
    public boolean backPressBlocked = false;

    /**
     * The checks run in this order: first name, last name, email, password present, password
     * length, confirmation present, passwords equal. The first check that fails sets its error,
     * shows the keyboard on that field and stops the method.
     */
    public void onAccountCreateClick(View v) {
        logger.info("Create account button clicked");
        binding.createAccountButton.requestFocus();
        String firstname = binding.firstNameEditText.getText().toString();
        String lastname = binding.lastNameEditText.getText().toString();
        String email = binding.emailEditText.getText().toString();
        String password = binding.passwordEditText.getText().toString();

        if (!validateField(binding.firstNameEditText, binding.firstNameInputLayout, R.string.please_enter_a_first_name))
            return;
        if (!validateField(binding.lastNameEditText, binding.lastNameInputLayout, R.string.please_enter_a_last_name))
            return;

        String emailInput = binding.emailEditText.getText().toString();
        // An empty address is rejected before any format check. A non-empty address must also pass
        // AppSettings.isValidEmail.
        if (emailInput.isEmpty() || !com.google.gson.internal.AppSettings.isValidEmail(emailInput)) {
            com.google.gson.internal.AppSettings.showKeyboard(this, binding.emailEditText);
            binding.emailInputLayout.setError(getString(R.string.please_enter_a_valid_email));
            binding.emailInputLayout.setErrorEnabled(true);
        } else {
            binding.emailInputLayout.setErrorEnabled(false);
            if (binding.passwordEditText.getText().toString().isEmpty()) {
                com.google.gson.internal.AppSettings.showKeyboard(this, binding.passwordEditText);
                binding.passwordInputLayout.setError(getString(R.string.err_msg_password_empty));
                binding.passwordInputLayout.setErrorEnabled(true);
            } else if (binding.passwordEditText.getText().toString().length() < 8) {
                com.google.gson.internal.AppSettings.showKeyboard(this, binding.passwordEditText);
                binding.passwordInputLayout.setError(getString(R.string.your_password_should_have_8_or_more_letters));
                binding.passwordInputLayout.setErrorEnabled(true);
            } else if (binding.confirmationEditText.getText().toString().isEmpty()) {
                com.google.gson.internal.AppSettings.showKeyboard(this, binding.confirmationEditText);
                binding.confirmationInputLayout.setError(getString(R.string.err_msg_password_confirm_empty));
                binding.confirmationInputLayout.setErrorEnabled(true);
            } else {
                // The comparison is exact and case-sensitive, so an extra trailing space or a
                // change of case counts as a mismatch.
                if (binding.passwordEditText.getText().toString().equals(binding.confirmationEditText.getText().toString())) {
                    binding.passwordInputLayout.setErrorEnabled(false);
                    binding.confirmationInputLayout.setErrorEnabled(false);
                    // Create account
                    com.google.gson.internal.AppSettings.hideKeyboard(this);
                    // Disabling the button stops a second click from starting another task while
                    // this one runs.
                    binding.createAccountButton.setEnabled(false);
                    _createAccountTask = new CreateAccountTask(this);
                    // The task receives five strings in this order: first name, last name, email,
                    // an empty string and password.
                    _createAccountTask.execute(new String[]{firstname, lastname, email, "", password});
                } else {
                    com.google.gson.internal.AppSettings.showKeyboard(this, binding.confirmationEditText);
                    binding.confirmationInputLayout.setError(getString(R.string.err_msg_passwords_not_match));
                    binding.confirmationInputLayout.setErrorEnabled(true);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is only assigned in onCreate. This call passes login results on to the
        // Facebook callback registered there.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    

    @Override
    public final void onBackPressed() {
    	 if(backPressBlocked){
    		 return;
    	 }
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new com.google.gson.internal.UserParser(7);
        binding = DataBindingUtil.setContentView(this, R.layout.create_account_activity);

        binding.confirmationEditText.setOnKeyListener(new EnterKeyListener(this, 0));

        // A single watcher instance is shared by all the form fields.
        FormTextWatcher textWatcher = new FormTextWatcher(this, 3);
        binding.firstNameEditText.addTextChangedListener(textWatcher);
        binding.confirmationEditText.addTextChangedListener(textWatcher);
        binding.firstNameEditText.addTextChangedListener(textWatcher);
        binding.lastNameEditText.addTextChangedListener(textWatcher);
        binding.emailEditText.addTextChangedListener(textWatcher);
        binding.passwordEditText.addTextChangedListener(textWatcher);

        ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.sign_up);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

        user = new User();

        binding.passwordInputLayout.setTypeface(binding.firstNameInputLayout.getTypeface());
        binding.confirmationInputLayout.setTypeface(binding.firstNameInputLayout.getTypeface());

        // try to get email
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            TextView emailInput = binding.emailEditText;
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(MelnerioApplication.instance).getAccounts();
            String possibleEmail = "";
            // The first device account whose name matches Patterns.EMAIL_ADDRESS is used. If no
            // account matches, the field is set to the empty string.
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    possibleEmail = account.name;
                    break;
                }
            }
            emailInput.setText(possibleEmail);
        }

        binding.includedLine.dividerText.setText(R.string.divider_login);
        // Facebook login asks only for the email permission.
        binding.facebookSignupButton.setPermissions(Arrays.asList("email"));
        callbackManager = CallbackManager.Factory.create();
        binding.facebookSignupButton.registerCallback(callbackManager,
                new TaggedCallbackAdapter(15, this, new TaskCallbacks(this, 0)));
        binding.facebookSignupButton.setOnClickListener(new CreateAccountClickListener(this, 0));
        binding.createAccountButton.setOnClickListener(new CreateAccountClickListener(this, 1));
        binding.lastNameEditText.setOnFocusChangeListener(new MelnerioFocusListener(this, 0));
        binding.emailEditText.setOnFocusChangeListener(new MelnerioFocusListener(this, 1));
        binding.passwordEditText.setOnFocusChangeListener(new MelnerioFocusListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        logger.info("Destroying activity");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sending the home button through onBackPressed makes it obey backPressBlocked as
            // well.
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen cancels an unfinished sign-up and allows its thread to be
        // interrupted. A task that has already finished is left alone.
        if (_createAccountTask != null && _createAccountTask.getStatus() != AsyncTask.Status.FINISHED) {
            logger.info("Canceling unfinished create account task");
            _createAccountTask.cancel(true);
        }

    }

    /**
     * Clears the error on whichever form field v is. A view that is none of these fields changes
     * no field error.
     */
    public final void clearErrorOnFocus(View v) {
        if (v == binding.emailEditText) {
            binding.emailInputLayout.setErrorEnabled(false);
        } else if (v == binding.passwordEditText) {
            binding.passwordInputLayout.setErrorEnabled(false);
        } else if (v == binding.confirmationEditText) {
            binding.confirmationInputLayout.setErrorEnabled(false);
        } else if (v == binding.firstNameEditText) {
            binding.firstNameInputLayout.setErrorEnabled(false);
        } else if (v == binding.lastNameEditText) {
            binding.lastNameInputLayout.setErrorEnabled(false);
        }

        // Whichever view was passed, a button progress of -1 is reset to 0.
        if (binding.createAccountButton.getProgress() == -1) {
            binding.createAccountButton.setProgress(0);
        }
    }

    /**
     * Only emptiness is checked and nothing is trimmed, so a field holding only spaces passes.
     * Returns false after showing the error and the keyboard, and true after clearing the error.
     */
    public final boolean validateField(AppCompatEditText editText, TextInputLayout inputLayout, int errorId) {
        String fieldInput = editText.getText().toString();
        if (fieldInput.isEmpty()) {
            com.google.gson.internal.AppSettings.showKeyboard(this, editText);
            inputLayout.setError(getString(errorId));
            inputLayout.setErrorEnabled(true);
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
            return true;
        }
    }
}
