/*
 * Clears field error states when focus changes. hasFocus is ignored, so the handler runs both when
 * a field gains focus and when it loses it. Kinds 0 to 2 pass the view to
 * CreateAccountActivity.clearErrorOnFocus. Any other kind turns off the error on the last-name or
 * phone layout of an AddReviewActivity binding.
 */
package com.melnerio.consumer.activity;

import android.view.View;

import app.databinding.AccountFormBinding;

public final class MelnerioFocusListener implements View.OnFocusChangeListener {
   public final int kind;
   public final MelnerioActivity activity;

   public MelnerioFocusListener(MelnerioActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch(this.kind) {
      case 0:
         ((CreateAccountActivity)this.activity).clearErrorOnFocus(view);
         return;
      case 1:
         ((CreateAccountActivity)this.activity).clearErrorOnFocus(view);
         return;
      case 2:
         ((CreateAccountActivity)this.activity).clearErrorOnFocus(view);
         return;
      default:
         // For these kinds the activity must be an AddReviewActivity, or the cast throws
         // ClassCastException.
         AccountFormBinding binding = ((AddReviewActivity)this.activity).binding;
         if(view == binding.lastNameField) {
            binding.lastNameLayout.setErrorEnabled(false);
            return;
         } else {
            // A view that is neither the last-name nor the phone field leaves every error as it
            // is.
            if(view == binding.phoneField) {
               binding.phoneLayout.setErrorEnabled(false);
            }
         }
      }

   }
}
