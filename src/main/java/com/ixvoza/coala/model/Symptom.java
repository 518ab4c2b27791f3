/*
 * Adds a severity level to Note and exports it in both conversions.
 */
package com.ixvoza.coala.model;

import java.util.Map;

/**
 * 症状
 */
public class Symptom extends Note {
    /**
     * Starts at 0 and, unlike the nullable fields, is always written out, so an unset severity
     * exports as 0.
     */
    protected int severity = 0;

    public Symptom() {
        super();
        itemType = "symptom";
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public ScheduleItem asScheduleItem() {
        ScheduleItem model = super.asScheduleItem();
        model.severity = severity;
        return model;
    }

    public Map asMap(){
        Map attrs = super.asMap();
        // Boxed because the raw Map holds objects. For example, severity 3 is stored under the key
        // severity as Integer 3.
        attrs.put("severity", Integer.valueOf(severity));
        return attrs;
    }

}
