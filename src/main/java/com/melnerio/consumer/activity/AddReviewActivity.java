/*
 * Collects a star rating and a written review for a facility given in the intent and submits them
 * through ServerTask once local checks pass. The fields shown depend on User. A signed-in user
 * with an empty email sees their first and last name in labels, while a signed-out user gets two
 * extra required inputs. rating starts at 0, the rating bar's listener is given this activity, and
 * onPostReview requires a non-zero rating and a non-empty note before sending. Back while typing a
 * note folds it into a read-only label instead of leaving.
 */
package com.melnerio.consumer.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.internal.AppSettings;
import com.google.gson.internal.UserParser;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.utils.ToastUtils;
import app.databinding.AccountFormBinding;

public class AddReviewActivity extends MelnerioActivity  {

    public int rating = 0;
    public final ReviewRatingChangeListener ratingChangeListener = new ReviewRatingChangeListener(this);
    public UserParser idCounter;
    public AccountFormBinding binding;
    public User user;
    public Facility facility;

    @Override
    public final void onBackPressed() {
        // With a focused, non-empty note, back swaps the editor for a label holding its text and
        // stays on the screen. onBackToWriteReview reverses this.
        if (binding.noteField.getText().length() > 0 && binding.noteField.isFocused()){
            binding.noteField.setVisibility(View.GONE);
            binding.ratingLabel.setVisibility(View.VISIBLE);
            binding.ratingLabel.setText(binding.noteField.getText());
        } else {
            super.onBackPressed();
            supportFinishAfterTransition();
        }
    }

    public void onBackToWriteReview(View view){
        binding.noteField.setVisibility(View.VISIBLE);
        binding.ratingLabel.setVisibility(View.GONE);
        binding.noteField.requestFocus();
        // Show the keyboard for the focused view, if any
        view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) MelnerioApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        idCounter = new UserParser(7);
        binding = DataBindingUtil.setContentView(this, R.layout.add_review_layout);
        user = new User();

        LayerDrawable stars = (LayerDrawable) binding.ratingBar.getProgressDrawable();
            // Layer 2 of the rating bar's layer drawable gets the star color. setTint exists only
            // from API 21, so older versions use a color filter.
            if (Build.VERSION.SDK_INT < 21) {
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.reservation_star_rating), PorterDuff.Mode.SRC_ATOP);
            } else {
                stars.getDrawable(2).setTint(getResources().getColor(R.color.reservation_star_rating));
            }
        // Requires extras with a "facility" bundle; without extras getExtras() returns null and
        // onCreate throws.
        facility = Facility.createFromBundle(getIntent().getExtras().getBundle("facility"));
        ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.add_review);
        ToastUtils.setStatusBarColor(AddReviewActivity.this, R.color.status_panel, false);
        // Signed in without an email shows the name labels. Signed out shows the two extra input
        // layouts. Signed in with an email shows neither, and lowerLayout stays as the layout
        // defines it.
        if (user.loggedIn && user.email.isEmpty()){
            binding.phoneLabel.setVisibility(View.VISIBLE);
            binding.phoneLabel.setText(user.firstName);
            binding.postalCodeLabel.setVisibility(View.VISIBLE);
            binding.postalCodeLabel.setText(user.lastName);
            binding.lowerLayout.setVisibility(View.VISIBLE);
        } else if (!user.loggedIn){
            binding.lastNameLayout.setVisibility(View.VISIBLE);
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.lowerLayout.setVisibility(View.VISIBLE);
        }
        binding.ratingBar.setOnRatingBarChangeListener(ratingChangeListener);

        binding.saveButton.setOnClickListener(new ReviewButtonClickListener(AddReviewActivity.this, 0));
        binding.ratingLabel.setOnClickListener(new ReviewButtonClickListener(AddReviewActivity.this, 1));

        binding.lastNameField.setOnFocusChangeListener(new MelnerioFocusListener(AddReviewActivity.this, 3));
        binding.phoneField.setOnFocusChangeListener(new MelnerioFocusListener(AddReviewActivity.this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();

                return false;
        }
        return false;
    }

    public void onPostReview(View v) {
        // Signed-out users must fill lastNameField and then phoneField. Validation stops at the
        // first empty field, so only one error shows at a time.
        if (!user.loggedIn) {
            boolean valid = true;
            if (valid) {
                valid = validateField(binding.lastNameField, binding.lastNameLayout, R.string.required_field);
            }
            if (valid) {
                valid = validateField(binding.phoneField, binding.phoneLayout, R.string.required_field);
            }
            if (!valid) return;
        }

        // An email is optional, but a non-empty one must pass isValidEmail before anything is
        // sent.
        String emailFieldText = binding.firstNameField.getText().toString();
        if (!emailFieldText.isEmpty()){
            if (!AppSettings.isValidEmail(emailFieldText)){
                AppSettings.showKeyboard(AddReviewActivity.this, binding.firstNameField);
                binding.firstNameLayout.setError(getString(R.string.please_enter_a_valid_email));
                binding.firstNameLayout.setErrorEnabled(true);
                return;
            } else {
                binding.firstNameLayout.setErrorEnabled(false);
            }
        }

            // The rating is checked before the note, so at most one toast shows per tap.
            if (rating == 0) {
                ToastUtils.showToastRes(R.string.need_rating);
            } else if (binding.noteField.getText().length() == 0) {
                ToastUtils.showToastRes(R.string.need_review);
            } else {
                new ServerTask(AddReviewActivity.this, 1).execute();
            }
    }

    /**
     * Returns false and opens the keyboard on an empty field. A non-empty field clears any earlier
     * error shown on its layout.
     */
    public final boolean validateField(AppCompatEditText firstName, TextInputLayout firstNameLayout, int stringResourceId){
        if (firstName.getText().toString().isEmpty()){
            AppSettings.showKeyboard(AddReviewActivity.this, firstName);
            firstNameLayout.setError(getString(R.string.required_field));
            firstNameLayout.setErrorEnabled(true);
            return false;
        } else {
            firstNameLayout.setErrorEnabled(false);
        }

        return true;
    }
}
