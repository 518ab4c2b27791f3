package com.ixvoza.coala.feature.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.util.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The timeline's rules in EventAdapter: a month header where the month changes (with the year for
 * another year), a day label where the day changes, long texts cut at 140 characters.
 */
public class EventAdapterTest extends AppTestCase {

    private static ScheduleItem item(Note feed, String text, String at) {
        feed.setSubject("s");
        feed.setDescription(text);
        feed.setCreatedAt(DateUtils.parseStringToDate(at));
        return feed.asScheduleItem();
    }

    /** Each row as "month|day|pregnancy week|text length", null where a label is hidden. */
    private static List<String> rows(EventAdapter adapter) {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            StringBuilder shown = new StringBuilder();
            for (int id : new int[] {R.id.month, R.id.day, R.id.week_of_day}) {
                TextView view = (TextView) row.findViewById(id);
                shown.append(view.getVisibility() == View.VISIBLE ? view.getText() : null).append('|');
            }
            rows.add(shown.append(((TextView) row.findViewById(R.id.content)).length()).toString());
        }
        return rows;
    }

    @Test
    public void monthHeadersDayLabelsAndCutTexts() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        EventAdapter adapter = new EventAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(
                item(new Note(), "字".repeat(140), year + "-01-10 10:00"),
                item(new Symptom(), "字".repeat(141), year + "-01-10 12:00"),
                item(new Task(), null, year + "-01-20 09:00"),
                item(new Notice(), null, (year + 1) + "-02-03 09:00")));
        // no due date stored: no pregnancy label
        assertEquals(Arrays.asList("1月|10||140", "null|null|null|142", "null|20||1", (year + 1) + "年2月|3||1"), rows(adapter));
    }

    @Test
    public void theSameDayOfAnotherMonthOrTheSameMonthOfAnotherYearIsANewDayAndMonth() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        EventAdapter adapter = new EventAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(item(new Task(), null, year + "-10-18 09:00"),
                item(new Task(), null, year + "-11-18 09:00"), item(new Task(), null, (year + 1) + "-11-18 09:00")));
        // 10-18, 11-18 and 11-18 of next year: each row starts a new month and a new day
        assertEquals(Arrays.asList("10月|18||1", "11月|18||1", (year + 1) + "年11月|18||1"), rows(adapter));
    }
}
