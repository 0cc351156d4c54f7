/*
 * Finishes a sign-in for either the account creation screen (kind 0) or the login screen (any
 * other kind). runTask fetches the user from the server the same way for both kinds. The other
 * callbacks use the screen's flags and button: backPressBlocked or isBusy is set in onPreExecute
 * and cleared in onFinish, and the button shows progress 1, 100 or -1 only when showProgress is
 * set. onSuccess saves the user as logged in with a blank password, sets Crashlytics keys, and
 * returns RESULT_OK with user_changed=true. The login kind also starts MainActivity if needed,
 * tracks analytics and registers for FCM.
 */
package com.melnerio.consumer.activity;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.BaseTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.FcmTopics;
import com.melnerio.consumer.utils.ToastUtils;
import com.melnerio.consumer.utils.UserAnalytics;

import listeners.FetchCompletionListener;

import org.slf4j.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask extends BaseTask {
   /**
    * TaskCallbacks passes false, so sign-ins started there leave the button's progress untouched.
    */
   public final boolean showProgress;
   /**
    * The activity must match the kind: kind 0 is cast to CreateAccountActivity and every other
    * value to LoginActivity, and a mismatch throws ClassCastException.
    */
   public final int kind;
   public final MelnerioActivity activity;

   public LoginTask(MelnerioActivity activity, boolean showProgress, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.showProgress = showProgress;
   }

   @Override
   public final void onError(int outcome) {
      switch(this.kind) {
      case 0:
         boolean showCreateProgress = this.showProgress;
         CreateAccountActivity createActivity = (CreateAccountActivity)this.activity;
         if(showCreateProgress) {
            createActivity.binding.createAccountButton.setProgress(-1);
         }

         ToastUtils.showToast(Outcome.getResource(outcome));
         return;
      default:
         boolean showLoginProgress = this.showProgress;
         LoginActivity loginActivity = (LoginActivity)this.activity;
         if(showLoginProgress) {
            loginActivity.binding.loginButton.setProgress(-1);
         }

         ToastUtils.showToast(Outcome.getResource(outcome));
      }
   }

   @Override
   public final void onFinish() {
      switch(this.kind) {
      case 0:
         ((CreateAccountActivity)this.activity).backPressBlocked = false;
         // A cancelled task also logs out of the Facebook LoginManager.
         if(this.isCancelled()) {
            LoginManager.getInstance().logOut();
            return;
         }

         return;
      default:
         ((LoginActivity)this.activity).isBusy = false;
         if(this.isCancelled()) {
            LoginManager.getInstance().logOut();
            return;
         }
      }
   }

   @Override
   public final void onPreExecute() {
      switch(this.kind) {
      case 0:
         super.onPreExecute();
         CreateAccountActivity createActivity = (CreateAccountActivity)this.activity;
         createActivity.backPressBlocked = true;
         if(this.showProgress) {
            createActivity.binding.createAccountButton.setProgress(1);
         }

         return;
      default:
         super.onPreExecute();
         LoginActivity loginActivity = (LoginActivity)this.activity;
         loginActivity.isBusy = true;
         if(this.showProgress) {
            loginActivity.binding.loginButton.setProgress(1);
         }
      }
   }

   @Override
   public final void onSuccess() {
      switch(this.kind) {
      case 0:
         CreateAccountActivity createActivity = (CreateAccountActivity)this.activity;
         createActivity.logger.info("Logged in successfully");
         if(this.showProgress) {
            createActivity.binding.createAccountButton.setProgress(100);
         }

         // The new User is marked logged in and saved with an empty password before the screen
         // returns user_changed=true.
         User createdUser = new User();
         createdUser.loggedIn = true;
         createdUser.password = "";
         createdUser.saveToPreferences();
         ToastUtils.setCrashlyticsUserKeys();
         Intent data = new Intent();
         data.putExtra("user_changed", true);
         createActivity.setResult(Activity.RESULT_OK, data);
         createActivity.supportFinishAfterTransition();
         return;
      default:
         User user = new User();
         LoginActivity loginActivity = (LoginActivity)this.activity;
         loginActivity.log.info("Logged in successfully");
         if(this.showProgress) {
            loginActivity.binding.loginButton.setProgress(100);
         }

         user.loggedIn = true;
         user.password = "";
         user.saveToPreferences();
         // A second User is built and its loggedIn flag tested; MainActivity is started only when
         // that flag is set and no MainActivity instance exists or the one that exists is
         // destroyed.
         if((new User()).loggedIn) {
            Activity mainActivity = MainActivity.instance;
            if(mainActivity == null || mainActivity.isDestroyed()) {
               loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
            }
         }

         // return_to_map defaults to true when the extra is absent, and the sign-in event is
         // tracked only when it is true, as "facebook sign in" or "sign in" depending on
         // loggedInThroughFacebook.
         boolean returnToMap = loginActivity.getIntent().getBooleanExtra("return_to_map", true);
         JSONObject properties = new JSONObject();

         try {
            // If put throws JSONException, tracking is skipped and only the trace is printed.
            properties.put("app client", AppConstants.getVersionInfo()).put("email", user.email);
            if(returnToMap) {
               if(user.loggedInThroughFacebook) {
                  MelnerioApplication.mixpanel.track("facebook sign in", properties);
               } else {
                  MelnerioApplication.mixpanel.track("sign in", properties);
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         LoginActivity currentLoginActivity = LoginActivity.instance;
         // Reading the field makes sure UserAnalytics is initialized
         Logger analyticsLogger = UserAnalytics.logger;
         // The token listener gets the current LoginActivity.instance and a fresh User, not the
         // local loginActivity and user.
         User currentUser = new User();
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FetchCompletionListener(7, currentLoginActivity, currentUser));
         FcmTopics.subscribeIfLoggedIn();
         ToastUtils.setCrashlyticsUserKeys();
         // Setting the result before supportFinishAfterTransition lets the caller read
         // user_changed when the screen closes.
         loginActivity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("user_changed", true));
         loginActivity.supportFinishAfterTransition();
      }
   }

   @Override
   public final void runTask(Object[] params) {
      // Every branch of both switches calls ServerAgent.fetchUser, so kind has no effect on the
      // work done here.
      switch(this.kind) {
      case 0:
         switch(this.kind) {
         case 0:
            ServerAgent.fetchUser();
            return;
         default:
            ServerAgent.fetchUser();
            return;
         }
      default:
         switch(this.kind) {
         case 0:
            ServerAgent.fetchUser();
            return;
         default:
            ServerAgent.fetchUser();
         }
      }
   }
}
