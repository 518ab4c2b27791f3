/*
 * Checks the restore that runs when a user logs in on a fresh install: items posted by another
 * install must end up as local ScheduleItem rows here. The first test registers a user, builds a
 * note, symptom, task and notice with SyncTestCase.item, and posts them through a separate
 * RestAdapter. It then creates SyncService before logging in, so the service is running when
 * LoginActivity starts it. It polls until all four rows exist and compares their stored fields.
 * The second test creates the service while the API address points nowhere, and checks that login
 * still reaches MainActivity and that each failed pull is logged.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Restore after login: on a fresh install, logging in stores the notes, symptoms, tasks and
 * reminders that the user uploaded from another install (SyncService.onSaveServerMyData).
 */
public class SyncServiceTest extends SyncTestCase {

    @Test
    public void loginStoresItemsUploadedFromAnotherInstall() throws Exception {
        String user = register("13500001001", "1234", profile());
        Note note = item(new Note(), user, "第一篇日记");
        note.setFeeling("4");
        Symptom symptom = item(new Symptom(), user, "头晕");
        symptom.setSeverity(3);
        Task task = item(new Task(), user, "产检");
        task.setStartAt(DateUtils.parseStringToDate("2030-05-01 09:30:00"));
        task.setMinutesBeforeNotice(30);
        Notice notice = item(new Notice(), user, "补钙");
        notice.setStartAt(DateUtils.parseStringToDate("2030-05-02 08:00:00"));
        uploadFromAnotherInstall(note, symptom, task, notice);

        // the fresh install: LoginActivity starts SyncService, which the system creates at once
        Robolectric.buildService(SyncService.class).create();
        logIn("13500001001", "1234");
        // Only the started intent's component is checked. Robolectric does not run a started
        // service by itself, so the rows come from the instance created above.
        assertEquals(SyncService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        waitFor(() -> row(note) != null && row(symptom) != null && row(task) != null && row(notice) != null);
        ScheduleItem n = row(note);
        ScheduleItem s = row(symptom);
        ScheduleItem t = row(task);
        ScheduleItem r = row(notice);
        // The description 第一篇日记。 is the subject plus the full stop that item appends. Matching it,
        // together with feeling and user, shows these fields made the round trip through the
        // server; "submite" is matched exactly as stored.
        assertEquals("note 第一篇日记 第一篇日记。 4 submite " + user,
                n.itemType + " " + n.subject + " " + n.description + " " + n.feeling + " " + n.status + " " + n.userId);
        assertEquals("symptom 头晕 3 submite", s.itemType + " " + s.subject + " " + s.severity + " " + s.status);
        assertEquals("task 产检 2030-05-01 09:30:00 30 submite", t.itemType + " " + t.subject + " "
                + DateUtils.formatDate(t.startAt) + " " + t.minutesBeforeNotice + " " + t.status);
        assertEquals("notice 补钙 2030-05-02 08:00:00 submite",
                r.itemType + " " + r.subject + " " + DateUtils.formatDate(r.startAt) + " " + r.status);
        // The times are compared as formatted text, so the created time must survive the round
        // trip to the second, not to the millisecond.
        assertEquals(DateUtils.formatDate(note.getCreatedAt()), DateUtils.formatDate(n.createdAt));
    }

    @Test
    public void failedRestoreDoesNotStopTheApp() throws Exception {
        register("13500001002", "1234", profile());
        // unreachable puts the real address back only after the service is created, so the
        // service's clients keep the dead address while login itself still reaches the test
        // server.
        unreachable(() -> Robolectric.buildService(SyncService.class).create());
        assertEquals(MainActivity.class.getName(), started(logIn("13500001002", "1234")));
        // the four pulls (GET /note, /symptom, /task, /notice) fail and are logged
        waitFor(() -> ShadowLog.getLogsForTag("ApiResultSetHandle").size() == 4);
    }
}
