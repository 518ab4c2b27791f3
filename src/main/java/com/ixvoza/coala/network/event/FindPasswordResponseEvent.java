/*
 * Final ResponseEvent subclass typed to FindPasswordResponse, so it cannot be extended. It is
 * built from either a parsed body with its Response or a RetrofitError.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.FindPasswordResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class FindPasswordResponseEvent extends ResponseEvent<FindPasswordResponse> {

	public FindPasswordResponseEvent(FindPasswordResponse findPasswordResponse, Response response) {
		super(findPasswordResponse, response);
	}


	public FindPasswordResponseEvent(RetrofitError error) {
		super(error);
	}
}
