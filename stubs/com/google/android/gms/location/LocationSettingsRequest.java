/* Stand-in for Google Play services Location (not runnable here): answers from the platform LocationManager. */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
	private final List<LocationRequest> requests;
	private final boolean alwaysShow;
	private final boolean needBle;

	LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
		this.requests = Collections.unmodifiableList(new ArrayList<>(requests));
		this.alwaysShow = alwaysShow;
		this.needBle = needBle;
	}

	public List<LocationRequest> getLocationRequests() {
		return requests;
	}

	public static final class Builder {
		private final List<LocationRequest> requests = new ArrayList<>();
		private boolean alwaysShow;
		/**
		 * needBle always stays false, because this Builder has no setNeedBle, which the library's
		 * Builder has.
		 */
		private boolean needBle;

		public Builder addLocationRequest(LocationRequest request) {
			if (request != null) requests.add(request);
			return this;
		}

		public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
			for (LocationRequest request : requests) addLocationRequest(request);
			return this;
		}

		public Builder setAlwaysShow(boolean show) {
			alwaysShow = show;
			return this;
		}

		public LocationSettingsRequest build() {
			return new LocationSettingsRequest(requests, alwaysShow, needBle);
		}
	}
}
