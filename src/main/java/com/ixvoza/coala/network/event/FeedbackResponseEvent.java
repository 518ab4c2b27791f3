/*
 * Carries one feedback request outcome as a ResponseEvent typed to FeedbackResponse.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.FeedbackResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedbackResponseEvent extends ResponseEvent<FeedbackResponse> {

	public FeedbackResponseEvent(FeedbackResponse basicResponse, Response response) {
		super(basicResponse, response);
	}


	/**
	 * Failure path: only the RetrofitError reaches ResponseEvent, and no body or Response is
	 * given.
	 */
	public FeedbackResponseEvent(RetrofitError error) {
		super(error);
	}
}
