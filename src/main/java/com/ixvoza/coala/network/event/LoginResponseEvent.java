/*
 * Final event typed to LoginResponse, built from a parsed body and its Response on success or from
 * a RetrofitError on failure.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.LoginResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LoginResponseEvent extends ResponseEvent<LoginResponse> {

	public LoginResponseEvent(LoginResponse basicResponse, Response response) {
		super(basicResponse, response);
	}


	public LoginResponseEvent(RetrofitError error) {
		super(error);
	}
}
