package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnerio.consumer.activity.CreateAccountActivity;
import com.melnerio.consumer.activity.LoginActivity;

/**
 * App code despite the package (R8-merged text watchers); kind picks the screen that target is.
 * 3: CreateAccountActivity, 4: LoginActivity: typing into a field takes the button out of its
 * error state.
 */
public final class FormTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public FormTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kind 5 acts only here. Kinds 3, 4 and 6 act only after the change.
        if (kind == 5) {
            // ReservationSupportFragment: the typed reservation number is checked as it changes.
            ((com.melnerio.consumer.fragment.ReservationSupportFragment) target).onChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 3: {
                CreateAccountActivity activity = (CreateAccountActivity) target;
                // Progress -1 is the button's error state. Only that state is reset to 0, so any
                // other progress is kept.
                if (activity.binding.createAccountButton.getProgress() == -1) {
                    activity.binding.createAccountButton.setProgress(0);
                }
                break;
            }
            case 4: {
                LoginActivity activity = (LoginActivity) target;
                if (activity.binding.loginButton.getProgress() == -1) {
                    activity.binding.loginButton.setProgress(0);
                }
                break;
            }
            case 6: {
                // TimeSheetFragment: a shown time means the entry can be edited, none a new one.
                com.melnerio.consumer.fragment.TimeSheetFragment fragment = (com.melnerio.consumer.fragment.TimeSheetFragment) target;
                // An empty field counts as no time shown.
                if (s.toString().length() > 0) {
                    fragment.binding.cancelButton.setText(fragment.getString(com.melnerio.consumer.R.string.edit_entry));
                } else {
                    fragment.binding.cancelButton.setText(fragment.getString(com.melnerio.consumer.R.string.new_entry));
                }
                break;
            }
            default:
                break;
        }
    }
}
