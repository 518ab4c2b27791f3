package com.ixvoza.coala.service.event;

import java.util.Map;

/**
 * Posted when a symptom was created locally; the params (its asMap) are what gets uploaded.
 */
public class SymptomCreatedEvent {
    private final Map params;

    public SymptomCreatedEvent(Map params) {
        this.params = params;
    }

    public Map getParams() {
        return params;
    }
}
