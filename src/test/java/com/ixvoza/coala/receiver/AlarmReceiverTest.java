/*
 * Checks the reminder path. On each minute tick AlarmReceiver notifies a task or notice whose
 * start minus its minutes-before falls in the current minute. The notification opens TaskActivity
 * for a task, or NotifyActivity with the item's uuid for a notice. dueStart and reminder share the
 * static lead: dueStart puts the start lead minutes ahead and reminder sets the minutes-before to
 * lead, so start - lead is always this minute. notifications idles the main looper first, so
 * queued posts are counted.
 */
package com.ixvoza.coala.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.feature.notify.NotifyActivity;
import com.ixvoza.coala.feature.task.TaskActivity;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.coala.service.NoticeService;
import com.ixvoza.coala.service.SyncTestCase;
import com.ixvoza.coala.service.TaskService;
import com.ixvoza.library.content.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reminders: on the minute alarm that MainActivity sets, AlarmReceiver notifies a task or reminder
 * whose start less its minutes-before is now; the notification opens its screen.
 */
public class AlarmReceiverTest extends SyncTestCase {

    /**
     * Set by dueStart and read by reminder, so dueStart must run first. The third test overwrites
     * it after dueStart.
     */
    private static int lead;

    /** A start time of today, lead minutes (up to 10) from this minute; the test then runs within this minute. */
    private static Date dueStart() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.SECOND) >= 50) {
            // In the last 10 seconds of a minute this sleeps into the next one. At 55 s it sleeps
            // 61 - 55 = 6 s and lands at second 1, leaving the test nearly a whole minute.
            Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
            now = Calendar.getInstance();
        }
        // At most 10, but capped by the minutes left until 23:59 so the start stays today. At
        // 23:55 the cap is 1439 - 1435 = 4.
        lead = Math.min(10, 23 * 60 + 59 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE));
        // Zeroing the seconds puts the start on the whole minute.
        now.set(Calendar.SECOND, 0);
        now.add(Calendar.MINUTE, lead);
        return now.getTime();
    }

    private static <T extends Task> T reminder(T item, String user, String subject, Date start) {
        item(item, user, subject).setStartAt(start);
        item.setMinutesBeforeNotice(lead);
        return item;
    }

    private static List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void minuteAlarmNotifiesTaskDueNowThatOpensIt() throws Exception {
        String user = loggedIn("13500003001");
        start(MainActivity.class);
        Task task = reminder(new Task(), user, "去医院产检", dueStart());
        new TaskService().create(task);
        // INTERVAL_FIFTEEN_MINUTES / 15 is 60 000 ms, so this picks the one-minute alarm
        // MainActivity set and fires it.
        alarm(AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15).send();
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("去医院产检", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(TaskActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(screenText(start(TaskActivity.class, open)).contains("去医院产检"));
    }

    @Test
    public void onlyAnItemDueThisVeryMinuteNotifies() throws Exception {
        // Only a session token is set and MainActivity is not started, so the minute broadcast is
        // sent by hand.
        new Session(RuntimeEnvironment.getApplication()).setToken("user-1");
        Date start = dueStart();
        // One minute late and one day late both miss this minute, and a note has no reminder, so
        // nothing is notified.
        new TaskService().create(reminder(new Task(), "user-1", "晚一分钟", new Date(start.getTime() + 60000)));
        new TaskService().create(reminder(new Task(), "user-1", "明天此时", new Date(start.getTime() + 86400000)));
        new NoteService().create(item(new Note(), "user-1", "日记没有提醒"));
        Intent minute = new Intent("com.ixvoza.coala.feature.main");
        RuntimeEnvironment.getApplication().sendBroadcast(minute);
        assertEquals(0, notifications().size());

        // Its start less lead is exactly this minute, so this is the one notification.
        Notice notice = reminder(new Notice(), "user-1", "补钙", start);
        new NoticeService().create(notice);
        RuntimeEnvironment.getApplication().sendBroadcast(minute);
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotifyActivity.class.getName() + " " + notice.getUuid(),
                open.getComponent().getClassName() + " " + open.getStringExtra("uuid"));
    }

    @Test
    public void aLeadOfOneDayNotifiesNowForATaskThisMinuteTomorrow() throws Exception {
        new Session(RuntimeEnvironment.getApplication()).setToken("user-1");
        // Worked number: with a lead of 10 at 10:00, the start is 10:10 and 10:10 - 10 min gives
        // 10:00, the current minute. A task at that minute tomorrow, less 1440 minutes, lands back
        // on it.
        long thisMinute = dueStart().getTime() - lead * 60000L;
        lead = 1440;
        new TaskService().create(reminder(new Task(), "user-1", "明天产检", new Date(thisMinute + 86400000)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ixvoza.coala.feature.main"));
        assertEquals(1, notifications().size());
    }
}
