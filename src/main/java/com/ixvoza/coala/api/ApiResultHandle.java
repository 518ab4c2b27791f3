/*
 * Retrofit callback for a single ApiResult whose success does nothing and whose failure logs the
 * error message; subclasses override success to use the result.
 */
package com.ixvoza.coala.api;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiResultHandle<T> implements Callback<ApiResult<T>> {

	@Override
	public void success(ApiResult<T> result, Response response) {
		
	}

	@Override
	public void failure(RetrofitError error) {
		if(error != null) {
			Log.e("ApiResultHandle", error.getMessage());
		}
	}

}
