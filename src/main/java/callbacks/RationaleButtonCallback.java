/*
 * One onClick handles both buttons of the rationale dialog, and a refusal goes to the cancel
 * listener passed in, so it is treated like a cancelled dialog.
 */
package callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnerio.consumer.fragment.PermissionRequestFragment;

/**
 * Buttons of the permission rationale dialog. Positive asks again, or opens the app's system
 * settings when a permission is denied for good; negative counts as cancelling the request.
 */
public final class RationaleButtonCallback implements MaterialDialog.SingleButtonCallback {
   public final PermissionRequestFragment fragment;
   public final boolean showSettings;
   public final DialogInterface.OnCancelListener cancelListener;

   public RationaleButtonCallback(PermissionRequestFragment fragment, boolean showSettings, DialogInterface.OnCancelListener cancelListener) {
      this.fragment = fragment;
      this.showSettings = showSettings;
      this.cancelListener = cancelListener;
   }

   @Override
   public final void onClick(MaterialDialog dialog, DialogAction which) {
      dialog.dismiss();
      // Any button other than the positive one, including a neutral one, goes to the cancel
      // listener with this dialog.
      if (which != DialogAction.POSITIVE) {
         cancelListener.onCancel(dialog);
         return;
      }
      if (showSettings) {
         Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
               Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
         fragment.singlePermissionRequestLauncher.launch(intent);
      } else {
         fragment.permissionsLauncher.launch(fragment.permissions);
      }
   }
}
