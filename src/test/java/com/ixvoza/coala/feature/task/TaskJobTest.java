/*
 * Follows a task from the drawer through creation, upload, the detail screen, editing and
 * deletion, and pins down the reminder minutes the create form derives from its choices. Saving
 * checks the title first and then the start time, which must lie after now and before the due
 * date. The detail screen shows the start in a fixed date pattern, and editing restores the stored
 * reminder choice. The last test maps each radio and the reminder toggle to their minutes: 10, 60,
 * 1440, or 0 when reminders are off.
 */
package com.ixvoza.coala.feature.task;

import android.widget.RadioGroup;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.service.ItemTestCase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The task job from the drawer: time, place, text and reminder choice with the time check,
 * upload, then view, edit (the stored reminder choice is shown and kept), delete.
 */
public class TaskJobTest extends ItemTestCase {

    /**
     * The one message the save check gives both for a missing start time and for a time outside
     * the allowed range.
     */
    private static final String TIME_RULE = "您提醒的时间必须大于当前日期,并且小于你预产期";

    @Test
    public void createViewEditDeleteTask() throws Exception {
        ActivityController<MainActivity> main = logInToMain("13800000102");
        ActivityController<TaskActivity> create = open(TaskActivity.class, openFromDrawer(main, R.id.drawer_task));
        TaskActivity task = create.get();
        assertEquals("请填写任务标题", clickForToast(task, R.id.action_bar_save));
        type(task, R.id.title, "复查血常规");
        type(task, R.id.editLocation, "医院");
        type(task, R.id.editArticle, "带病历");
        // radio3 is the one-day choice: 24 × 60 = 1440 minutes, checked on the stored row below.
        click(task, R.id.radio3);
        // No time has been picked yet, so the title passes but the time check fails.
        assertEquals(TIME_RULE, clickForToast(task, R.id.action_bar_save));
        // A time 120 days ahead falls outside the allowed range for this user, while tomorrow at
        // 9:30 below passes.
        pickTime(task, day(120, 9, 30));
        assertEquals(TIME_RULE, clickForToast(task, R.id.action_bar_save));
        Date time = day(1, 9, 30);
        pickTime(task, time);
        assertEquals("任务创建成功", clickForToast(task, R.id.action_bar_save));
        assertTrue(closed(create, main));

        final ScheduleItem row = stored("复查血常规");
        assertEquals("task 1440 医院", row.itemType + " " + row.minutesBeforeNotice + " " + row.address);
        // The stored start equals the picked Date exactly.
        assertEquals(time, row.startAt);
        waitFor(() -> "submite".equals(stored("复查血常规").status));
        assertTrue(serverGet("/task?user_id=" + row.userId).contains(row.uuid));

        TaskActivity info = start(TaskActivity.class, openFromTimeline(main, "复查血常规"));
        // For example, 6 March 2015 at 09:30 is shown as 2015年03月06日 09时30分.
        String shown = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(time);
        assertTrue(screenText(info).contains("复查血常规\n" + shown + "\n"));
        assertTrue(screenText(info).contains("医院\n"));

        click(info, R.id.edit);
        // Editing restores the radio matching the stored 1440 minutes.
        assertEquals(R.id.radio3, ((RadioGroup) info.findViewById(R.id.warnRadio)).getCheckedRadioButtonId());
        type(info, R.id.editLocation, "妇幼医院");
        click(info, R.id.action_bar_save);
        assertTrue(screenText(info).contains("妇幼医院\n"));
        // Changing only the place keeps the reminder minutes at 1440.
        assertEquals(1440, stored("复查血常规").minutesBeforeNotice);

        click(info, R.id.edit);
        confirmDelete(info);
        assertTrue(info.isFinishing());
        assertNull(stored("复查血常规"));
    }

    /** A task made without reminder (0) opens for editing with the toggle on and no choice, and keeps 0. */
    @Test
    public void taskWithoutReminderKeepsItOnEdit() throws Exception {
        ActivityController<MainActivity> main = logInToMain("13800000112");
        ActivityController<TaskActivity> create = open(TaskActivity.class, openFromDrawer(main, R.id.drawer_task));
        type(create.get(), R.id.title, "散步");
        // Turning the reminder toggle off gives 0 minutes, as the last test shows.
        click(create.get(), R.id.notification);
        pickTime(create.get(), day(1, 9, 30));
        assertEquals("任务创建成功", clickForToast(create.get(), R.id.action_bar_save));
        assertTrue(closed(create, main));
        assertEquals(0, stored("散步").minutesBeforeNotice);

        TaskActivity info = start(TaskActivity.class, openFromTimeline(main, "散步"));
        assertNoReminderKeptOnEdit(info, "散步");
    }

    @Test
    public void taskWithoutStartTimeAsksForOneOnSave() throws Exception {
        // A bare Task has no start time, so saving must ask for one.
        assertSaveWithoutStartTimeAsksForOne(TaskActivity.class, new Task());
    }

    /** The reminder choices of the create screen and the minutes each one stores. */
    @Test
    public void reminderMinutesOfEachChoice() {
        TaskActivity task = start(TaskActivity.class);
        CreateTaskFragment form = (CreateTaskFragment) task.findFragment(CreateTaskFragment.class);
        // With no choice touched, the form starts at the first option, 10 minutes.
        assertEquals(10, form.getMinutes());
        click(task, R.id.radio2);
        assertEquals(60, form.getMinutes());
        click(task, R.id.radio3);
        assertEquals(1440, form.getMinutes());
        click(task, R.id.notification);
        assertEquals(0, form.getMinutes());
        // With reminders off the choice radios can't be clicked. Turning the toggle back on
        // returns to the default 10, not the 1440 chosen before.
        assertFalse(task.findViewById(R.id.radio2).isClickable());
        click(task, R.id.notification);
        assertEquals(10, form.getMinutes());
    }
}
