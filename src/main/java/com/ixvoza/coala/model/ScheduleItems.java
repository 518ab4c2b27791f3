/*
 * Plain holder whose field names match ScheduleItem's column names, with every date kept as a
 * String rather than a Date.
 */
package com.ixvoza.coala.model;

public class ScheduleItems {
    public String uuid;

    public String user_id;

    public String subject;

    public String address;

    public String tags;

    public String feeling;

    public int severity;

    public int minutes_before_notice;

    public String status;

    public String description;

    public String item_type;

    public String start_at;

    public String end_at;

    public String created_at;

    public String updated_at;
}
