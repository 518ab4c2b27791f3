package com.ixvoza.coala.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date text and day arithmetic. A pregnancy lasts 280 days up to the due date (edd), so it starts
 * at edd - 280 days.
 */
public class DateUtils {
    private static final int PREGNANCY_DAYS = 280;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Every format the app writes dates in: server and upload text, due dates, and the pickers'
     * text.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy年MM月dd日 HH时mm分",
            "yyyy年MM月dd日",
    };

    /**
     * The server's date text, e.g. "2015-03-05 08:30:00".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Reads text in any of the app's formats; null, "" or other text gives null.
     */
    public static Date parseStringToDate(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * Calendar days from one date to another: 1 when to is tomorrow, 0 on the same day, negative
     * when to is earlier; 0 when either is null.
     */
    public static int twoDatediffer(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        return daysBetween(from, to);
    }

    /**
     * Days without items between a date and the next, later one: 0 for the same or the next day.
     */
    public static int twoDatediffer2(Date date, Date next) {
        if (date == null || next == null) {
            return 0;
        }
        return Math.max(daysBetween(date, next) - 1, 0);
    }

    /**
     * True when date is invalid for a reminder: missing, not after now, or not before the due date
     * (no due date sets no upper bound).
     */
    public static boolean twoDatediffer3(Date now, Date date, Date edd) {
        if (date == null || !date.after(now)) {
            return true;
        }
        return edd != null && !date.before(edd);
    }

    /**
     * The date of pregnancy week and day: edd - 280 days + week * 7 + day. Without a due date the
     * current date is given, so the item still has a date.
     */
    public static Date getPregnancyDate(Date edd, int week, int day) {
        Calendar calendar = Calendar.getInstance();
        if (edd != null) {
            calendar.setTime(edd);
            calendar.add(Calendar.DAY_OF_MONTH, week * 7 + day - PREGNANCY_DAYS);
        }
        return calendar.getTime();
    }

    /**
     * The pregnancy week and day at date, e.g. "孕12周3天"; "" without a due date or before the
     * pregnancy starts.
     */
    public static String getPregnancyDays(Date date, Date edd) {
        if (date == null || edd == null) {
            return "";
        }
        Calendar start = Calendar.getInstance();
        start.setTime(edd);
        start.add(Calendar.DAY_OF_MONTH, -PREGNANCY_DAYS);
        int days = daysBetween(start.getTime(), date);
        if (days < 0) {
            return "";
        }
        return "孕" + days / 7 + "周" + days % 7 + "天";
    }

    private static int daysBetween(Date from, Date to) {
        // Rounded, as a day across a daylight-saving change is 23 or 25 hours long.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) DAY_MILLIS);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
