/*
 * Final event for the second registration result; it shares RegisterResponse with
 * RegisterFirstResponseEvent but differs in class.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.RegisterResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class RegisterSecondResponseEvent extends ResponseEvent<RegisterResponse> {

	/**
	 * Success path: the body and the Response go straight to ResponseEvent.
	 */
	public RegisterSecondResponseEvent(RegisterResponse registerResponse, Response response) {
		super(registerResponse, response);
	}


	public RegisterSecondResponseEvent(RetrofitError error) {
		super(error);
	}
}
