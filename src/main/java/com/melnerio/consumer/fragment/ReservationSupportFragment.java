package com.melnerio.consumer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.r2_2;

import com.melnerio.consumer.R;

import java.util.regex.Pattern;

import app.databinding.ReservationSupportBindingBase;

public class ReservationSupportFragment extends androidx.fragment.app.p_2 {
    /**
     * Matches exactly six digits.
     */
    public final Pattern zipPattern = Pattern.compile("[0-9]{6}");
    public final com.google.android.material.textfield.b_2 clearListener = new com.google.android.material.textfield.b_2(
            this, 6);
    public final r2_2 zipTextWatcher = new r2_2(
            this, 5);
    public ReservationSupportBindingBase binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = (ReservationSupportBindingBase) androidx.databinding.c_2
                .c(inflater, R.layout.reservation_support_layout, parent, false);
        binding.submitButton.setOnClickListener(clearListener);
        binding.inputField.addTextChangedListener(zipTextWatcher);
        return binding.h;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after resume so the dialog window already exists; it stretches the dialog to full
        // width.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
