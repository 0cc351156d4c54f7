/* Stand-in for the Facebook SDK's LoginManager (Facebook's servers are out of reach here): every login answers "cancelled" unless a test's own call gave it an account with setTestAccount. */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
	private static LoginManager instance;

	private FacebookCallback<LoginResult> callback;
	private LoginResult testResult;
	private JSONObject testProfile;

	LoginManager() {
	}

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/**
	 * Ignores callbackManager and keeps only the last callback, unlike the SDK, which delivers
	 * login results through CallbackManager.onActivityResult.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		final FacebookCallback<LoginResult> target = callback;
		final LoginResult result = testResult;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target == null) {
					return;
				}
				if (result == null) {
					target.onCancel();
				} else {
					AccessToken.setCurrentAccessToken(result.getAccessToken());
					target.onSuccess(result);
				}
			}
		});
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}

	/** Test hook: the account the next logins answer with, and the profile the "me" request gives for its token; null clears it. */
	public void setTestAccount(LoginResult result, JSONObject profile) {
		this.testResult = result;
		this.testProfile = profile;
	}

	/** The profile given with setTestAccount for this token, else null. */
	public JSONObject profileFor(AccessToken accessToken) {
		if (testResult == null || accessToken == null || testResult.getAccessToken() == null) {
			return null;
		}
		String token = testResult.getAccessToken().getToken();
		return token != null && token.equals(accessToken.getToken()) ? testProfile : null;
	}
}
