/*
 * Event carrying a SetSyncResponse; both constructors just delegate to ResponseEvent.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.SetSyncResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetSyncResponseEvent extends ResponseEvent<SetSyncResponse> {
	/**
	 * Success constructor taking the body and the Response.
	 */
	public SetSyncResponseEvent(SetSyncResponse setSyncResponse,
								Response response) {
		super(setSyncResponse, response);
	}

	/**
	 * Failure constructor that takes the RetrofitError alone.
	 */
	public SetSyncResponseEvent(RetrofitError error) {
		super(error);
	}
}
