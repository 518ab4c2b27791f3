/*
 * Event type for hospital detail results, carrying a HospitalDetailResponse through ResponseEvent.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.HospitalDetailResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalDetailResponseEvent extends ResponseEvent<HospitalDetailResponse> {
	public HospitalDetailResponseEvent(HospitalDetailResponse hospitalDetailResponse,
									   Response response) {
		super(hospitalDetailResponse, response);
	}

	/**
	 * Used when the call fails; the RetrofitError alone goes to the superclass.
	 */
	public HospitalDetailResponseEvent(RetrofitError error) {
		super(error);
	}
}
