/*
 * Handles taps in the phone number dialog. Kind 0, the close button, dismisses the fragment. Any
 * other kind treats which as an index into the facility's phone_no entries, opens a dial intent
 * for that number through the activity's chooser, and tracks a "view lot" call event.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneDialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final PhoneNumberDialogFragment dialogFragment;

   public PhoneDialogClickListener(PhoneNumberDialogFragment dialogFragment, int kind) {
      this.kind = kind;
      this.dialogFragment = dialogFragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PhoneNumberDialogFragment fragment = this.dialogFragment;
      switch(this.kind) {
      case 0:
         fragment.dismiss();
         return;
      default:
         ParkableDetailsActivity activity = fragment.activity;
         // Each entry is split on ':' and the second piece is dialed: "Office:5551234" gives
         // "tel:5551234". An entry without ':' throws ArrayIndexOutOfBoundsException, and pieces
         // after a second ':' are dropped.
         Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.facility.phone_no[which].split(":")[1]));

         // If no installed activity can handle the dial intent, the tap does nothing: no chooser,
         // log or analytics.
         if(MelnerioApplication.instance.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            StringBuilder message = new StringBuilder("Opening dialer for phone number: ");
            message.append(activity.facility.phone_no[which]);
            activity.logger.info(message.toString());
            activity.chooserProvider.showChooser(intent);
            // The analytics event records the full stored entry, label included, not just the
            // dialed number.
            String phone = activity.facility.phone_no[which];

            try {
               JSONObject properties = new JSONObject();
               properties.put("action", "call").put("phone", phone).put("app client", AppConstants.getVersionInfo());
               MelnerioApplication.mixpanel.track("view lot", properties);
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
