/*
 * Event for hospital results, typed to HospitalResponse and distinct from
 * HospitalDetailResponseEvent.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.HospitalResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalResponseEvent extends ResponseEvent<HospitalResponse> {

	/**
	 * Success constructor: the body and the Retrofit Response go unchanged to ResponseEvent.
	 */
	public HospitalResponseEvent(HospitalResponse basicResponse, Response response) {
		super(basicResponse, response);
	}


	public HospitalResponseEvent(RetrofitError error) {
		super(error);
	}
}
