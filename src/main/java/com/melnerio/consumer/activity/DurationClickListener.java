/*
 * Handles clicks on the custom duration screen: kinds 0 to 4 all pass the clicked view to
 * onTimeLayoutClick, and any other kind passes it to onUpdateMapClick.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class DurationClickListener implements View.OnClickListener {
   public final int kind;
   public final CustomDurationActivity activity;

   public DurationClickListener(CustomDurationActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.activity.onTimeLayoutClick(view);
         return;
      case 1:
         this.activity.onTimeLayoutClick(view);
         return;
      case 2:
         this.activity.onTimeLayoutClick(view);
         return;
      case 3:
         this.activity.onTimeLayoutClick(view);
         return;
      case 4:
         this.activity.onTimeLayoutClick(view);
         return;
      default:
         this.activity.onUpdateMapClick(view);
      }
   }
}
