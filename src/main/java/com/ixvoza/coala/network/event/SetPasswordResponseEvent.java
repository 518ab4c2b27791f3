/*
 * Final event typed to SetPasswordResponse, made either from the parsed reply and its Response or
 * from a RetrofitError.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.SetPasswordResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class SetPasswordResponseEvent extends ResponseEvent<SetPasswordResponse> {

	public SetPasswordResponseEvent(SetPasswordResponse setPasswordResponse, Response response) {
		super(setPasswordResponse, response);
	}


	/**
	 * Failure path: only the error is handed on.
	 */
	public SetPasswordResponseEvent(RetrofitError error) {
		super(error);
	}
}
