/*
 * Adds start and end times and a reminder lead time in minutes to Note. asScheduleItem copies them
 * onto the stored row, and asMap adds them with the dates turned into text through formatDate.
 */
package com.ixvoza.coala.model;

import com.ixvoza.coala.util.DateUtils;

import java.util.Date;
import java.util.Map;

/**
 * 可设定确切执行时间
 */
public class Task extends Note {
    /**
     * Defaults to 0 and is always exported, so an unset lead time reaches both the row and the map
     * as 0.
     */
    private int minutesBeforeNotice = 0;

    private Date startAt;

    private Date endAt;

    public Task() {
        super();
        itemType = "task";
    }

    public Date getStartAt() {
        return startAt;
    }

    public void setStartAt(Date startAt) {
        this.startAt = startAt;
    }

    public Date getEndAt() {
        return endAt;
    }

    public void setEndAt(Date endAt) {
        this.endAt = endAt;
    }

    public int getMinutesBeforeNotice() {
        return minutesBeforeNotice;
    }

    public void setMinutesBeforeNotice(int minutesBeforeNotice) {
        this.minutesBeforeNotice = minutesBeforeNotice;
    }

    public ScheduleItem asScheduleItem() {
        ScheduleItem model = super.asScheduleItem();
        // Null times are skipped, so the row keeps whatever startAt and endAt the parent
        // conversion set.
        if(startAt != null){
            model.startAt = startAt;
        }
        if(endAt != null){
            model.endAt = endAt;
        }
        model.minutesBeforeNotice = minutesBeforeNotice;
        return model;
    }

    public Map asMap(){
        Map attrs = super.asMap();
        if(startAt != null){
            // Dates go out as the text DateUtils.formatDate produces, not as Date objects.
            attrs.put("start_at", formatDate(startAt));
        }
        if(endAt != null){
            attrs.put("end_at", formatDate(endAt));
        }
        attrs.put("minutes_before_notice", Integer.valueOf(minutesBeforeNotice));
        return attrs;
    }

    /**
     * Protected so a subclass can change the text format of both times in one place.
     */
    protected String formatDate(Date date){
        return DateUtils.formatDate(date);
    }
}
