package com.ixvoza.coala.api;

import java.util.List;

/**
 * Reply of RestApi for a list: {"success": ..., "message": ..., "data": [...]}.
 */
public class ApiResultSet<T> {
    private boolean success;
    private String message;
    private List<T> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
