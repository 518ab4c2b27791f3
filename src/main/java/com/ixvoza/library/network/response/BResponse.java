package com.ixvoza.library.network.response;

/**
 * Description : 所有接口返回的公共部分 {"success": ..., "message": ...}
 * The payload is not here: each subclass declares its own "data" field, since Gson refuses a
 * field name declared by both a class and its superclass.
 */
public class BResponse {

    public boolean success;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
