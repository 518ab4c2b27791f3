/*
 * Wraps a successful call's ApiResult, and optionally its HTTP response, so it can be handed to
 * listeners. getData unwraps the result's payload and returns null when no result is set. The
 * setters let a handler fill in the fields later.
 */
package com.ixvoza.coala.api.event;

import com.ixvoza.coala.api.ApiResult;

import retrofit.client.Response;

public class ApiSuccessEvent<T> {

	protected Response response;
	protected ApiResult<T> result;
	
	public ApiSuccessEvent(ApiResult<T> result) {
		this.result = result;
	}
	
	public ApiSuccessEvent(ApiResult<T> result, Response response) {
		this(result);
		this.response = response;
	}

	public T getData() {
		return result != null ? result.getData() : null;
	}
	
	public ApiResult<T> getResult() {
		return result;
	}

	public void setResult(ApiResult<T> result) {
		this.result = result;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}
	
}
