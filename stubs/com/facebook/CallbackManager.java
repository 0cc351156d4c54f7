/* Stand-in for the Facebook SDK's CallbackManager (Facebook's servers are out of reach here): results never come back through activities, so it consumes none. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					// This always returns false, where the SDK's returns true for request codes it
					// registered.
					return false;
				}
			};
		}
	}
}
