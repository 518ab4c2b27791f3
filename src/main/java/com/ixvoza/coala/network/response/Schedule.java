/*
 * Plain holder for one schedule entry in public fields. Times and status are strings, while
 * minutes_before_notice, day and week are ints, so they default to 0 rather than null.
 */
package com.ixvoza.coala.network.response;

public class Schedule
{
    public String subject;
    public String address;
    public String description;
    public String user_id;
    public String uuid;
    public String created_at;
    public String end_at;
    public String status;
    public String updated_at;
    public String severity;
    public String feeling;
    public int minutes_before_notice;
    public int day;
    public int week;
    public String start_at;

}
