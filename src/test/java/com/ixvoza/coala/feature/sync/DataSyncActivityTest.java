/*
 * Exercises the data-sync screen against the server that SyncTestCase provides. The screen shows
 * the last sync time, and it stores the auto-sync choice only after the server accepts it. The
 * first test sets up three notes: one only on the server, one local with status "new" and one
 * local already "submite". It then shows that syncing posts only the "new" rows, and that a later
 * sync pulls only rows changed after the previous one. The other two tests show that a refused
 * choice leaves "sync" at 0 and a failed fetch leaves "last-sync-time" empty.
 */
package com.ixvoza.coala.feature.sync;

import android.widget.RadioButton;

import com.ixvoza.coala.R;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.coala.service.SyncService;
import com.ixvoza.coala.service.SyncTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data-sync screen: the last sync time, the auto-sync choice saved on the server and then
 * locally, and "同步", which posts the new rows and pulls the changes since the last sync.
 */
public class DataSyncActivityTest extends SyncTestCase {

    @Test
    public void syncPostsOnlyNewRowsAndPullsChangesSinceLastSync() throws Exception {
        String user = loggedIn("13500004001");
        Note remote = item(new Note(), user, "另一台手机的日记");
        uploadFromAnotherInstall(remote);
        Note fresh = item(new Note(), user, "本机新日记");
        new NoteService().create(fresh);
        Note sent = item(new Note(), user, "已提交的日记");
        // Already marked submitted, so syncing must not post it, and the server list checked below
        // lacks it.
        sent.setStatus("submite");
        new NoteService().create(sent);

        DataSyncActivity screen = start(DataSyncActivity.class);
        assertTrue(screenText(screen).contains("数据同步\n尚未同步"));
        // Auto-sync starts off (radio2). Clicking radio1 stores sync = 1 once the server accepts
        // the change.
        assertTrue(((RadioButton) screen.findViewById(R.id.radio2)).isChecked());
        screen.findViewById(R.id.radio1).performClick();
        waitFor(() -> storage().getInt("sync") == 1);

        Thread.sleep(1000); // the remote note changed in an earlier second than this sync
        screen.findViewById(R.id.btn_sync).performClick();
        assertEquals("开始同步...", ShadowToast.getTextOfLatestToast());
        Note during = item(new Note(), user, "同步中写的日记");
        new NoteService().create(during);
        // Waits for both halves of the sync: the local note posted and the remote one pulled.
        waitFor(() -> "submite".equals(row(fresh).status) && row(remote) != null);
        // A note written after the sync began stays "new" and is left for a later sync.
        assertEquals("new", row(during).status);
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        String synced = storage().getString("last-sync-time");
        // The stored time appears on screen as a line of its own. It is also passed as the failure
        // message.
        assertTrue(synced, screenText(screen).contains("\n" + synced + "\n"));
        // The server holds the remote note and the posted one, and not the one already marked
        // submitted.
        assertEquals("[另一台手机的日记, 本机新日记]", serverNotes(user).toString());

        // next time only what changed since then comes down: not the note deleted here
        new ScheduleItemService().deleteByUuid(remote.getUuid());
        Note later = item(new Note(), user, "稍后的日记");
        uploadFromAnotherInstall(later);
        screen.findViewById(R.id.btn_sync).performClick();
        // The newer remote note comes down, while the one deleted here stays gone because it did
        // not change after the last sync time.
        waitFor(() -> row(later) != null);
        assertNull(row(remote));
    }

    @Test
    public void autoSyncChoiceIsStoredOnlyWhenTheServerAcceptsIt() throws Exception {
        DataSyncActivity screen = start(DataSyncActivity.class);
        // No user is logged in here, so the server refuses the change with the user-not-found
        // message.
        assertEquals("用户不存在，请重新登录", clickForToast(screen, R.id.radio1));
        assertEquals(0, storage().getInt("sync"));
        // A newly started screen reads the stored 0 and shows auto-sync as off.
        assertTrue(((RadioButton) start(DataSyncActivity.class).findViewById(R.id.radio2)).isChecked());
    }

    @Test
    public void failedFetchLeavesTheLastSyncTime() throws Exception {
        Robolectric.buildService(SyncService.class).create();
        DataSyncActivity[] screen = new DataSyncActivity[1];
        // The screen starts while the server is unreachable. The one-element array lets the lambda
        // hand the activity out.
        unreachable(() -> screen[0] = start(DataSyncActivity.class));
        screen[0].findViewById(R.id.btn_sync).performClick();
        waitFor(() -> "同步失败...".equals(ShadowToast.getTextOfLatestToast()));
        // A failed sync keeps last-sync-time at the empty string, and the screen still shows that
        // no sync has happened.
        assertEquals("", storage().getString("last-sync-time"));
        assertTrue(screenText(screen[0]).contains("尚未同步"));
    }
}
