/*
 * Passes the outcome of a Facebook login on to the screen's LoginCallback. A cancel or an error
 * ends in the callback's onCancel, and so does a login that denied email, which also gets a dialog
 * that cannot be dismissed by going back. Any other success starts an asynchronous Graph "me"
 * request. The request's response goes to FacebookProfileCallback together with the activity, the
 * login result and the same LoginCallback.
 */
package adapters;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import callbacks.LoginCallback;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.FacebookPermissionDialogListener;
import com.melnerio.consumer.utils.FacebookProfileCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kind 15: the Facebook login callback of the sign-in and sign-up screens. A login without the
 * email permission asks for it again; otherwise the "me" request fetches the email, and
 * FacebookProfileCallback stores it with the token and hands over to the screen's LoginCallback.
 */
public final class TaggedCallbackAdapter implements FacebookCallback<LoginResult> {
   /**
    * One logger shared by every instance, used only for the cancel and error messages.
    */
   public static final Logger LOG = LoggerFactory.getLogger(TaggedCallbackAdapter.class);
   public final int kind;
   public final Activity activity;
   public final LoginCallback callback;

   public TaggedCallbackAdapter(int kind, Activity activity, LoginCallback callback) {
      this.kind = kind;
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(LoginResult result) {
      // The null check guards the contains call, since a result may carry no set of recently
      // denied permissions.
      if (result.getRecentlyDeniedPermissions() != null && result.getRecentlyDeniedPermissions().contains("email")) {
         // onCancel runs before the dialog is built, so the screen's flow ends here whichever
         // button is later pressed.
         this.callback.onCancel();
         new AlertDialog.Builder(this.activity)
               .setTitle(R.string.need_permission_title)
               .setMessage(R.string.facebook_email_permission_message)
               .setPositiveButton(R.string.ask_again, new FacebookPermissionDialogListener(this.activity, 0))
               .setNegativeButton(android.R.string.cancel, new FacebookPermissionDialogListener(this.activity, 1))
               .setCancelable(false)
               .show();
         // Returning here keeps the "me" request from running on a token without the email
         // permission.
         return;
      }

      // FacebookProfileCallback gets the whole LoginResult, not just the token, along with the
      // screen's callback.
      GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new FacebookProfileCallback(this.activity, result, this.callback));
      Bundle parameters = new Bundle();
      parameters.putString("fields", "id,name,email");
      request.setParameters(parameters);
      // Runs off the calling thread, so onSuccess returns before the profile arrives.
      request.executeAsync();
   }

   @Override
   public final void onCancel() {
      LOG.debug("Facebook login cancelled");
      this.callback.onCancel();
   }

   @Override
   public final void onError(FacebookException error) {
      LOG.warn("Facebook login failed", error);
      // An error reaches the screen exactly like a cancel; only the warning log tells them apart.
      this.callback.onCancel();
   }
}
