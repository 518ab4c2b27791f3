/*
 * Event carrying a SeheduleResponse, the same payload as ScheduleResponseEvent; only its type sets
 * it apart.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.SeheduleResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScheduleItemResponseEvent extends ResponseEvent<SeheduleResponse> {

	public ScheduleItemResponseEvent(SeheduleResponse basicResponse, Response response) {
		super(basicResponse, response);
	}


	/**
	 * Failure constructor; no body or Response is passed along.
	 */
	public ScheduleItemResponseEvent(RetrofitError error) {
		super(error);
	}
}
