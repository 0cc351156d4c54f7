/*
 * Turns the result of a Facebook Graph request into a saved User and reports success to a
 * LoginCallback. It needs the LoginResult of the same login to copy its access token. When the
 * activity is finishing or no JSON came back, it logs out of Facebook instead and the callback is
 * not called.
 */
package com.melnerio.consumer.utils;

import android.app.Activity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melnerio.consumer.beans.User;

import callbacks.LoginCallback;

import org.json.JSONObject;

/**
 * Callback that stores the user returned by a Facebook graph request.
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final Activity activity;
    public final LoginResult loginResult;
    public final LoginCallback callback;

    public FacebookProfileCallback(Activity activity, LoginResult loginResult, LoginCallback callback) {
        this.activity = activity;
        this.loginResult = loginResult;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
        // Results arriving after the activity started finishing are discarded and the Facebook
        // session is ended below.
        if (!activity.isFinishing()) {
            if (jsonObject != null) {
                User user = new User();
                // optString yields an empty string when the response has no email field.
                user.email = jsonObject.optString("email");
                user.facebookAccessToken = loginResult.getAccessToken().getToken();
                user.loggedInThroughFacebook = true;
                // The user is stored before the callback runs, so the callback can read it from
                // preferences.
                user.saveToPreferences();

                callback.onSuccess();
                return;
            }
        }
        LoginManager.getInstance().logOut();
    }
}
