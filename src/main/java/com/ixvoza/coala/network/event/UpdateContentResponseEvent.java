/*
 * Event typed to UpdateContentResponse; it adds no fields or methods of its own, only two
 * delegating constructors.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.UpdateContentResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateContentResponseEvent extends ResponseEvent<UpdateContentResponse> {

	/**
	 * Takes the parsed update body with its raw Retrofit Response.
	 */
	public UpdateContentResponseEvent(UpdateContentResponse updateContentResponse, Response response) {
		super(updateContentResponse, response);
	}


	public UpdateContentResponseEvent(RetrofitError error) {
		super(error);
	}



}
