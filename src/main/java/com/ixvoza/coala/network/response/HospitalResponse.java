package com.ixvoza.coala.network.response;

import com.ixvoza.library.network.response.BResponse;

import java.util.List;

/**
 * The list of hospitals is read from the "data" key of the response.
 */
public class HospitalResponse extends BResponse {

    public List<Hospital> data;
}
