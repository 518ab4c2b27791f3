package com.ixvoza.library.network.dispath;

import java.util.Map;

/**
 * One dispatch call: the message type is the path key of DispatchApi.request, the parameters its
 * body.
 */
public class DispatchRequest {
    private final String mMessageType;
    private final Map<String, Object> mParameters;

    public DispatchRequest(String messageType, Map<String, Object> parameters) {
        mMessageType = messageType;
        mParameters = parameters;
    }

    public String getMessageType() {
        return mMessageType;
    }

    public Map<String, Object> getParameters() {
        return mParameters;
    }
}
