/*
 * Converts each item kind (Note, Symptom, Task and Notice) into a ScheduleItem row and an upload
 * map, and checks that both carry the shared fields. Symptoms must also keep severity, and tasks
 * and notices must keep start time and reminder minutes. fill sets the shared fields on any Note
 * subtype, and assertCommon checks them on both forms. Dates in the map are strings, which must
 * parse back with DateUtils.parseStringToDate to the same Date.
 */
package com.ixvoza.coala.model;

import com.ixvoza.coala.util.DateUtils;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import static org.junit.Assert.*;

/** Row and upload fields of each item kind, under the keys the server stand-in reads; dates come back on sync. */
public class EventFeedTest {

    /**
     * Calendar months count from 0, so 2 is March. Milliseconds are 0 and seconds are 15, so the
     * equal round trip shows the map's date text keeps seconds.
     */
    private static final Date CREATED = new GregorianCalendar(2015, 2, 5, 8, 30, 15).getTime();
    private static final Date START = new GregorianCalendar(2015, 2, 6, 9, 0).getTime();

    private static <T extends Note> T fill(T item) {
        item.setUuid("u1");
        item.setUserId("me");
        item.setSubject("s");
        item.setFeeling("f");
        item.setCreatedAt(CREATED);
        return item;
    }

    /**
     * The row fields are compared as one joined string, so a failure shows all of them together.
     * An item that has never been saved reads status "new".
     */
    private static void assertCommon(String type, ScheduleItem row, Map map) {
        assertEquals("u1 me s f new " + type + " " + CREATED,
                row.uuid + " " + row.userId + " " + row.subject + " " + row.feeling + " " + row.status
                        + " " + row.itemType + " " + row.createdAt);
        assertEquals("u1", map.get("uuid"));
        assertEquals("me", map.get("user_id"));
        assertEquals(type, map.get("item_type"));
        assertEquals("new", map.get("status"));
        assertEquals("f", map.get("feeling"));
        assertEquals(CREATED, DateUtils.parseStringToDate((String) map.get("created_at")));
        // No kind puts a "description" key in its map.
        assertFalse(map.containsKey("description"));
    }

    @Test
    public void noteSymptomTaskAndNoticeKeepTheirFields() {
        Note note = fill(new Note());
        assertCommon("note", note.asScheduleItem(), note.asMap());

        Symptom symptom = fill(new Symptom());
        symptom.setSeverity(3);
        assertCommon("symptom", symptom.asScheduleItem(), symptom.asMap());
        assertEquals(3, symptom.asScheduleItem().severity);
        // Compared by text, so the map may hold any value type whose string is "3".
        assertEquals("3", symptom.asMap().get("severity").toString());

        // A Notice is iterated as a Task, and instanceof picks the "notice" type it must report.
        for (Task task : new Task[]{fill(new Task()), fill(new Notice())}) {
            task.setStartAt(START);
            task.setMinutesBeforeNotice(15);
            ScheduleItem row = task.asScheduleItem();
            Map map = task.asMap();
            assertCommon(task instanceof Notice ? "notice" : "task", row, map);
            assertEquals(START, row.startAt);
            assertEquals(15, row.minutesBeforeNotice);
            assertEquals(START, DateUtils.parseStringToDate((String) map.get("start_at")));
            assertEquals("15", map.get("minutes_before_notice").toString());
        }
    }
}
