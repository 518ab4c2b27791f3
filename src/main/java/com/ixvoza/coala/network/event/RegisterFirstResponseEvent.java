/*
 * Final event typed to RegisterResponse; RegisterSecondResponseEvent carries the same type, so
 * only the class tells the two apart.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.RegisterResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class RegisterFirstResponseEvent extends ResponseEvent<RegisterResponse> {

	public RegisterFirstResponseEvent(RegisterResponse registerResponse, Response response) {
		super(registerResponse, response);
	}


	/**
	 * Failure path with the RetrofitError alone.
	 */
	public RegisterFirstResponseEvent(RetrofitError error) {
		super(error);
	}
}
