/*
 * Opens the full photo view when a thumbnail is tapped: the activity's image pager moves to this
 * listener's index, the content layout is made visible, and a "view lot" event with action "expand
 * photo" is tracked.
 */
package com.melnerio.consumer.activity;

import android.view.View;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoClickListener implements View.OnClickListener {
   public final int index;
   public final ParkableDetailsActivity activity;

   public PhotoClickListener(ParkableDetailsActivity activity, int index) {
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      ParkableDetailsActivity activity = this.activity;
      // index is the pager position to show, the same one the tapped PhotoFragment used to pick
      // its bitmap.
      activity.imagePager.setCurrentItem(this.index);
      activity.contentLayout.setVisibility(View.VISIBLE);

      try {
         JSONObject properties = new JSONObject();
         properties.put("action", "expand photo");
         properties.put("app client", AppConstants.getVersionInfo());
         MelnerioApplication.mixpanel.track("view lot", properties);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
