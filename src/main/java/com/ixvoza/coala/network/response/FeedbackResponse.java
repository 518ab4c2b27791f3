package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

import java.util.List;

/**
 * One page of feedback entries, read from the "data" key of the response.
 */
public class FeedbackResponse extends BResponse {

    public List<Feedback> data;

    public List<Feedback> getData() {
        return data;
    }
}
