/*
 * ApiEvent subtype for token errors; its constructor only forwards the response.
 */
package com.ixvoza.coala.api.event;

import retrofit.client.Response;

public class ApiTokenErrorEvent extends ApiEvent {

	public ApiTokenErrorEvent(Response response) {
		super(response);
	}

}
