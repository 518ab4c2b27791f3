/*
 * Checks periodic sync. MainActivity schedules a half-hour alarm whose saved intent starts
 * AlarmSyncService. Running the service with auto-sync off leaves the local note "new", pulls
 * nothing and records no sync time. After the sync screen turns auto-sync on, the same intent
 * posts the local note, pulls the remote one and records the time.
 */
package com.ixvoza.coala.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.feature.sync.DataSyncActivity;
import com.ixvoza.coala.model.Note;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Periodic sync: the half-hour alarm that MainActivity sets starts AlarmSyncService, which posts the
 * new rows and pulls the server's changes with auto-sync on, and does nothing with it off.
 */
public class AlarmSyncServiceTest extends SyncTestCase {

    @Test
    public void halfHourAlarmSyncsOnlyWithAutoSyncOn() throws Exception {
        String user = loggedIn("13500002001");
        Note remote = item(new Note(), user, "另一台手机的日记");
        uploadFromAnotherInstall(remote);
        Note local = item(new Note(), user, "本机新日记");
        new NoteService().create(local);

        start(MainActivity.class);
        // Picks the alarm MainActivity set by its half-hour repeat interval. Its saved intent is
        // replayed into the service twice below.
        PendingIntent alarm = alarm(AlarmManager.INTERVAL_HALF_HOUR);
        assertTrue(shadowOf(alarm).isServiceIntent());
        Intent fired = shadowOf(alarm).getSavedIntent();

        // auto-sync off, as the new user's profile has it
        Robolectric.buildIntentService(AlarmSyncService.class, fired).create().handleIntent().destroy();
        // With sync off there is nothing to poll for, so fixed waits (300 ms real time, then 300
        // ms on the main looper) give any stray work a chance to run before the no-change checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("new", row(local).status);
        assertNull(row(remote));
        assertEquals("", storage().getString("last-sync-time"));

        DataSyncActivity screen = start(DataSyncActivity.class);
        // Turns auto-sync on through the screen, which stores it only after the server accepts.
        screen.findViewById(R.id.radio1).performClick();
        waitFor(() -> storage().getInt("sync") == 1);

        Robolectric.buildIntentService(AlarmSyncService.class, fired).create().handleIntent().destroy();
        waitFor(() -> "submite".equals(row(local).status) && row(remote) != null);
        // A successful run records a non-empty last-sync time, unlike the earlier run with
        // auto-sync off.
        assertFalse(storage().getString("last-sync-time").isEmpty());
        assertEquals("[另一台手机的日记, 本机新日记]", serverNotes(user).toString());
    }
}
