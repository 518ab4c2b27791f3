/*
 * Common face of feed items: convertible to a ScheduleItem or attribute map.
 */
package com.ixvoza.coala.model;

import java.util.Map;

public interface Feed {
    public ScheduleItem asScheduleItem();

    public Map asMap();

    public String getSubject();

    public String getUuid();

    public void setUuid(String uuid);
}
