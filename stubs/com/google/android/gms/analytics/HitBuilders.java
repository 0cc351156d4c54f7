/* Stand-in for Google Analytics HitBuilders (Play services, not runnable here): builds the parameter map of a hit. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class HitBuilder<T extends HitBuilder> {
		private final Map<String, String> map = new HashMap<>();

		protected HitBuilder() {
		}

		@SuppressWarnings("unchecked")
		public final T set(String paramName, String paramValue) {
			if (paramName != null) {
				map.put(paramName, paramValue);
			}
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<>(map);
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			set("&t", "event");
		}
	}
}
