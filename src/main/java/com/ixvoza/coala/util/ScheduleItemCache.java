package com.ixvoza.coala.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Days that have items, filled by the main screen for the calendar.
 */
public class ScheduleItemCache {
    public static List<Calendar> scheduleItemDays = new ArrayList<Calendar>();
}
