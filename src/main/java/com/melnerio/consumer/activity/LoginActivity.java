/*
 * Runs the sign-in screen. onCreate binds the login layout and shares one text watcher and one
 * focus listener across the form fields. It also registers the Facebook button with a
 * CallbackManager and attaches tagged click listeners to the buttons. Activity results go to the
 * CallbackManager first; a successful result for request code 1 then either opens MainActivity
 * when none is alive or hands RESULT_OK back to the caller. The isBusy flag blocks back
 * navigation, and onPause cancels any unfinished loginTask.
 */
package com.melnerio.consumer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.appcompat.widget.LoginFocusListener;
import androidx.databinding.DataBindingUtil;

import adapters.TaggedCallbackAdapter;
import com.facebook.CallbackManager;
import com.google.gson.internal.UserParser;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.ToastUtils;
import app.databinding.LoginBinding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.dd.processbutton.iml.ActionProcessButton;

import java.util.Arrays;

public class LoginActivity extends MelnerioActivity
{
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static LoginActivity instance;
    public LoginBinding binding;
    public CallbackManager callbackManager;
    public final Logger log = LoggerFactory.getLogger(LoginActivity.class);
    public FormTextWatcher textWatcher;
    public final LoginFocusListener focusListener = new LoginFocusListener(this, 1);
    /**
     * While true, onBackPressed returns at once and the screen stays open.
     */
    public boolean isBusy = false;
    /**
     * The three button listeners differ only by their int tag (0, 1, 2). onCreate attaches them to
     * the login, secondary and tertiary buttons, while the Facebook button gets a fourth listener
     * tagged 3.
     */
    public final LoginClickListener primaryClickListener = new LoginClickListener(this, 0);
    public final LoginClickListener secondaryClickListener = new LoginClickListener(this, 1);
    public final LoginClickListener tertiaryClickListener = new LoginClickListener(this, 2);
    /**
     * Checked in onPause, which cancels it unless its status is FINISHED.
     */
    public LoginTask loginTask;
    public UserParser jsonHelper;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded before the resultCode check so the Facebook SDK also receives cancelled and
        // failed results for its own requests.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        switch (requestCode)
        {
            // If return_to_map is absent or true and no live MainActivity exists, MainActivity is
            // started instead of returning a result; otherwise the caller gets RESULT_OK.
            case 1:
                if (resultCode != RESULT_OK) return;
                Boolean returnToMap = getIntent().getBooleanExtra("return_to_map", true);
                if (returnToMap)
                {
                    Activity activity = MainActivity.instance;
                    if (activity == null || activity.isDestroyed())
                    {
                        // If this activity is already finishing, only MainActivity is started and
                        // no finish call is made.
                        if (!isFinishing())
                        {
                            startActivity(new Intent(this, MainActivity.class));
                            supportFinishAfterTransition();
                            return;
                        }
                        else
                        {
                            startActivity(new Intent(this, MainActivity.class));
                            return;
                        }
                    }
                }
                setResult(RESULT_OK);
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        if (isBusy) return;
        // A logged-in user who leaves this screen gets a fresh MainActivity when the old one is
        // gone or destroyed. The back press then proceeds either way.
        if (new User().loggedIn)
        {
            Activity activity = MainActivity.instance;
            if (activity == null || activity.isDestroyed())
            {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;

        jsonHelper = new UserParser(7);
        binding = DataBindingUtil.setContentView(this, R.layout.login_layout);

        // The password field gets a key listener tagged 1.
        binding.passwordInput.setOnKeyListener(new EnterKeyListener(this, 1));

        // One watcher instance observes both fields, so edits to either field reach the same
        // listener.
        textWatcher = new FormTextWatcher(this, 4);
        binding.emailInput.addTextChangedListener(textWatcher);
        binding.passwordInput.addTextChangedListener(textWatcher);

        ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.sign_in);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

        // Gives the password layout the email layout's typeface so the two fields look alike.
        binding.passwordInputLayout.setTypeface(binding.emailInputLayout.getTypeface());

        binding.includedLine.dividerText.setText(R.string.divider_login);

        binding.loginButton.setMode(ActionProcessButton.Mode.ENDLESS);
        binding.facebookButton.setPermissions(Arrays.asList("email"));

        // Must exist before registerCallback below, and onActivityResult dereferences it for every
        // result.
        callbackManager = CallbackManager.Factory.create();
        binding.facebookButton.registerCallback(
                callbackManager,
                new TaggedCallbackAdapter(
                        15,
                        this,
                        new TaskCallbacks(this, 1)
                )
        );

        binding.facebookButton.setOnClickListener(new LoginClickListener(this, 3));
        binding.loginButton.setOnClickListener(primaryClickListener);
        binding.secondaryButton.setOnClickListener(secondaryClickListener);
        binding.tertiaryButton.setOnClickListener(tertiaryClickListener);

        binding.emailInput.setOnFocusChangeListener(focusListener);
        binding.passwordInput.setOnFocusChangeListener(focusListener);
        binding.loginButton.setOnFocusChangeListener(focusListener);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // An AsyncTask still PENDING or RUNNING is cancelled when the screen pauses; passing true
        // lets its thread be interrupted.
        if (loginTask != null && loginTask.getStatus() != AsyncTask.Status.FINISHED)
        {
            log.debug("Canceling unfinished login task");
            loginTask.cancel(true);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }
}
