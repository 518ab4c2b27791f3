package com.ixvoza.coala.view.calendar3;

import java.util.Date;

/**
 * One page of CalendarPickerViewPage: a month, given by its first day.
 */
public class MonthDescriptor {

    private final Date date;

    public MonthDescriptor(Date date) {
        this.date = date;
    }

    /**
     * Midnight of the first day of the month.
     */
    public Date getDate() {
        return date;
    }
}
