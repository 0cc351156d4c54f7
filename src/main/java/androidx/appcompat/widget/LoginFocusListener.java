package androidx.appcompat.widget;

import android.view.View;

import com.melnerio.consumer.activity.LoginActivity;

/**
 * App code despite the package (R8-merged focus listeners); kind picks the screen that target is.
 * 1: LoginActivity: a field that gains focus drops its error, and the button leaves its error
 * state.
 */
public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public LoginFocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 1: {
                // Losing focus changes nothing. Errors stay until a field is focused again.
                if (!hasFocus) {
                    return;
                }
                LoginActivity activity = (LoginActivity) target;
                // Views are matched by identity. Focus on any other view only resets the button.
                if (view == activity.binding.emailInput) {
                    activity.binding.emailInputLayout.setErrorEnabled(false);
                } else if (view == activity.binding.passwordInput) {
                    activity.binding.passwordInputLayout.setErrorEnabled(false);
                }
                // Progress -1 is the error state, and it returns to 0 the same way as in
                // FormTextWatcher.
                if (activity.binding.loginButton.getProgress() == -1) {
                    activity.binding.loginButton.setProgress(0);
                }
                break;
            }
            default:
                break;
        }
    }
}
