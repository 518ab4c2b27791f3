/*
 * Event for inserting a device uuid; its payload type is LoginResponse, the same type
 * LoginResponseEvent carries.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.LoginResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class InsertDeviceuuidResponseEvent extends ResponseEvent<LoginResponse> {
	public InsertDeviceuuidResponseEvent(LoginResponse loginResponse, Response response) {
		super(loginResponse, response);
	}


	/**
	 * Failure constructor that takes only the RetrofitError.
	 */
	public InsertDeviceuuidResponseEvent(RetrofitError error) {
		super(error);
	}
}
