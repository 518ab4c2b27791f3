package com.ixvoza.coala.service.event;

import java.util.Map;

/**
 * Posted when a note was created locally; the params (its asMap) are what gets uploaded.
 */
public class NoteCreatedEvent {
    private final Map params;

    public NoteCreatedEvent(Map params) {
        this.params = params;
    }

    public Map getParams() {
        return params;
    }
}
