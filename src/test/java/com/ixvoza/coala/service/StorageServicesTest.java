/*
 * Checks the storage services over plain rows the tests insert: one row per uuid, search filters
 * and their order, the isInitData answers, and the distinct sorted hospital lists. Each test
 * builds its own rows through the services under Robolectric.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.model.Hospital;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;

/** The storage rules the services rest on, over the ActiveAndroid replacement. */
@RunWith(RobolectricTestRunner.class)
public class StorageServicesTest {

    /**
     * createdAt is given in milliseconds so the tests control the order search returns.
     */
    private static <T extends Note> T item(T item, String uuid, String user, String subject, long created) {
        item.setUuid(uuid);
        item.setUserId(user);
        item.setSubject(subject);
        item.setCreatedAt(new Date(created));
        return item;
    }

    /**
     * Space-joined uuids in list order; an empty list gives "".
     */
    private static String uuids(List<ScheduleItem> items) {
        String out = "";
        for (ScheduleItem i : items) out += " " + i.uuid;
        return out.trim();
    }

    @Test
    public void crudKeepsOneRowPerUuid() {
        NoteService notes = new NoteService();
        Note note = item(new Note(), "n1", "me", "first", 1000L);
        assertTrue(notes.create(note));
        ScheduleItem row = notes.findByUuid("n1");
        assertEquals("first", row.subject);
        assertEquals(new Date(1000L), row.createdAt);

        note.setSubject("second");
        // Creating the same uuid again neither adds a row nor changes the stored subject: the
        // first insert wins.
        notes.create(note);
        assertEquals(1, notes.all().size());
        assertEquals("first", notes.findByUuid("n1").subject);

        row.status = "submite";
        notes.update(row);
        assertEquals("submite", notes.findByUuid("n1").status);
        assertTrue(notes.deleteByUuid("n1"));
        assertNull(notes.findByUuid("n1"));
        // A second delete finds nothing and reports false.
        assertFalse(notes.deleteByUuid("n1"));
    }

    @Test
    public void searchAndsFiltersDropsNullsOrdersByCreatedAt() {
        new NoteService().create(item(new Note(), "late", "me", "a", 3000L));
        new TaskService().create(item(new Task(), "early", "me", "b", 1000L));
        new NoteService().create(item(new Note(), "mid", "me", "c", 2000L));
        new NoteService().create(item(new Note(), "other", "you", "a", 500L));
        ScheduleItemService service = new ScheduleItemService();
        ScheduleItem sent = service.findByUuid("mid");
        sent.status = "submite";
        service.update(sent);

        // Ascending by createdAt across users and kinds: other (500), early (1000), mid (2000),
        // late (3000).
        assertEquals("other early mid late", uuids(service.search(null, null, null, null)));
        assertEquals("early mid late", uuids(service.search("me", null, null, null)));
        assertEquals("mid late", uuids(service.search("me", "note", null, null)));
        // Filters combine: only late is a "me" note still "new", since mid was set to "submite".
        assertEquals("late", uuids(service.search("me", "note", null, "new")));
        // the calendar passes the chosen day as epoch milliseconds (MainFragment)
        assertEquals("mid late", uuids(service.search("me", null, "2000", null)));
        assertEquals("early late", uuids(service.search("me", null, null, "new")));

        // Only these four answers are fixed: "me" passes with "x", "b", "you" fails with the same,
        // an unknown user fails, and "you" passes with a null second argument.
        assertTrue(service.isInitData("me", "x", "b"));
        assertFalse(service.isInitData("you", "x", "b"));
        assertFalse(service.isInitData("nobody", null, null));
        assertTrue(service.isInitData("you", null, "b"));
    }

    @Test
    public void hospitalsListDistinctSortedPerProvinceAndCity() {
        HospitalService service = new HospitalService();
        String[][] rows = {{"h1", "P2", "C3", "H2"}, {"h2", "P2", "C3", "H1"}, {"h3", "P1", "C1", "H3"},
                {"h4", "P2", "C2", "H4"}, {"h1", "P9", "C9", "dup"}};
        for (String[] r : rows) {
            Hospital h = new Hospital();
            h.uuid = r[0];
            h.province = r[1];
            h.city = r[2];
            h.name = r[3];
            service.create(h);
        }
        assertEquals("[P1, P2]", Arrays.toString(service.getProvinces()));
        assertEquals("[C2, C3]", Arrays.toString(service.getCitys("P2")));
        // Hospitals of C3 are sorted by name, H1 before H2, not by insert order.
        assertEquals("[H1, H2]", Arrays.toString(service.getHospitals("C3")));
        assertEquals(0, service.getCitys("P9").length);
    }
}
