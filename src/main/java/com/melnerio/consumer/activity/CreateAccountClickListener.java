/*
 * Handles clicks on the account creation screen, with kind choosing the action: kind 0 only sets
 * the activity's backPressBlocked flag, and any other kind passes the view to
 * onAccountCreateClick.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class CreateAccountClickListener implements View.OnClickListener {
   public final int kind;
   public final CreateAccountActivity activity;

   public CreateAccountClickListener(CreateAccountActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.activity.backPressBlocked = true;
         return;
      default:
         this.activity.onAccountCreateClick(view);
      }
   }
}
