/*
 * Shows a full-width dialog where the user enters a reservation number and sends it to support by
 * email. onCreateView inflates the layout, attaches a click listener to the submit button and adds
 * a text watcher to the input. onChanged and onSubmit share zipPattern: the first clears the input
 * error and the second sets it.
 */
package com.melnerio.consumer.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.databinding.DataBindingUtil;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.regex.Pattern;

import app.databinding.ReservationSupportBindingBase;

public class ReservationSupportFragment extends androidx.fragment.app.DialogFragment {
    /**
     * matches() needs the whole text to be exactly six ASCII digits, so "12345", "1234567" and "
     * 123456" all fail.
     */
    public final Pattern zipPattern = Pattern.compile("[0-9]{6}");
    public final com.google.android.material.textfield.MergedClickListener clearListener = new com.google.android.material.textfield.MergedClickListener(
            this, 6);
    public final FormTextWatcher zipTextWatcher = new FormTextWatcher(
            this, 5);
    public ReservationSupportBindingBase binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = (ReservationSupportBindingBase) DataBindingUtil
                .inflate(inflater, R.layout.reservation_support_layout, parent, false);
        binding.submitButton.setOnClickListener(clearListener);
        binding.inputField.addTextChangedListener(zipTextWatcher);
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, widening the dialog window to the parent's width while its height
        // wraps the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * A complete six-digit number clears the error left by a rejected submit.
     */
    public void onChanged(CharSequence text, int start, int before, int count) {
        if (zipPattern.matcher(text).matches()) {
            // Text that does not match never sets an error here; only onSubmit does.
            binding.inputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Sends the reservation number to support by email; anything but six digits is rejected.
     */
    public void onSubmit(View view) {
        String number = binding.inputField.getText().toString();
        if (!zipPattern.matcher(number).matches()) {
            // On rejection the dialog stays open and no email is prepared.
            binding.inputLayout.setError(getString(R.string.reservation_number_invalid));
            binding.inputLayout.setErrorEnabled(true);
            return;
        }
        // The mailto URI addresses AppConstants.feedbackEmail, and the subject string is formatted
        // with the entered number.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConstants.feedbackEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.reservation_support_subject, number));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(R.string.no_activity_found);
        }
        // The dialog closes whether or not an email app was found; without one, a toast is shown
        // first.
        dismiss();
    }
}
