/*
 * Shows an account details form. onCreateView casts the host to AccountActivity, inflates the
 * layout, wires five click targets and creates the camera helper. onViewCreated then fills each
 * text view from a newly constructed User, writing the none-on-file string wherever a value is
 * empty. requestCameraPermission starts card scanning: it launches the scanner at once when the
 * camera permission is already held, and otherwise leaves the launch to the result of a rationale
 * dialog. The activity, binding and camera helper are all set in onCreateView, so every other
 * method needs it to have run first.
 */
package com.melnerio.consumer.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.activity.MultiCallbackHandler;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.permission.Rationale;
import app.databinding.UserDetailsFormBindingBase;

@SuppressWarnings("Convert2Lambda")
public class AccountUpdateFragment extends Fragment
{
    public static final int CAMERA_REQUEST = 0;
    /**
     * Set in onCreateView from getActivity() and null until then; it is the Context for the
     * permission check and the dialog strings.
     */
    public AccountActivity activity;
    /**
     * Binding of the inflated fragment_account_update layout; onCreateView returns its root, and
     * onViewCreated writes into its fields.
     */
    public UserDetailsFormBindingBase binding;
    /**
     * Created in onCreateView; requestCameraPermission calls launchCardScanner on it in both
     * branches.
     */
    public MultiCallbackHandler cameraHelper;

    public UpdateListener listener;

    /**
     * When the permission is not held, the launch happens only inside the dialog callback and only
     * if every requested permission came back granted, so a denial launches nothing.
     */
    public final void requestCameraPermission()
    {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            AccountActivity activity = this.activity;
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            activity.getString(android.R.string.yes);
            String message = activity.getString(R.string.permissions_camera_warning);
            String title = activity.getString(R.string.permissions_dialog_title_denied);
            String positive = activity.getString(android.R.string.yes);
            String negative = activity.getString(android.R.string.no);
            // The rationale carries the denied-dialog title, the camera warning text and yes/no
            // labels, and the callback below receives the outcome.
            PermissionRequestFragment.showRequest(activity, permissions,
                    new Rationale(title, message, positive, negative, false, true,
                    new Rationale.OnPermissionResult()
                    {
                        @Override
                        public void onResult(boolean allGranted)
                        {
                            if (allGranted)
                            {
                                // Qualified with AccountUpdateFragment.this because the callback
                                // is an anonymous class; it reads cameraHelper when the result
                                // arrives, not when the request is made.
                                AccountUpdateFragment.this.cameraHelper.launchCardScanner();
                            }
                        }
                    }));
        }
        else
        {
            this.cameraHelper.launchCardScanner();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The cast throws ClassCastException if any activity other than AccountActivity hosts this
        // fragment.
        this.activity = (AccountActivity) this.getActivity();

        MelnerioApplication app = (MelnerioApplication) this.activity.getApplication();
        app.getTracker();

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        this.binding = (UserDetailsFormBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.fragment_account_update, container, false);

        this.binding.phoneLayout.setOnClickListener(new AccountClickListener(this, 0));
        this.binding.saveButton.setOnClickListener(new AccountClickListener(this, 1));
        this.binding.cancelButton.setOnClickListener(new AccountClickListener(this, 2));
        this.binding.titleLabel.setOnClickListener(new AccountClickListener(this, 3));
        this.binding.subtitleLabel.setOnClickListener(new AccountClickListener(this, 4));

        this.cameraHelper = new MultiCallbackHandler(this.activity, 8);

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The User is built here rather than passed in, so the form shows whatever that
        // constructor provides; calling isEmpty on its fields needs none of them to be null.
        User u = new User();
        // One placeholder string, reused for every empty value below.
        String none = this.getString(R.string.none_on_file);
        if (u.firstName.isEmpty())
        {
            this.binding.firstNameField.setText(none);
        }
        else
        {
            this.binding.firstNameField.setText(u.firstName);
        }
        if (u.lastName.isEmpty())
        {
            this.binding.lastNameField.setText(none);
        }
        else
        {
            this.binding.lastNameField.setText(u.lastName);
        }
        if (u.email.isEmpty())
        {
            this.binding.emailField.setText(none);
        }
        else
        {
            this.binding.emailField.setText(u.email);
        }
        // This pair writes to the first-name field again; the form has no password field, so it
        // checks the first name as the first pair does.
        if (u.firstName.isEmpty())
        {
            this.binding.firstNameField.setText(none);
        }
        else
        {
            this.binding.firstNameField.setText(u.firstName);
        }
        // The card number goes to subtitleLabel, which onCreateView also made clickable.
        if (u.cardNumber.isEmpty())
        {
            this.binding.subtitleLabel.setText(none);
        }
        else
        {
            this.binding.subtitleLabel.setText(u.cardNumber);
        }
        // From here phone, postal code and vehicle name are written to the address, city and zip
        // views respectively.
        if (u.phone.isEmpty())
        {
            this.binding.addressField.setText(none);
        }
        else
        {
            this.binding.addressField.setText(u.phone);
        }
        if (u.postalCode.isEmpty())
        {
            this.binding.cityField.setText(none);
        }
        else
        {
            this.binding.cityField.setText(u.postalCode);
        }
        if (u.vehicleName.isEmpty())
        {
            this.binding.zipField.setText(none);
        }
        else
        {
            this.binding.zipField.setText(u.vehicleName);
        }
    }
}
