/*
 * Retrofit callback for an ApiResultSet whose success does nothing and whose failure logs the
 * error message; subclasses override success to use the set.
 */
package com.ixvoza.coala.api;

import android.util.Log;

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
			Log.e("ApiResultSetHandle", error.getMessage());
		}
	}

}
