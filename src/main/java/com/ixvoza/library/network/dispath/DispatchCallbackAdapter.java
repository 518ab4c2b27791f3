/*
 * Implements every DispatchCallback method with an empty body, so a subclass overrides only the
 * outcomes it cares about and the others are silently ignored.
 */
package com.ixvoza.library.network.dispath;

import com.ixvoza.library.network.response.BResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DispatchCallbackAdapter<T extends BResponse> implements DispatchCallback<T> {
    @Override
    public void onDispatchSuccess(DispatchRequest dispatchRequest, T dispatchResponse, Response response) {

    }

    @Override
    public void onDispatchError(DispatchRequest dispatchRequest, T dispatchResponse, Response response) {

    }

    @Override
    public void onDispatchNetworkError(DispatchRequest dispatchRequest, RetrofitError error) {

    }
}
