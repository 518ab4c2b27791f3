/*
 * Carries one FAQ request outcome as a ResponseEvent typed to FAQResponse, built either on success
 * or on failure.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.FAQResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FAQResponseEvent extends ResponseEvent<FAQResponse> {

	/**
	 * Success path: the parsed body goes to ResponseEvent together with the raw Retrofit Response.
	 */
	public FAQResponseEvent(FAQResponse basicResponse, Response response) {
		super(basicResponse, response);
	}


	public FAQResponseEvent(RetrofitError error) {
		super(error);
	}
}
