/*
 * Holds the outcome of one API call. The constructor used decides its contents: either a parsed
 * ApiResult with its HTTP response, or a message with the RetrofitError. isSuccess, getData and
 * getStatusCode each fall back when a field is null, so a failure event can be read without null
 * checks.
 */
package com.ixvoza.coala.api.event;

import com.ixvoza.coala.api.ApiResult;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiCompleteEvent<T> {

	protected String message;
	protected Response response;
	protected ApiResult<T> result;
	protected RetrofitError error;
	
	/**
	 * Response, message and error stay null here.
	 */
	public ApiCompleteEvent(ApiResult<T> result) {
		this.result = result;
	}
	
	public ApiCompleteEvent(ApiResult<T> result, Response response) {
		this(result);
		this.response = response;
	}
	
	public ApiCompleteEvent(String message, RetrofitError error) {
		this.message = message;
		this.error = error;
	}

	public boolean isSuccess() {
		// A failure event has no result, so it reports false.
		return result != null ? result.isSuccess() : false;
	}
	
	public T getData() {
		return result != null ? result.getData() : null;
	}
	
	/**
	 * Checks the response first, then the error's response, and otherwise returns 200. For
	 * example, a network failure built with a message and an error that has no response reports
	 * 200.
	 */
	public int getStatusCode() {
		return response != null ? response.getStatus() : 
			(error != null && error.getResponse() != null ? error.getResponse().getStatus() : 200);
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public ApiResult<T> getResult() {
		return result;
	}

	public void setResult(ApiResult<T> result) {
		this.result = result;
	}

	public RetrofitError getError() {
		return error;
	}

	public void setError(RetrofitError error) {
		this.error = error;
	}
	
	
}
