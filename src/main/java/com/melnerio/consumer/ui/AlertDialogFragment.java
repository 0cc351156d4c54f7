/*
 * Shows an error alert with a fixed title, a warning icon and an OK button, and takes its message
 * from the fragment arguments that the constructor fills in.
 */
package com.melnerio.consumer.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.DialogDismissListener;

public final class AlertDialogFragment extends DialogFragment {
    public static final int DEFAULT_ICON = 0;
    public final String message;
    public final int buttonLabel;

    public AlertDialogFragment() {
        this(null);
    }

    /**
     * Stores the message both in the field and under the "message" argument key, and fixes the
     * button label to the platform OK string; the no-arg constructor passes null here.
     */
    public AlertDialogFragment(String errorMessage) {
        this.message = errorMessage;
        this.buttonLabel = android.R.string.ok;
        // Kept in the arguments too, so a dialog re-created after a configuration change shows it.
        Bundle arguments = new Bundle();
        arguments.putString("message", errorMessage);
        setArguments(arguments);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.getActivity());
        alertDialogBuilder.setTitle(getString(R.string.error));
        // The text is read from the arguments rather than the field, so this key has to match the
        // one the constructor writes.
        alertDialogBuilder.setMessage(requireArguments().getString("message"));
        alertDialogBuilder.setIcon(R.drawable.alerts_and_states_warning);
        // A click on the positive button goes to a DialogDismissListener; no negative button is
        // set.
        DialogDismissListener dismissListener = new DialogDismissListener(11);
        alertDialogBuilder.setPositiveButton(this.buttonLabel, dismissListener);
        // Create and return the AlertDialog object
        return alertDialogBuilder.create();
    }
}
