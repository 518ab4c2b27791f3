package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.SyncPostResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Carries the result of a sync post; one constructor for success, one for a Retrofit failure.
 */
public class SyncPostResponseEvent extends ResponseEvent<SyncPostResponse> {
	/** The posted JSON list of rows; a success marks only the rows whose uuids it holds. */
	public String data;

	public SyncPostResponseEvent(SyncPostResponse syncPostResponse,
									Response response) {
		super(syncPostResponse, response);
	}

	public SyncPostResponseEvent(RetrofitError error) {
		super(error);
	}
}
