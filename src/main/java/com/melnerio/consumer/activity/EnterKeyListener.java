/*
 * Applies the Enter rule to two screens chosen by kind: kind 0 casts the activity to
 * CreateAccountActivity and calls onAccountCreateClick, and any other kind casts it to
 * LoginActivity and runs its primaryClickListener.
 */
package com.melnerio.consumer.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter key on key-down triggers the form's primary action; any other key is
 * passed on.
 */
public final class EnterKeyListener implements View.OnKeyListener {
   public final int kind;
   public final MelnerioActivity activity;

   public EnterKeyListener(MelnerioActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      // Both flags start true and drop to false for anything but an Enter key-down, so an Enter
      // ACTION_UP returns false and reaches other handlers.
      boolean handled = true;
      boolean result = true;
      switch(this.kind) {
      case 0:
         if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            ((CreateAccountActivity)this.activity).onAccountCreateClick(view);
         } else {
            handled = false;
         }

         result = handled;
         break;
      default:
         // The login branch uses the inverse test: a key that is not Enter, or an action other
         // than ACTION_DOWN, clears result, and the click runs only if result is still true.
         if(event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            result = false;
         }

         if(result) {
            ((LoginActivity)this.activity).primaryClickListener.onClick(view);
         }
      }

      return result;
   }
}
