package com.ixvoza.coala.service.event;

import java.util.Map;

/**
 * Posted when a task was created locally; the params (its asMap) are what gets uploaded.
 */
public class TaskCreatedEvent {
    private final Map params;

    public TaskCreatedEvent(Map params) {
        this.params = params;
    }

    public Map getParams() {
        return params;
    }
}
