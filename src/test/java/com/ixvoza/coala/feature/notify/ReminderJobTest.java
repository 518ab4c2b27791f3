/*
 * Tests the reminder screen on an item that login seeds from the server's schedule, found on the
 * timeline by its title. The first case views it and edits its text. It then checks that the
 * seeded time is refused with the range message, picks a later time, checks what is shown and
 * stored, and deletes the item. The other cases cover saving with the notice toggle off and saving
 * without a start time, through shared ItemTestCase helpers.
 */
package com.ixvoza.coala.feature.notify;

import android.widget.RadioGroup;

import com.ixvoza.coala.R;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.service.ItemTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A reminder seeded at login from the server's schedule: view it from the timeline, edit it (its
 * reminder choice is shown and kept; a past time is refused), delete it.
 */
public class ReminderJobTest extends ItemTestCase {

    @Test
    public void viewEditDeleteSeededReminder() throws Exception {
        NotifyActivity info = start(NotifyActivity.class, openFromTimeline(logInToMain("13800000104"), "建档"));
        assertTrue(screenText(info).contains("建档\n"));
        assertTrue(screenText(info).contains("建档医院\n"));

        click(info, R.id.edit);
        // Edit mode shows the stored reminder choice checked as radio2. Since the choice is left
        // alone, the 60 minutes asserted below is what it stores.
        assertEquals(R.id.radio2, ((RadioGroup) info.findViewById(R.id.warnRadio)).getCheckedRadioButtonId());
        type(info, R.id.editArticle, "带身份证");
        // The seeded start time falls outside the allowed range, so the first save is refused.
        assertEquals("您提醒的时间必须大于当前日期,并且小于你预产期", clickForToast(info, R.id.action_bar_save));
        Date time = day(2, 10, 0);
        pickTime(info, time);
        click(info, R.id.action_bar_save);
        // The view shows the start time in this pattern on the line after the title.
        String shown = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(time);
        assertTrue(screenText(info).contains("建档\n" + shown + "\n"));
        assertTrue(screenText(info).contains("带身份证\n"));
        assertEquals(60, stored("建档").minutesBeforeNotice);
        // The stored start time equals the picked Date exactly.
        assertEquals(time, stored("建档").startAt);

        click(info, R.id.edit);
        confirmDelete(info);
        assertTrue(info.isFinishing());
        assertNull(stored("建档"));
    }

    /** Saved without reminder it stores 0, and opens again with the toggle on and no choice. */
    @Test
    public void reminderWithoutNoticeKeepsItOnEdit() throws Exception {
        NotifyActivity info = start(NotifyActivity.class, openFromTimeline(logInToMain("13800000114"), "建档"));
        click(info, R.id.edit);
        pickTime(info, day(2, 10, 0));
        // Switching the notification toggle off makes the save store 0 minutes before the notice.
        click(info, R.id.notification);
        click(info, R.id.action_bar_save);
        assertEquals(0, stored("建档").minutesBeforeNotice);

        assertNoReminderKeptOnEdit(info, "建档");
    }

    @Test
    public void reminderWithoutStartTimeAsksForOneOnSave() throws Exception {
        // A fresh Notice has no start time. The shared helper checks that saving asks for one.
        assertSaveWithoutStartTimeAsksForOne(NotifyActivity.class, new Notice());
    }
}
