/*
 * Turns each dispatch outcome into an event object and posts it on an Otto bus. The event class is
 * fixed at construction, and its instances are built by reflection. Success and server error use a
 * (response, Response) constructor, while a network failure uses a (RetrofitError) constructor, so
 * the event class must declare whichever of these the outcomes it will meet require.
 */
package com.ixvoza.library.network.dispath;

import android.util.Log;

import com.ixvoza.library.network.event.ResponseEvent;
import com.ixvoza.library.network.response.BResponse;
import com.squareup.otto.Bus;

import java.lang.reflect.Constructor;

import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressWarnings("all")
public class DispatchCallbackBusAdapter implements DispatchCallback {
    private Class<? extends ResponseEvent> mEventClass;
    private Bus mEventBus;
    public DispatchCallbackBusAdapter(Bus eventBus, Class<? extends ResponseEvent> responseEventClass) {
        mEventBus = eventBus;
        mEventClass = responseEventClass;
    }

    private Object createResponseEvent(BResponse dispatchResponse, Response response) {
        Object event = null;

        try {
            // getConstructor matches parameter types exactly against the runtime class of
            // dispatchResponse, so the event needs a public constructor declared with that
            // concrete subclass; one taking plain BResponse is not found.
            Constructor ctor = mEventClass.getConstructor(dispatchResponse.getClass(), Response.class);
            event = ctor.newInstance(dispatchResponse, response);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return event;
    }

    private Object createResponseEvent(RetrofitError error) {
        Object event = null;

        try {
            Constructor ctor = mEventClass.getConstructor(RetrofitError.class);
            event = ctor.newInstance(error);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return event;
    }

    @Override
    public void onDispatchSuccess(DispatchRequest dispatchRequest, BResponse dispatchResponse, Response response) {

        Log.v("DispatchCallbackBusAdapter", "onDispatchNetworkError :" +dispatchRequest.getParameters()+ " : "+dispatchRequest.getMessageType());
        Log.v("DispatchCallbackBusAdapter", "onDispatchSuccess");
        mEventBus.post(createResponseEvent(dispatchResponse, response));
    }

    @Override
    public void onDispatchError(DispatchRequest dispatchRequest, BResponse dispatchResponse, Response response) {
        Log.v("DispatchCallbackBusAdapter", "onDispatchError");
        Log.v("DispatchCallbackBusAdapter", "onDispatchNetworkError :" +dispatchRequest.getParameters()+ " : "+dispatchRequest.getMessageType());
        Log.v("DispatchCallbackBusAdapter", "onDispatchSuccess");
        // Server errors are posted the same way as successes, so subscribers must tell them apart
        // by the response contents.
        mEventBus.post(createResponseEvent(dispatchResponse, response));
    }

    @Override
    public void onDispatchNetworkError(DispatchRequest dispatchRequest, RetrofitError error) {

        Log.v("DispatchCallbackBusAdapter", "onDispatchNetworkError :" +dispatchRequest.getParameters()+ " : "+dispatchRequest.getMessageType());
        Log.v("DispatchCallbackBusAdapter", "error :"+error.getUrl());
        Log.v("DispatchCallbackBusAdapter", "error :"+error.getMessage());

        mEventBus.post(createResponseEvent(error));
    }
}
