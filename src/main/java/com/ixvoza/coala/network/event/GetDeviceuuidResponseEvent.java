/*
 * Wraps the result of a device uuid lookup as a ResponseEvent of DeviceuuidResponse.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.DeviceuuidResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetDeviceuuidResponseEvent extends ResponseEvent<DeviceuuidResponse> {
	/**
	 * Hands the parsed DeviceuuidResponse and the raw Retrofit Response to ResponseEvent together.
	 */
	public GetDeviceuuidResponseEvent(DeviceuuidResponse deviceuuidResponse,
									  Response response) {
		super(deviceuuidResponse, response);
	}

	public GetDeviceuuidResponseEvent(RetrofitError error) {
		super(error);
	}
}
