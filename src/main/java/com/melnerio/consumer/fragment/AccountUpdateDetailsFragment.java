/*
 * Shows the user's account details in editable fields, lets the user start a card scan, and
 * reports edits to a host listener. onCreateView inflates the layout, binds the views and creates
 * the CardScanner. onViewCreated then fills each field from a new User, showing a placeholder
 * string wherever a value is empty. On submit, five fields are compared with the same User values
 * through isChanged, and only the ones that differ go into a key-to-text map passed to
 * ActionListener.submitChanges. Tapping the card text or its label checks the camera permission
 * before a scan starts.
 */
package com.melnerio.consumer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.permission.Rationale;

import compat.PermissionCompat;
import scanner.CardScanner;

import java.util.HashMap;

public class AccountUpdateDetailsFragment extends Fragment {

    public CardScanner presenter;
    public AccountActivity activity;
    /**
     * Both the cancel and submit handlers call this without a null check, so the host must assign
     * it before either button is clicked.
     */
    public ActionListener listener;

    @BindView(R.id.first_name_text)
    EditText firstNameEditTxt;

    @BindView(R.id.last_name_text)
    EditText lastNameEditTxt;

    @BindView(R.id.email_text)
    EditText emailEditText;

    @BindView(R.id.credit_card_text)
    TextView creditCardEditText;

    @BindView(R.id.phone_number_text)
    EditText phoneNumEditText;

    @BindView(R.id.postal_code_text)
    EditText postalCodeEditText;

    @BindView(R.id.vehicle_text)
    EditText vehicleEditText;

    @BindView(R.id.cancel_btn)
    Button cancelBtn;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.first_name_label)
    TextInputLayout firstNameLabel;

    @BindView(R.id.last_name_label)
    TextInputLayout lastNameLabel;

    @BindView(R.id.email_label)
    TextInputLayout emailLabel;

    @BindView(R.id.credit_card_label)
    TextView creditCardLabel;

    @BindView(R.id.phone_number_label)
    TextInputLayout phoneNumberLabel;

    @BindView(R.id.postal_code_label)
    TextInputLayout postalCodeLabel;

    @BindView(R.id.vehicle_label)
    TextInputLayout vehicleLabel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if any other activity hosts the fragment. The stored
        // reference is used later for permission checks, strings and the input method service.
        activity = (AccountActivity) getActivity();
        ((MelnerioApplication) activity.getApplication()).getTracker();
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_account_update, container, false);
        ButterKnife.a(view, this);

        // A new scanner tied to the host activity is created each time the view is created. Both
        // scan paths in onCreditCardClicked use it.
        presenter = new CardScanner(activity);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        //initialize data
        User user = new User();
        // This placeholder stands in for any empty stored value. onSubmitClicked reads the same
        // string, so an untouched placeholder is not reported as an edit.
        String noFileStr = getString(R.string.none_on_file);
        // Every block below follows one pattern: an empty stored value shows the placeholder, and
        // otherwise the stored value itself is shown.
        if(user.firstName.isEmpty()) {
            firstNameEditTxt.setText(noFileStr);
        } else {
            firstNameEditTxt.setText(user.firstName);
        }
        if(user.lastName.isEmpty()) {
            lastNameEditTxt.setText(noFileStr);
        } else {
            lastNameEditTxt.setText(user.lastName);
        }
        if(user.email.isEmpty()) {
            emailEditText.setText(noFileStr);
        } else {
            emailEditText.setText(user.email);
        }
        if(user.firstName.isEmpty()) {
            firstNameEditTxt.setText(noFileStr);
        } else {
            firstNameEditTxt.setText(user.firstName);
        }
        if(user.cardNumber.isEmpty()) {
            creditCardEditText.setText(noFileStr);
        } else {
            creditCardEditText.setText(user.cardNumber);
        }
        if(user.phone.isEmpty()) {
            phoneNumEditText.setText(noFileStr);
        } else {
            phoneNumEditText.setText(user.phone);
        }
        if(user.postalCode.isEmpty()) {
            postalCodeEditText.setText(noFileStr);
        } else {
            postalCodeEditText.setText(user.postalCode);
        }
        if(user.vehicleName.isEmpty()) {
            vehicleEditText.setText(noFileStr);
        } else {
            vehicleEditText.setText(user.vehicleName);
        }
    }

    /**
     * This is bound to both the card number text and its label, so tapping either one runs the
     * same flow.
     */
    @OnClick({R.id.credit_card_text, R.id.credit_card_label})
    public void onCreditCardClicked(View view) {
        // Scanning the card needs the camera permission
        if (PermissionCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            activity.getString(android.R.string.yes);
            // The rationale carries a title, warning text and yes/no labels for the dialog. Its
            // callback starts the scan only when enable is true.
            Rationale rationale = new Rationale(
                    activity.getString(R.string.permissions_dialog_title_denied),
                    activity.getString(R.string.permissions_camera_warning),
                    activity.getString(android.R.string.yes),
                    activity.getString(android.R.string.no),
                    false,
                    true,
                    new Rationale.OnPermissionResult() {
                        @Override
                        public void onPermissionResult(boolean enable) {
                            if(enable) {
                                presenter.startScan();
                            }
                        }
                    });

            PermissionRequester.requestPermissions(activity, permissions, rationale);
        } else {
            // The permission is already granted, so the scan starts at once with no dialog.
            presenter.startScan();
        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelClicked(View view) {
        listener.cancel();
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClicked(View view)
    {
        // The fields are compared against a fresh User, which is the same source onViewCreated
        // used to fill them.
        User user = new User();

        // This maps the keys the listener expects to the new text. If nothing changed, the map is
        // empty and is still passed on.
        HashMap<String, String> changedMap = new HashMap<>();
        String noFileStr = getString(R.string.none_on_file);
        if(isChanged(firstNameEditTxt, user.firstName, noFileStr)) {
            changedMap.put("first_name", firstNameEditTxt.getText().toString());
        }
        if(isChanged(lastNameEditTxt, user.lastName, noFileStr)) {
            changedMap.put("last_name", lastNameEditTxt.getText().toString());
        }
        if(isChanged(phoneNumEditText, user.phone, noFileStr)) {
            changedMap.put("phone", phoneNumEditText.getText().toString());
        }
        if(isChanged(vehicleEditText, user.vehicleName, noFileStr)) {
            changedMap.put("str_vehicle_name", vehicleEditText.getText().toString());
        }
        if(isChanged(postalCodeEditText, user.postalCode, noFileStr)) {
            changedMap.put("str_postal_code1", postalCodeEditText.getText().toString());
        }

        listener.submitChanges(changedMap);
    }

    /**
     * A field counts as changed when its text differs from the stored value. One exception: if the
     * stored value is empty and the field still shows the placeholder, it does not count.
     */
    private boolean isChanged(EditText field, String stored, String noFileStr) {
        String text = field.getText().toString();
        // Stored "Ann" with text "Anne" gives true. Stored "" with text equal to noFileStr gives
        // false. Stored "" with text "Bob" gives true.
        return !text.equals(stored) && !(stored.isEmpty() && text.equals(noFileStr));
    }

    @OnClick(R.id.first_name_label)
    public void onNameClicked(View view) {
        // Focus moves to the field first, so the soft keyboard opens for this field.
        firstNameEditTxt.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.firstNameEditTxt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The host implements this and stores it in listener. submitChanges receives only the changed
     * fields, and cancel takes no arguments.
     */
    public interface ActionListener {
        void submitChanges(HashMap<String, String> param);
        void cancel();
    }
}
