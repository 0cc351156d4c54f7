/* Stand-in for the Facebook SDK's LoginButton (Facebook's servers are out of reach here): a plain Button that runs the app's click listener and then LoginManager's login, which answers "cancelled" unless a test gave it an account. */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {
	private List<String> permissions = Collections.emptyList();
	private CallbackManager callbackManager;
	private FacebookCallback<LoginResult> callback;
	private OnClickListener externalListener;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		if (getText() == null || getText().length() == 0) {
			setText("Continue with Facebook");
		}
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (externalListener != null) {
					externalListener.onClick(v);
				}
				if (callback != null) {
					LoginManager.getInstance().registerCallback(callbackManager, callback);
				}
				// Every click starts a login, even when a user is already logged in; the SDK
				// button offers to log out in that case.
				LoginManager.getInstance().logInWithReadPermissions(findActivity(), permissions);
			}
		});
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		externalListener = listener;
	}

	public void setPermissions(List<String> permissions) {
		this.permissions = new ArrayList<>(permissions);
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callbackManager = callbackManager;
		this.callback = callback;
		LoginManager.getInstance().registerCallback(callbackManager, callback);
	}

	private Activity findActivity() {
		Context context = getContext();
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
