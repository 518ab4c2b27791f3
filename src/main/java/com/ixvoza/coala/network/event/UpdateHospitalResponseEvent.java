/*
 * Final event for hospital update results; its payload type is UpdateProfileResponse, the same
 * type UpdateProfileResponseEvent carries.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.UpdateProfileResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class UpdateHospitalResponseEvent extends ResponseEvent<UpdateProfileResponse> {

	public UpdateHospitalResponseEvent(UpdateProfileResponse profileResponse, Response response) {
		super(profileResponse, response);
	}


	/**
	 * Failure path with only the RetrofitError.
	 */
	public UpdateHospitalResponseEvent(RetrofitError error) {
		super(error);
	}
}
