package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

/**
 * The device uuid last recorded for the user is the whole "data" value, a plain string.
 */
public class DeviceuuidResponse extends BResponse {

    public String data;

    public String getData() {
        return data;
    }
}
