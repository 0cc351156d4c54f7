/* Stand-in for the Firebase Cloud Messaging service (needs Google's servers, not runnable here): a plain Service whose callbacks a caller may invoke. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

	public FirebaseMessagingService() {
	}

	public void onMessageReceived(RemoteMessage message) {
	}

	public void onNewToken(String token) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
