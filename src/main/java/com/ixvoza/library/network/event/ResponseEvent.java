/*
 * Wraps the outcome of one Retrofit call: either a parsed response model with its raw HTTP
 * response, or a network error, depending on which constructor was used. Callers ask for success,
 * status code and a user-facing error message from whichever half is set.
 */
package com.ixvoza.library.network.event;

import com.ixvoza.library.network.response.BResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResponseEvent<T extends BResponse> {

    public T    model;
    public RetrofitError mNetworkError;
    public Response      mResponse;

    public ResponseEvent(T model, Response response) {
        this.model = model;
        mResponse = response;
    }

    public ResponseEvent(RetrofitError networkError) {
        this.mNetworkError = networkError;
    }

    public String getErrorMessage() {
        // A server-reported failure wins over a network error; a successful model, or no data at
        // all, yields an empty string.
        if (model != null && !model.isSuccess()) {
            return model.getMessage();
        } else if (mNetworkError != null) {
            return "网络连接故障,请重试...";
        }

        return "";
    }

    public T getModel() {
        return model;
    }

    public Exception getNetworkError() {
        return mNetworkError;
    }

    public Response getResponse() {
        return mResponse;
    }

    public int getStatusCode() {
        // An error carrying an HTTP response reports that status; a connection failure without
        // one, built by the error constructor, falls through to 0.
        if (mNetworkError != null && mNetworkError.getResponse() != null) {
            return mNetworkError.getResponse().getStatus();
        }

        if (mResponse != null) {
            return mResponse.getStatus();
        }

        return 0;
    }

    public boolean hasNetworkError() {
        return mNetworkError != null;
    }

    public boolean isSuccess() {
        return mNetworkError == null && model.isSuccess();
    }
}
