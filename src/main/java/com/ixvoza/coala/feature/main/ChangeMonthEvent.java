/*
 * Holds one Date in a public field and passes it along as a message object.
 */
package com.ixvoza.coala.feature.main;

import java.util.Date;

public class ChangeMonthEvent {

    public Date date;

    public ChangeMonthEvent(Date date) {
        this.date = date;
    }

}
