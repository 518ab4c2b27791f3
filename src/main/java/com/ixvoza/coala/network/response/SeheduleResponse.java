package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

import java.util.List;

/**
 * The pregnancy reminder templates are read from the "data" key of the response.
 */
public class SeheduleResponse extends BResponse {

    public List<Schedule> data;

    public List<Schedule> getData() {
        return data;
    }
}
