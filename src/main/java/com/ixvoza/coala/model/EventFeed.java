/*
 * Common attributes of notes, symptoms, tasks and notices, and their conversion to a stored row
 * and to the attribute map sent to the server.
 */
package com.ixvoza.coala.model;

import com.ixvoza.coala.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventFeed implements Feed {
    private String uuid;

    private String userId;

    private String subject;

    private String address;

    private String tags;

    /**
     * "new" until uploaded; the bulk upload selects the "new" rows.
     */
    private String status = "new";

    private String description;

    /**
     * Set by each subclass constructor.
     */
    protected String itemType;

    private Date createdAt;

    private Date updatedAt;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * A new row with the common attributes; subclasses add theirs.
     */
    public ScheduleItem asScheduleItem() {
        ScheduleItem model = new ScheduleItem();
        model.uuid = uuid;
        model.userId = userId;
        model.subject = subject;
        model.address = address;
        model.tags = tags;
        model.status = status;
        model.description = description;
        model.itemType = itemType;
        model.createdAt = createdAt;
        model.updatedAt = updatedAt;
        return model;
    }

    /**
     * A mutable map of the non-null common attributes under the server's field names, dates as
     * DateUtils.formatDate text; subclasses add theirs.
     */
    public Map asMap() {
        Map attrs = new HashMap();
        if (uuid != null) {
            attrs.put("uuid", uuid);
        }
        if (userId != null) {
            attrs.put("user_id", userId);
        }
        if (subject != null) {
            attrs.put("subject", subject);
        }
        if (address != null) {
            attrs.put("address", address);
        }
        if (tags != null) {
            attrs.put("tags", tags);
        }
        if (status != null) {
            attrs.put("status", status);
        }
        if (description != null) {
            attrs.put("description", description);
        }
        if (itemType != null) {
            attrs.put("item_type", itemType);
        }
        if (createdAt != null) {
            attrs.put("created_at", DateUtils.formatDate(createdAt));
        }
        if (updatedAt != null) {
            attrs.put("updated_at", DateUtils.formatDate(updatedAt));
        }
        return attrs;
    }
}
