/*
 * Final event carrying a ProfileResponse; both constructors only delegate to ResponseEvent.
 */
package com.ixvoza.coala.network.event;

import com.ixvoza.coala.network.response.ProfileResponse;
import com.ixvoza.library.network.event.ResponseEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ProfileResponseEvent extends ResponseEvent<ProfileResponse> {

	/**
	 * Takes the parsed profile body with the raw Retrofit Response.
	 */
	public ProfileResponseEvent(ProfileResponse profileResponse, Response response) {
		super(profileResponse, response);
	}


	public ProfileResponseEvent(RetrofitError error) {
		super(error);
	}
}
