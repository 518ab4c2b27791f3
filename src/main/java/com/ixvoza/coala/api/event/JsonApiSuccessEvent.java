/*
 * ApiSuccessEvent for JsonObject payloads that adds a shortcut to read the payload's "uuid" member
 * as a string.
 */
package com.ixvoza.coala.api.event;

import com.ixvoza.coala.api.ApiResult;
import com.google.gson.JsonObject;

import retrofit.client.Response;

public class JsonApiSuccessEvent extends ApiSuccessEvent<JsonObject> {

	public JsonApiSuccessEvent(ApiResult<JsonObject> result) {
		super(result);
	}
	
	public JsonApiSuccessEvent(ApiResult<JsonObject> result, Response response) {
		super(result, response);
	}

	public String getUuid() {
		JsonObject object = getData();
    	// A payload without a "uuid" member makes get return null, so getAsString then throws
    	// NullPointerException.
    	return object != null ? object.get("uuid").getAsString() : null;
    }
	
}
