/*
 * ApiResultHandle for JsonObject payloads; failure logs the error message under the same
 * "ApiResultHandle" tag as its parent.
 */
package com.ixvoza.coala.api;

import android.util.Log;

import com.google.gson.JsonObject;

import retrofit.RetrofitError;

/**
 * The JsonObject of ApiResultHandle
 */
public class JsonApiResultHandle extends ApiResultHandle<JsonObject> {

	@Override
	public void failure(RetrofitError error) {
		if(error != null) {
			Log.e("ApiResultHandle", error.getMessage());
		}
	}

}
