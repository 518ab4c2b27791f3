package com.ixvoza.coala.api;

/**
 * Reply of RestApi for one item: {"success": ..., "message": ..., "data": {...}}.
 */
public class ApiResult<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
