/*
 * Event carrying a VerifyUserResponse, built from a parsed body with its Response or from a
 * RetrofitError.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.VerifyUserResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyUserResponseEvent extends ResponseEvent<VerifyUserResponse> {

	public VerifyUserResponseEvent(VerifyUserResponse basicResponse, Response response) {
		super(basicResponse, response);
	}


	/**
	 * Failure constructor; no response body is passed with the error.
	 */
	public VerifyUserResponseEvent(RetrofitError error) {
		super(error);
	}
}
