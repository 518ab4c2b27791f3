/*
 * Event carrying a SeheduleResponse for schedule results, built on success or on failure through
 * ResponseEvent.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.SeheduleResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScheduleResponseEvent extends ResponseEvent<SeheduleResponse> {

	/**
	 * Takes the parsed SeheduleResponse plus the raw Retrofit Response.
	 */
	public ScheduleResponseEvent(SeheduleResponse basicResponse, Response response) {
		super(basicResponse, response);
	}


	public ScheduleResponseEvent(RetrofitError error) {
		super(error);
	}
}
