package com.ixvoza.coala.api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiResultSetHandle<T> implements Callback<ApiResultSet<T>> {

	@Override
	public void success(ApiResultSet<T> result, Response response) {
		
	}

	@Override
	public void failure(RetrofitError error) {
		if(error != null) {
			throw error;
		}
	}

}
