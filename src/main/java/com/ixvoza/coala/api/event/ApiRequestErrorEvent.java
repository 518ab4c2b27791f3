/*
 * ApiEvent subtype for bad requests; its constructor only forwards the response.
 */
package com.ixvoza.coala.api.event;

import retrofit.client.Response;

public class ApiRequestErrorEvent extends ApiEvent {

	public ApiRequestErrorEvent(Response response) {
		super(response);
	}

}
