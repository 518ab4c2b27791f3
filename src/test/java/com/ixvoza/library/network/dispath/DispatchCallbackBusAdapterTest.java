/*
 * Feeds one success and one network error into a DispatchCallbackBusAdapter. Each must be posted
 * to an Otto Bus as a LoginResponseEvent, the class given to the constructor, and onLogin collects
 * the events in order.
 */
package com.ixvoza.library.network.dispath;

import com.ixvoza.coala.network.event.LoginResponseEvent;
import com.ixvoza.coala.network.response.LoginResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchCallbackBusAdapterTest {

    private final List<LoginResponseEvent> events = new ArrayList<LoginResponseEvent>();

    @Subscribe
    public void onLogin(LoginResponseEvent event) {
        events.add(event);
    }

    @Test
    public void successAndNetworkErrorBecomeEventsOfTheGivenClass() {
        Bus bus = new Bus();
        bus.register(this);
        DispatchCallbackBusAdapter adapter = new DispatchCallbackBusAdapter(bus, LoginResponseEvent.class);
        DispatchRequest request = new DispatchRequest("login", null);

        LoginResponse body = new LoginResponse();
        body.success = true;
        Response response = new Response("http://h/login", 200, "OK", Collections.<Header>emptyList(), null);
        adapter.onDispatchSuccess(request, body, response);
        RetrofitError error = RetrofitError.networkError("http://h/login", new IOException("down"));
        adapter.onDispatchNetworkError(request, error);

        // Otto delivers on post, so the events are already here: the success first, then the
        // error.
        assertEquals(2, events.size());
        // assertSame: each event carries the very body, response and error objects passed in.
        assertSame(body, events.get(0).getModel());
        assertSame(response, events.get(0).getResponse());
        assertSame(error, events.get(1).getNetworkError());
    }
}
