/* Stand-in for the Facebook SDK's GraphRequest (Facebook's servers are out of reach here): the "me" request answers with the profile a test's own call gave LoginManager for that token, else with none. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONObject;

public class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	/**
	 * The parameters are stored but never read, so the requested fields do not narrow the profile,
	 * unlike the Graph API.
	 */
	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject profile = LoginManager.getInstance().profileFor(accessToken);
				if (callback != null) {
					callback.onCompleted(profile, new GraphResponse(GraphRequest.this, profile));
				}
			}
		});
	}
}
