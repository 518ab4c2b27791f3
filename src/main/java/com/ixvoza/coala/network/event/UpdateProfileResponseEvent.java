/*
 * Final event typed to UpdateProfileResponse, a type shared with UpdateHospitalResponseEvent, so
 * only the class tells the two apart.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.UpdateProfileResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class UpdateProfileResponseEvent extends ResponseEvent<UpdateProfileResponse> {

	/**
	 * Success path: the body and the Response pass straight up.
	 */
	public UpdateProfileResponseEvent(UpdateProfileResponse profileResponse, Response response) {
		super(profileResponse, response);
	}


	public UpdateProfileResponseEvent(RetrofitError error) {
		super(error);
	}
}
