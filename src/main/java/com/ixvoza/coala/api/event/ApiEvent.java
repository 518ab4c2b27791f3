package com.ixvoza.coala.api.event;

import retrofit.client.Response;

/**
 * Base of the events about an HTTP error response of the API.
 */
public class ApiEvent {
    protected Response response;

    public ApiEvent(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
