package com.ixvoza.coala.service.event;

import java.util.Map;

/**
 * Posted when a notice was created locally; the params (its asMap) are what gets uploaded.
 */
public class NoticeCreatedEvent {
    private final Map params;

    public NoticeCreatedEvent(Map params) {
        this.params = params;
    }

    public Map getParams() {
        return params;
    }
}
