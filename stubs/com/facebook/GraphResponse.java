/* Stand-in for the Facebook SDK's GraphResponse (Facebook's servers are out of reach here). */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final GraphRequest request;
	private final JSONObject jsonObject;

	public GraphResponse(GraphRequest request, JSONObject jsonObject) {
		this.request = request;
		this.jsonObject = jsonObject;
	}
}
