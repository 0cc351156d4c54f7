/*
 * Reacts to the result of a sign-in callback. On success it starts a LoginTask of the same kind
 * without button progress. On cancel it clears the flag that blocks the screen: backPressBlocked
 * for kind 0 and isBusy for any other kind.
 */
package com.melnerio.consumer.activity;

import callbacks.LoginCallback;

public final class TaskCallbacks extends LoginCallback {
   public final int kind;
   public final MelnerioActivity activity;

   public TaskCallbacks(MelnerioActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onCancel() {
      switch(this.kind) {
      case 0:
         ((CreateAccountActivity)this.activity).backPressBlocked = false;
         return;
      default:
         ((LoginActivity)this.activity).isBusy = false;
      }
   }

   @Override
   public final void onSuccess() {
      switch(this.kind) {
      case 0:
         (new LoginTask((CreateAccountActivity)this.activity, false, 0)).execute(new Void[0]);
         return;
      default:
         (new LoginTask((LoginActivity)this.activity, false, 1)).execute(new Void[0]);
      }
   }
}
