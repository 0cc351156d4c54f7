/* Stand-in for the Facebook SDK's AccessToken (Facebook's servers are out of reach here): only a test's own call makes one. */
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
	private static AccessToken current;

	private final String token;
	private final String applicationId;
	private final String userId;
	private final Set<String> permissions;
	private final Set<String> declinedPermissions;

	public AccessToken(String accessToken, String applicationId, String userId, Collection<String> permissions,
			Collection<String> declinedPermissions) {
		this.token = accessToken;
		this.applicationId = applicationId;
		this.userId = userId;
		this.permissions = permissions == null ? new HashSet<String>() : new HashSet<>(permissions);
		this.declinedPermissions = declinedPermissions == null ? new HashSet<String>() : new HashSet<>(declinedPermissions);
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		// The token is only kept in a field. The SDK also caches it and broadcasts the change.
		current = accessToken;
	}

	public String getToken() {
		return token;
	}
}
