/*
 * Creates an account on the server, then signs the new user in locally. runTask POSTs the five
 * form values and an app-version source as request headers to "user/". On a valid response it
 * stores a User holding the returned key, last-login value and token in activity.user, and
 * onSuccess then reads that field. onPreExecute and onFinish share the activity's backPressBlocked
 * flag and the create button's state: the button shows progress 1 while running, 100 on success
 * and -1 on error.
 */
package com.melnerio.consumer.activity;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.parcel.DatePickerDialog2;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.BaseTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ServerRequest;
import com.melnerio.consumer.utils.ToastUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateAccountTask extends BaseTask {
   public final CreateAccountActivity activity;
   public final Logger logger;

   public CreateAccountTask(CreateAccountActivity activity) {
      this.logger = LoggerFactory.getLogger(CreateAccountTask.class);
      this.activity = activity;
   }

   @Override
   public final void runTask(Object[] params) {
      // params must hold at least five strings in the order first name, last name, email, phone,
      // password; fewer throw ArrayIndexOutOfBoundsException and a non-String array throws
      // ClassCastException.
      String[] fields = (String[])params;
      String firstName = fields[0];
      String lastName = fields[1];
      String email = fields[2];
      String phone = fields[3];
      String password = fields[4];
      Logger serverLog = ServerAgent.LOG;
      StringBuilder path = new StringBuilder("user/");
      ServerRequest request = new ServerRequest(HttpMethod.POST, path.toString());
      request.putHeader("first_name", firstName);
      request.putHeader("last_name", lastName);
      request.putHeader("email", email);
      request.putHeader("phone", phone);
      request.putHeader("password", password);

      try {
         // The source header is "MelneRio Android " plus the installed versionName; if the package
         // lookup fails, the text without a version is sent instead.
         StringBuilder source = new StringBuilder("MelneRio Android ");
         source.append(MelnerioApplication.instance.getPackageManager().getPackageInfo(MelnerioApplication.instance.getPackageName(), 0).versionName);
         request.putHeader("source", source.toString());
      } catch (PackageManager.NameNotFoundException e) {
         request.putHeader("source", "MelneRio Android");
      }

      // The response object is filled by ServerAgent.execute, and its valid, primaryKey, lastLogin
      // and token fields are read afterwards.
      DatePickerDialog2 response = new DatePickerDialog2(0);
      ServerAgent.execute(request, response);
      if(!response.valid) {
         String message = "Could not create user: " + email;
         Logger log = ServerAgent.LOG;
         log.info(message);
         // Code 2 is the outcome code the task fails with; the user object is not built and
         // activity.user keeps its earlier value.
         throw new ServerAgent.ServerException(2, "Created account is not valid");
      } else {
         User user = new User();
         user.firstName = firstName;
         user.lastName = lastName;
         user.email = email;
         user.phone = phone;
         user.password = password;
         // The card fields start as empty strings rather than null.
         user.cardNumber = "";
         user.cardName = "";
         // The response values are cast to String, so a value of any other type throws
         // ClassCastException.
         user.primaryKey = (String)response.primaryKey;
         user.lastLogin = (String)response.lastLogin;
         user.token = (String)response.token;
         this.activity.user = user;
      }
   }

   @Override
   public final void onError(int outcome) {
      this.activity.binding.createAccountButton.setProgress(-1);
      // The outcome code is mapped to a string resource for the toast.
      ToastUtils.showToast(Outcome.getResource(outcome));
   }

   @Override
   public final void onFinish() {
      CreateAccountActivity activity = this.activity;
      activity.backPressBlocked = false;
      // The button is enabled again here, whether the task succeeded or failed.
      activity.binding.createAccountButton.setEnabled(true);
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
      CreateAccountActivity activity = this.activity;
      activity.binding.createAccountButton.setProgress(1);
      activity.backPressBlocked = true;
   }

   @Override
   public final void onSuccess() {
      this.logger.info("Created account successfully");
      CreateAccountActivity activity = this.activity;
      User user = activity.user;
      JSONObject properties = new JSONObject();

      try {
         // If building the properties throws JSONException, the trace is printed and the event is
         // still tracked with whatever properties were already added.
         properties.put("App client", AppConstants.getVersionInfo());
         properties.put("email", user.email);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      MelnerioApplication.mixpanel.track("Created account successfully", properties);
      activity.binding.createAccountButton.setProgress(100);
      // The password is blanked before saveToPreferences, so the saved record holds an empty
      // password.
      user = activity.user;
      user.loggedIn = true;
      user.password = "";
      user.saveToPreferences();
      activity.setResult(Activity.RESULT_OK);
      activity.supportFinishAfterTransition();
   }
}
