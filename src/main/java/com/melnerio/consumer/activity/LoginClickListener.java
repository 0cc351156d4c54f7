/*
 * Routes clicks on the login screen to an action chosen by actionId. Id 0 checks the email and
 * password fields, shows an inline error and the keyboard on the first field that fails, and
 * otherwise saves the credentials as a User and starts a LoginTask kept on the activity. Id 1
 * opens WebViewActivity on the password reset page, id 2 starts CreateAccountActivity for a result
 * with request code 1, and any other id only sets activity.isBusy.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;

public final class LoginClickListener implements View.OnClickListener
{
    public final int actionId;
    public final LoginActivity activity;

    public LoginClickListener(final LoginActivity activity, final int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionId)
        {
            case 0:
                // Only the login button or the password field starts a sign-in attempt; under id
                // 0, clicks from other views do nothing.
                if (view == activity.binding.loginButton || view == activity.binding.passwordInput)
                {
                    activity.log.debug("'Login' clicked");
                    final String email = activity.binding.emailInput.getText().toString();
                    // An empty email is refused before the format check, and the keyboard is shown
                    // for the email field next to its error.
                    if (email.isEmpty() || !AppSettings.isValidEmail(email))
                    {
                        AppSettings.showKeyboard(activity, activity.binding.emailInput);
                        activity.binding.emailInputLayout
                                .setError(activity.getString(R.string.please_enter_a_valid_email));
                        activity.binding.emailInputLayout.setErrorEnabled(true);
                    }
                    else
                    {
                        // Disabling the error here removes a message left over from an earlier
                        // failed attempt.
                        activity.binding.emailInputLayout.setErrorEnabled(false);
                        if (activity.binding.passwordInput.getText().toString().isEmpty())
                        {
                            AppSettings.showKeyboard(activity, activity.binding.passwordInput);
                            activity.binding.passwordInputLayout.setError(activity
                                    .getString(R.string.err_msg_password_empty));
                            activity.binding.passwordInputLayout.setErrorEnabled(true);
                        }
                        else
                        {
                            activity.binding.passwordInputLayout.setErrorEnabled(false);
                            AppSettings.hideKeyboard(activity);
                            // The credentials are saved to preferences before the task runs, with
                            // the Facebook flag false and its token emptied.
                            User user = new User();
                            user.loggedInThroughFacebook = false;
                            user.facebookAccessToken = "";
                            user.email = activity.binding.emailInput.getText().toString();
                            user.password = activity.binding.passwordInput.getText().toString();
                            user.saveToPreferences();
                            activity.loginTask = new LoginTask(activity, true, 1);
                            activity.loginTask.execute();
                        }
                    }
                }
                break;

            case 1:
                activity.log.debug("'Forgot passwordEdt' clicked");
                // The reset address is AppConstants.getWwwHost() plus a fixed path, passed with a
                // title as the uri and title extras.
                Intent intent = new Intent(activity, WebViewActivity.class).putExtra("title",
                        activity.getString(R.string.reset_password));
                activity.startActivity(intent.putExtra("uri",
                        AppConstants.getWwwHost() + "/accounts/password/reset"));
                break;

            case 2:
                activity.log.debug("'Forgot passwordEdt' clicked");
                activity.startActivityForResult(new Intent(activity, CreateAccountActivity.class),
                        1);
                break;

            default:
                activity.isBusy = true;
        }
    }
}
