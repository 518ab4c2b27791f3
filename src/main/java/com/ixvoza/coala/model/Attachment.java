/*
 * ActiveAndroid row for a file attached to a schedule item, keyed by a unique uuid and linked to
 * its user and item by string ids; asMap turns it into an untyped attribute map.
 */
package com.ixvoza.coala.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Table(name = "attachments")
public class Attachment extends Model  {
    /**
     * unique = true makes the table reject a second row with the same uuid.
     */
    @Column(name = "uuid", unique = true)
    public String uuid;

    @Column(name = "file_path")
    public String file_path;

    @Column(name = "file_name")
    public String file_name;

    @Column(name = "file_type")
    public String file_type;

    @Column(name = "description")
    public String description;

    @Column(index = true, name = "user_id")
    public String userId;      //用户ID，一个attachment属于哪个用户的

    @Column(name = "schedule_item_id")
    public String scheduleItemId;//属于哪一个item，该attachment对应的业务数据ID

    @Column(name = "created_at")
    public Date createdAt;

    @Column(name = "updated_at")
    public Date updatedAt;

    /**
     * Puts only non-null fields, so an absent value leaves no key. For example, an attachment with
     * just uuid and file_name set gives a two-entry map. userId and both dates are never included.
     */
    public Map asMap(){
        Map attrs = new HashMap();
        if (uuid != null) {
            attrs.put("uuid", uuid);
        }
        if (file_path != null) {
            attrs.put("file_path", file_path);
        }
        if (file_name != null) {
            attrs.put("file_name", file_name);
        }
        if (file_type != null) {
            attrs.put("file_type", file_type);
        }
        if (description != null) {
            attrs.put("description", description);
        }
        if (scheduleItemId != null) {
            // The key is schedule_item_uuid even though the field and column use the id name.
            attrs.put("schedule_item_uuid", scheduleItemId);
        }
        return attrs;
    }
}
