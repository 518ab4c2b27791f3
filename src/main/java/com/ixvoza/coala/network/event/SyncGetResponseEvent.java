/*
 * Event typed to SyncGetResponse, created either from a RetrofitError or from a parsed body with
 * its Response.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.SyncGetResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SyncGetResponseEvent extends ResponseEvent<SyncGetResponse> {
	public SyncGetResponseEvent(RetrofitError error) {
		super(error);
	}

	/**
	 * Success path that hands the body and the Response to ResponseEvent.
	 */
	public SyncGetResponseEvent(SyncGetResponse syncGetResponse,
								Response response) {
		super(syncGetResponse, response);
	}
}
