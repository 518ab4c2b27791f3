/*
 * Bus event telling subscribers whether to expand the calendar.
 */
package com.ixvoza.coala.feature.main;

public class MonthShowEvent {

    public boolean isShow = false;

    public MonthShowEvent(boolean isShow) {
        this.isShow = isShow;
    }

}
