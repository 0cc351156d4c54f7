/*
 * Collects a payment card's number, expiry and security code and turns them into a Stripe token.
 * The number can be typed, or filled from a card.io scan that onTakePhotoClick starts and
 * onActivityResult receives. The expiry month and a two-digit expiry year come from spinners that
 * onCreate fills. onSaveBtnClick shows the progress view and hands the card to Stripe, and the
 * result arrives through a TaggedCallbackHolder instead of being returned. The background bitmap
 * is decoded in onCreate and again in each onResume, and is recycled in onPause, so a live bitmap
 * exists only while the screen is in the foreground.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.wrappers.TaggedCallbackHolder;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

import app.databinding.CardFormBindingBase;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CardInfoActivity extends MelnerioActivity {

    private static final int MY_SCAN_REQUEST_CODE = 100;
    public CardFormBindingBase binding;
    /**
     * Holds the decoded add_card drawable shown behind the content view. onPause recycles it and
     * sets it to null, and onResume replaces it.
     */
    public Bitmap backgroundBitmap;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked here. A card.io result is recognised only by the
        // scanResult extra. Only the card number is copied into the form, and the spinners and
        // security code are left as they are.
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            if (scanResult.cardNumber != null) {
                binding.cardNumber.setText(scanResult.cardNumber);
            }
        } else if(!this.getIntent().getBooleanExtra("indicators", true)){
            this.supportFinishAfterTransition();
        }
    }

    @Override
    public final void onBackPressed() {
        boolean fromReserv = this.getIntent().getBooleanExtra("RESERVATION_DETAIL", false);
        // When the screen was not opened from a reservation detail and no AccountActivity instance
        // exists, AccountActivity is started before this one finishes, so there is an account
        // screen to land on.
        if (!fromReserv && AccountActivity.instance == null) {
            Intent i = new Intent(this, AccountActivity.class);
            this.startActivity(i);
        }
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.edit_card_info_layout);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);

        // onResume always follows onCreate, and it decodes another bitmap and replaces this
        // background.
        backgroundBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.add_card);
        BitmapDrawable background = new BitmapDrawable(backgroundBitmap);
        final View contentView = this.findViewById(android.R.id.content);
        contentView.setBackgroundDrawable(background);

        // Set the adapter for the expiration month
        List<Integer> months = new ArrayList<>();
        // Months are offered as the integers 1 to 12, the month numbering that Card expects.
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        ArrayAdapter<Integer> monthAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.monthSpinner.setAdapter(monthAdapter);
        binding.monthSpinner.setPrompt(this.getString(R.string.month));
        // Set adapter for expiration year
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        List<Integer> years = new ArrayList<>();
        // Years are two-digit values starting from the current year. For a current year Y the list
        // holds Y-2000 through Y-1985 inclusive, which is 16 entries, so an expiry up to 15 years
        // ahead can be chosen.
        for (int i = currentYear - 2000; i <= currentYear-1985; i++) {
            years.add(i);
        }
        ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.yearSpinner.setAdapter(yearAdapter);
        binding.yearSpinner.setPrompt(this.getString(R.string.year));
        binding.retakePhotoButton.setOnClickListener(new CardInfoClickListener(this, 0));
        binding.saveButton.setOnClickListener(new CardInfoClickListener(this, 1));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The background is detached before recycling so the view never draws a recycled bitmap.
        // The isRecycled check prevents a second recycle of the same bitmap.
        if (!backgroundBitmap.isRecycled()) {
            this.findViewById(android.R.id.content).setBackgroundDrawable(null);
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh bitmap is needed here because onPause recycled the previous one and dropped the
        // reference.
        backgroundBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.add_card);
        BitmapDrawable background = new BitmapDrawable(backgroundBitmap);
        final View contentView = this.findViewById(android.R.id.content);
        contentView.setBackgroundDrawable(background);
    }

    public void onSaveBtnClick(View v) {
        // Only the length of the number is checked here, and fewer than 15 characters (Amex) is
        // rejected; expiry comes from the spinners and the security code is passed as typed.
        if (binding.cardNumber.getText().length() < 15) {
            ToastUtils.showToastRes(R.string.please_fill_all);
        } else {
            showProgress(true);
            String cardNumber = binding.cardNumber.getText().toString();
            // Spinner items are Integers, so toString followed by parseInt turns the selection
            // back into an int. The year stays in its two-digit form.
            int expMonth = Integer.parseInt(binding.monthSpinner.getSelectedItem().toString());
            int expYear = Integer.parseInt(binding.yearSpinner.getSelectedItem().toString());
            String cvv = binding.securityCode.getText().toString();
            Card card = new Card(cardNumber, expMonth, expYear, cvv);
            // The publishable key is read from a string resource, and a new Stripe client is built
            // for every save attempt.
            Stripe stripe = new Stripe(this, this.getString(R.string.stripe_key));
            // Token creation is asynchronous. Success or failure is delivered to the
            // TaggedCallbackHolder, and nothing in this method hides the progress view again.
            stripe.createToken(card, new TaggedCallbackHolder(this, 28));
        }
    }

    public void onTakePhotoClick(View v) {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        // The scan requires CVV and expiry and turns off card.io's confirmation screen and its
        // manual-entry fallback.
        scanIntent.putExtra("io.card.payment.requireCVV", true)
                .putExtra("io.card.payment.requireExpiry", true)
                .putExtra("io.card.payment.suppressConfirmation", true)
                .putExtra("io.card.payment.suppressManual", true);

        // MY_SCAN_REQUEST_CODE is arbitrary and is only used within this activity.
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    /**
     * Switches the card progress view between VISIBLE and GONE. GONE also gives up the view's
     * layout space.
     */
    public final void showProgress(boolean active) {
        if (active) {
            binding.cardProgress.setVisibility(View.VISIBLE);
        } else {
            binding.cardProgress.setVisibility(View.GONE);
        }
    }


}
