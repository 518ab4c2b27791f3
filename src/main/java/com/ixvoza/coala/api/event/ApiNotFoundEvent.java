/*
 * ApiEvent subtype for not-found responses; its constructor only forwards the response.
 */
package com.ixvoza.coala.api.event;

import retrofit.client.Response;

public class ApiNotFoundEvent extends ApiEvent {

	public ApiNotFoundEvent(Response response) {
		super(response);
	}

}
