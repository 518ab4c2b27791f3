package com.ixvoza.coala.network.response;

import com.google.gson.JsonObject;
import com.ixvoza.library.network.response.BResponse;

/**
 * "data" holds the arrays "task", "note" and "notice" of Schedule-shaped items; it stays a raw
 * JsonObject and the caller parses each array.
 */
public class SyncGetResponse extends BResponse {

    public JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
