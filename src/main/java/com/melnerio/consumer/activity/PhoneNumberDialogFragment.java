/*
 * Builds the dialog that lists a parkable's phone numbers. It reads the facility's phone_no
 * entries and the parkable's name and addresses from the host ParkableDetailsActivity. Each
 * "label:number" entry is shown as "number - label" under a "call by phone" title. List taps go to
 * PhoneDialogClickListener kind 1 and the close button to kind 0.
 */
package com.melnerio.consumer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

public final class PhoneNumberDialogFragment extends DialogFragment {
   /**
    * The no-argument constructor leaves this null, and onCreateDialog fills it from getActivity,
    * which must then be a ParkableDetailsActivity.
    */
   public ParkableDetailsActivity activity;

   public PhoneNumberDialogFragment() {
      this.activity = null;
   }

   public PhoneNumberDialogFragment(ParkableDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      if(this.activity == null) {
         this.activity = (ParkableDetailsActivity) getActivity();
      }
      ParkableDetailsActivity activity = this.activity;
      String[] items = new String[activity.facility.phone_no.length];
      String mainAddress = activity.parkable.mainAddress();
      String[] addressLines = ToastUtils.formatAddress(activity.parkable.address).split("\n");
      String[] mainAddressLines = ToastUtils.formatAddress(mainAddress).split("\n");
      String title;
      // The first line of the formatted main address replaces the name only when that address
      // formats to exactly two lines and the name is empty or equals the first line of the
      // formatted address. For example, an empty name with main address lines "12 Main St" and
      // "Town" gives the title "12 Main St".
      if(addressLines.length > 0 && mainAddressLines.length == 2 && (activity.parkable.name.equals(addressLines[0]) || activity.parkable.name.length() == 0)) {
         title = mainAddressLines[0];
      } else {
         title = activity.parkable.name;
      }

      int index = 0;

      // The loop fills one item per phone entry, then builds and returns the dialog once index
      // reaches the array length.
      while(true) {
         String[] phoneNumbers = activity.facility.phone_no;
         if(index >= phoneNumbers.length) {
            return (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.call_by_phone) + " " + title).setItems(items, new PhoneDialogClickListener(this, 1)).setNegativeButton(R.string.close, new PhoneDialogClickListener(this, 0)).create();
         }

         // Entries are stored as "label:number"
         String[] parts = phoneNumbers[index].split(":");
         StringBuilder item = new StringBuilder();
         // The parts are reversed for display: "Office:5551234" becomes "5551234 - Office". An
         // entry without ':' throws ArrayIndexOutOfBoundsException here.
         item.append(parts[1]);
         item.append(" - ");
         item.append(parts[0]);
         items[index] = item.toString();
         ++index;
      }
   }
}
