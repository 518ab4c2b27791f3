/*
 * Builds CalendarPickerViewPage on a bare activity with a two-year range and one cached item day.
 * It checks which page opens, that only that day is coloured, and that tapping the day reports it
 * to the listener. ScheduleItemCache.scheduleItemDays is static, so it is set before the pager is
 * built and stays set after the test.
 */
package com.ixvoza.coala.view.calendar3;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvoza.coala.util.ScheduleItemCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The calendar as MainFragment sets it up: one year back to one year ahead, today selected. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickerViewPageTest {

    @Test
    public void currentMonthMarksItemDaysAndTapSelectsDay() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH);
        // The item is at 15:00, but the date reported on tap is midnight of the 10th, so only the
        // day is carried over.
        ScheduleItemCache.scheduleItemDays = List.of(new GregorianCalendar(year, month, 10, 15, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarPickerViewPage pager = new CalendarPickerViewPage(activity, null);
        activity.setContentView(pager);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.YEAR, -1);
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        pager.init(past.getTime(), future.getTime())
                .inMode(CalendarPickerViewPage.SelectionMode.SINGLE)
                .withSelectedDate(new Date());
        List<Date> selected = new ArrayList<>();
        pager.setOnDateSelectedListener(selected::add);
        shadowOf(Looper.getMainLooper()).idle();

        // One year back gives twelve earlier months, so the current month is page 12 counting from
        // 0. Its descriptor holds the 1st at midnight.
        assertEquals(12, pager.getCurrentItem());
        assertEquals(new GregorianCalendar(year, month, 1).getTime(), pager.getMonthDescriptor(12).getDate());

        // Of the pages built (this month and its neighbours) only the item day is coloured.
        ArrayList<View> tenths = new ArrayList<>();
        pager.findViewsWithText(tenths, "10", View.FIND_VIEWS_WITH_TEXT);
        // 0xFFFF6699 is matched as the marked colour. Cells for the 10th of neighbouring months
        // stay uncoloured, so exactly one cell remains.
        tenths.removeIf(cell -> ((TextView) cell).getCurrentTextColor() != 0xFFFF6699);
        assertEquals(1, tenths.size());
        tenths.get(0).performClick();
        assertEquals(List.of(new GregorianCalendar(year, month, 10).getTime()), selected);
    }
}
