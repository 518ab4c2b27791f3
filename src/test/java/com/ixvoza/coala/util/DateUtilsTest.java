/*
 * Pins DateUtils' static helpers with fixed 2015 dates built by at. It covers parsing the dash and
 * Chinese formats with and without a time, day differences that ignore the time of day, the
 * reminder check against now and the due date, and the pregnancy start counted back 280 days from
 * the due date.
 */
package com.ixvoza.coala.util;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;

import static com.ixvoza.coala.util.DateUtils.*;
import static org.junit.Assert.*;

/** Date text as the app writes it, and the day rules of the due-date, reminder and timeline checks. */
public class DateUtilsTest {

    /**
     * The month is 1-based here and shifted to Calendar's 0-based month. Seconds and milliseconds
     * stay zero, so the result equals a parsed text without seconds.
     */
    private static Date at(int month, int day, int hour, int minute) {
        return new GregorianCalendar(2015, month - 1, day, hour, minute).getTime();
    }

    @Test
    public void parsesEveryFormatTheAppWrites() {
        Date time = at(3, 5, 8, 30);
        assertEquals(time, parseStringToDate("2015-03-05 08:30:00"));
        assertEquals(time, parseStringToDate("2015年03月05日 08时30分"));
        assertEquals(time, parseStringToDate(formatDate(time)));
        assertEquals(at(3, 5, 0, 0), parseStringToDate("2015-03-05"));
        assertEquals(at(3, 5, 0, 0), parseStringToDate("2015年03月05日"));
        assertNull(parseStringToDate(null));
        assertNull(parseStringToDate(""));
    }

    @Test
    public void dueDateMustBeOneTo280CalendarDaysAhead() {
        Date lateEvening = at(3, 5, 23, 59);
        // 23:59 and midnight of the same day give 0, so the difference counts calendar days, not
        // 24-hour spans.
        assertEquals(0, twoDatediffer(lateEvening, parseStringToDate("2015-03-05")));
        assertEquals(1, twoDatediffer(lateEvening, parseStringToDate("2015-03-06")));
        // From Mar 5 to Dec 10: 26 days left in March, plus 244 days for April to November, plus
        // 10 days in December, makes 280.
        assertEquals(280, twoDatediffer(at(3, 5, 0, 1), parseStringToDate("2015年12月10日")));
        assertEquals(281, twoDatediffer(lateEvening, parseStringToDate("2015-12-11")));
    }

    @Test
    public void reminderMustBeAfterNowAndBeforeDueDate() {
        Date now = at(3, 5, 10, 0);
        Date edd = parseStringToDate("2015-12-10");
        // true marks a reminder time to reject: before now, missing, on the due date or after it.
        // Only 10:01, after now and before the due date, gives false.
        assertFalse(twoDatediffer3(now, at(3, 5, 10, 1), edd));
        assertTrue(twoDatediffer3(now, at(3, 5, 9, 59), edd));
        assertTrue(twoDatediffer3(now, null, edd));
        assertTrue(twoDatediffer3(now, edd, edd));
        assertTrue(twoDatediffer3(now, at(12, 11, 8, 0), edd));
    }

    @Test
    public void pregnancyStarts280DaysBeforeDueDate() {
        Date edd = parseStringToDate("2015-12-10");
        assertEquals(edd, getPregnancyDate(edd, 40, 0));
        // Week 0 day 0 is the start, 280 days before the due date: Mar 5. Week 12 day 3 adds 87
        // days, giving May 31.
        assertEquals(at(3, 5, 0, 0), getPregnancyDate(edd, 0, 0));
        assertEquals(at(5, 31, 0, 0), getPregnancyDate(edd, 12, 3));
        assertNotNull(getPregnancyDate(null, 12, 3));

        assertEquals("孕12周3天", getPregnancyDays(at(5, 31, 18, 0), edd));
        assertEquals("孕0周0天", getPregnancyDays(at(3, 5, 8, 0), edd));
        // A day before the start, or no due date, gives empty text. The hour within May 31 does
        // not change the count.
        assertEquals("", getPregnancyDays(at(3, 4, 8, 0), edd));
        assertEquals("", getPregnancyDays(at(5, 31, 18, 0), null));
    }
}
