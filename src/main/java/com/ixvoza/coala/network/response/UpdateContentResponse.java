package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

import java.util.List;

/**
 * One page of release notes, newest first, read from the "data" key of the response.
 */
public class UpdateContentResponse extends BResponse {

    public List<About> data;

    public List<About> getData() {
        return data;
    }
}
