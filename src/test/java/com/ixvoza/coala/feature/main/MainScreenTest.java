/*
 * Tests the main screen's timeline, calendar, sort popup, drawer and back key on the data the
 * @Before method creates for a fresh account. Instead of sleeping, the tests advance the main
 * looper's clock by set amounts, so delayed reloads, animations and the drawer's slide run at
 * known points. They read the list, calendar pager and drawer directly through fields of
 * MainFragment and MainActivity. Expected texts are built from dates relative to today with
 * header, dayOf and page, so the asserts do not depend on the day the suite runs.
 */
package com.ixvoza.coala.feature.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.guide.GuideLoginRegisterActivity;
import com.ixvoza.coala.feature.help.HelpAndFeedbackActivity;
import com.ixvoza.coala.feature.hospital.HospitalActivity;
import com.ixvoza.coala.feature.note.CreateNoteFragment;
import com.ixvoza.coala.feature.note.InfoNoteFragment;
import com.ixvoza.coala.feature.note.NoteActivity;
import com.ixvoza.coala.feature.notify.NotifyActivity;
import com.ixvoza.coala.feature.profile.ProfileActivity;
import com.ixvoza.coala.feature.profile.ProfileEditActivity;
import com.ixvoza.coala.feature.symptom.CreateSymptomFragment;
import com.ixvoza.coala.feature.symptom.SymptomActivity;
import com.ixvoza.coala.feature.sync.DataSyncActivity;
import com.ixvoza.coala.feature.task.CreateTaskFragment;
import com.ixvoza.coala.feature.task.TaskActivity;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.coala.service.SymptomService;
import com.ixvoza.coala.service.SyncService;
import com.ixvoza.coala.service.TaskService;
import com.ixvoza.coala.view.calendar3.CalendarPickerViewPage;
import com.ixvoza.library.app.BaseActivity;
import com.ixvoza.library.content.Session;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The main screen of a user registered through the app's client and logged in on the login screen
 * (due date 220 days ahead, a hospital; the login seeds the server's 8 reminders, all ahead of
 * today), with a note and a task 45 days ago and a symptom 10 days ago made through the services.
 */
public class MainScreenTest extends AppTestCase {

    private static final String HOSPITAL = "朝阳区妇幼保健院";
    /**
     * Appended to the phone number so each test registers its own account; the first test gets a
     * number ending in 0, the next one in 1.
     */
    private static int users;

    private MainActivity main;
    private MainFragment fragment;
    private Note note;
    private Symptom symptom;

    @Before
    public void logInWithItems() throws Exception {
        Map<String, Object> profile = new HashMap<>();
        profile.put("hospital", HOSPITAL);
        // Only the date is sent, 220 days from today, which puts today on day 60 of a 280-day
        // pregnancy; the pregnancy labels expected below rely on this.
        profile.put("edd", new SimpleDateFormat("yyyy-MM-dd").format(day(220, 0)));
        registerAndLogin("1380000000" + users++, "1234", profile);

        // The token doubles as the user id on each item.
        String token = new Session(RuntimeEnvironment.getApplication()).getToken();
        note = new Note();
        // Ten characters repeated 15 times gives 150, over the timeline's cut.
        fill(note, token, "产检日记", "今天去医院做了检查。".repeat(15), day(-45, 9));
        note.setFeeling("3");
        new NoteService().create(note);
        Task task = new Task();
        // A task with no text, so its row shows only the title.
        fill(task, token, "买叶酸", null, day(-45, 15));
        new TaskService().create(task);
        symptom = new Symptom();
        fill(symptom, token, "头晕", "起床时有点晕", day(-10, 8));
        symptom.setSeverity(2);
        new SymptomService().create(symptom);

        // the login screen started SyncService too: keep only what the main screen starts
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        main = start(MainActivity.class);
        // MainFragment holds the list and calendar the tests read.
        fragment = (MainFragment) main.findFragment(MainFragment.class);
        // Lets the list load its items before any test reads it.
        idle(100);
    }

    /**
     * Task and Symptom go through this too, as subtypes of Note.
     */
    private static void fill(Note item, String token, String subject, String text, Date at) {
        item.setUuid(UUID.randomUUID().toString());
        item.setUserId(token);
        item.setSubject(subject);
        item.setDescription(text);
        item.setCreatedAt(at);
    }

    /** Today plus days, at the given hour. */
    private static Date day(int days, int hour) {
        Calendar c = Calendar.getInstance();
        // Setting the time fields before adding days keeps the hour exact: day(-45, 9) is
        // 09:00:00.000 forty-five days back, crossing a month end where needed.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given time and moves the clock that far.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private EventAdapter adapter() {
        return (EventAdapter) fragment.mEventList.getAdapter();
    }

    private View rowView(int i) {
        // A fresh row on each call, since no view is passed to reuse.
        return adapter().getView(i, null, fragment.mEventList);
    }

    /** What row i shows: month header, day, pregnancy label, title, content (null when hidden), icon. */
    private String row(int i) {
        View row = rowView(i);
        StringBuilder out = new StringBuilder();
        for (int id : new int[] {R.id.month, R.id.day, R.id.week_of_day, R.id.title, R.id.content}) {
            TextView view = (TextView) row.findViewById(id);
            out.append(view.getVisibility() == View.VISIBLE ? view.getText() : null).append('|');
        }
        ImageView icon = (ImageView) row.findViewById(R.id.title_icon);
        // The icon's resource id is read from the drawable's shadow and compared with R.drawable
        // ids.
        return out.append(Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId()).toString();
    }

    /** Clicks the view, then lets its delayed reload and its animations (300 ms) run. */
    private void click(int id) {
        main.findViewById(id).performClick();
        // 400 ms covers the 300 ms animations with room for the delayed reload.
        idle(400);
    }

    /** Clicks the view of that id, then lets the drawer move. */
    private void drawer(int id) {
        main.findViewById(id).performClick();
        settle();
    }

    /** Runs 30 frames of the drawer's slide, each as a drawn frame moves it. */
    private void settle() {
        // 30 frames of 16 ms make about 480 ms; computeScroll stands in for the draw pass that
        // would move the drawer in a real frame.
        for (int i = 0; i < 30; i++) {
            idle(16);
            main.mDrawerLayout.computeScroll();
        }
    }

    private List<String> kinds() {
        List<String> kinds = new ArrayList<>();
        // itemType is the kind string the sort popup filters by.
        for (int i = 0; i < adapter().getCount(); i++) kinds.add(adapter().getItem(i).itemType);
        return kinds;
    }

    /** The "N月" header of a row, with the year before it when that is not this year. */
    private static String header(Date date) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        // A February date of this year gives "2月"; one of next year gives the year followed by
        // "年2月".
        return (c.get(Calendar.YEAR) == year ? "" : c.get(Calendar.YEAR) + "年") + (c.get(Calendar.MONTH) + 1) + "月";
    }

    private static int dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** The calendar page of the date's month: page 12 is this month. */
    private static int page(Date date) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTime(date);
        // Each month away from today's moves one page. With today in February, a December date of
        // last year gives 12 - 12 + 11 - 1 = 10, and the same month a year back gives page 0.
        return 12 + (c.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + c.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    /** The cell of that day on the calendar page, after a swipe to the page. */
    private TextView dayCell(int page, int day) {
        // Jumps without animation, then lets the pager lay out.
        fragment.pickerView.setCurrentItem(page, false);
        idle(50);
        ArrayList<View> cells = new ArrayList<>();
        for (int i = 0; i < fragment.pickerView.getChildCount(); i++) {
            View month = fragment.pickerView.getChildAt(i);
            // The pager also keeps neighbouring months as children; only the one whose left edge
            // is at the scroll position is on screen.
            if (month.getLeft() == fragment.pickerView.getScrollX()) {
                // findViewsWithText also matches "1" inside "10" or "21", so the exact check below
                // picks the right cell.
                month.findViewsWithText(cells, String.valueOf(day), View.FIND_VIEWS_WITH_TEXT);
            }
        }
        for (View cell : cells) {
            if (((TextView) cell).getText().toString().equals(String.valueOf(day))) return (TextView) cell;
        }
        throw new AssertionError("no day " + day + " on page " + page);
    }

    @Test
    public void timelineShowsItemsByDateWithHeadersDayLabelsAndKinds() {
        // the main screen starts the service that uploads new items and applies sync replies
        assertEquals(SyncService.class.getName(),
                Shadows.shadowOf(main).getNextStartedService().getComponent().getClassName());

        // The three items made here plus the eight reminders.
        assertEquals(11, adapter().getCount());
        for (int i = 1; i < 11; i++) {
            // Items run from the oldest, with equal dates allowed.
            assertFalse(adapter().getItem(i).createdAt.before(adapter().getItem(i - 1).createdAt));
        }
        // The 150-character text is cut to 139 characters plus "...", 142 in all.
        String text = "今天去医院做了检查。".repeat(15).substring(0, 139) + "...";
        // The note is 45 days back, on day 15 of the pregnancy by the due date above: 2 weeks 1
        // day.
        assertEquals(header(note.getCreatedAt()) + "|" + dayOf(note.getCreatedAt()) + "|孕2周1天|产检日记|" + text
                + "|" + R.drawable.list_icon01, row(0));
        // the same day: no header, no day label
        assertEquals("null|null|null|null|买叶酸|" + R.drawable.list_icon02, row(1));
        // The symptom is 10 days back, on day 50: 7 weeks 1 day.
        assertEquals(header(symptom.getCreatedAt()) + "|" + dayOf(symptom.getCreatedAt()) + "|孕7周1天|头晕|起床时有点晕|"
                + R.drawable.list_smptom, row(2));
        // the first reminder from the server's schedule, dated from the stored due date
        assertTrue(row(3).endsWith("|孕12周0天|null|建档|" + R.drawable.list_alarm));
        assertTrue(screenText(main).contains("产检日记\n"));
    }

    @Test
    public void aDueDateChangedInTheProfileShowsInTheTimelineOnReturn() throws Exception {
        // A second MainActivity built with a controller, so it can be paused, stopped and
        // restarted around the profile edit.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        // Row 0 is the note, whose label depends on the due date.
        TextView week = (TextView) ((MainFragment) screen.get().findFragment(MainFragment.class)).mEventList
                .getChildAt(0).findViewById(R.id.week_of_day);
        assertEquals("孕2周1天", week.getText().toString());
        // Stopping it first makes the return go through restart and resume, which must bring in
        // the new due date.
        screen.pause().stop();
        ProfileEditActivity edit = start(ProfileEditActivity.class);
        type(edit, R.id.username, "李娜");
        type(edit, R.id.cardNumber, "SIN001");
        // 213 days instead of 220 makes today day 67, so the note 45 days back is on day 22: 3
        // weeks 1 day.
        pickDueDate(edit, 213);
        click(edit, R.id.save);
        waitFor(edit::isFinishing);
        // The same TextView is read again, so the list must rebind the visible row in place.
        screen.restart().resume();
        idle(100);
        // a due date a week earlier: the same row is a week further on
        assertEquals("孕3周1天", week.getText().toString());
    }

    @Test
    public void monthArrowShowsTheCalendarAndPagesSetTheMonthTitle() {
        CalendarPickerViewPage pager = fragment.pickerView;
        // The title is the zero-padded month, without the year for this year.
        assertEquals(new SimpleDateFormat("MM月").format(new Date()), fragment.mMonth.getText().toString());
        click(R.id.sort2);
        // Opening the calendar pushes the list down by the current month's height and turns the
        // arrow half a turn.
        assertTrue(pager.getCurrentMonthHeight() > 0);
        assertEquals(pager.getCurrentMonthHeight(), fragment.listContent.getTranslationY(), 0);
        assertEquals(180, fragment.arrow_down2.getRotation(), 0);

        // a year back: the title gets the year, the open list follows the month's height
        TextView noteDay = dayCell(page(note.getCreatedAt()), dayOf(note.getCreatedAt()));
        TextView otherDay = dayCell(page(note.getCreatedAt()), dayOf(note.getCreatedAt()) == 1 ? 2 : 1);
        // Days with items are drawn in another color; the second pick is day 1, or day 2 when the
        // note falls on day 1.
        assertTrue(noteDay.getCurrentTextColor() != otherDay.getCurrentTextColor());
        // Page 0 is twelve months back.
        pager.setCurrentItem(0, false);
        idle(200);
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.MONTH, -12);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(yearAgo.getTime()), fragment.mMonth.getText().toString());
        // Months differ in height, so the list's offset is checked again.
        assertEquals(pager.getCurrentMonthHeight(), fragment.listContent.getTranslationY(), 0);

        click(R.id.sort2);
        assertEquals(0, fragment.listContent.getTranslationY(), 0);
        // Closing turns the arrow another half turn rather than back to 0.
        assertEquals(360, fragment.arrow_down2.getRotation(), 0);
    }

    @Test
    public void pickingADayShowsItemsFromThatDayOnAndTheLogoGoesBackToToday() {
        click(R.id.sort2);
        dayCell(page(symptom.getCreatedAt()), dayOf(symptom.getCreatedAt())).performClick();
        idle(400);
        // The symptom and the eight reminders remain, because the note and the task are before the
        // picked day.
        assertEquals(9, adapter().getCount());
        assertEquals(symptom.getUuid(), adapter().getItem(0).uuid);
        // Picking a day also closes the calendar.
        assertEquals(0, fragment.listContent.getTranslationY(), 0);

        // a day after every item: the empty list
        click(R.id.sort2);
        // Page 24 is twelve months ahead, past every reminder, since the reminders all lie before
        // the due date.
        dayCell(24, 1).performClick();
        idle(400);
        assertEquals(0, adapter().getCount());
        // No rows are drawn for the empty list.
        assertEquals(0, fragment.mEventList.getChildCount());

        click(R.id.sort2);
        // The logo brings back this month's page, its title, the closed calendar and the full
        // list.
        click(R.id.coala);
        assertEquals(12, fragment.pickerView.getCurrentItem());
        assertEquals(new SimpleDateFormat("MM月").format(new Date()), fragment.mMonth.getText().toString());
        assertEquals(0, fragment.listContent.getTranslationY(), 0);
        assertEquals(11, adapter().getCount());
    }

    @Test
    public void sortPopupFiltersTheListByKind() {
        // Parallel arrays give, for each choice, the kind every row must then have (null for all
        // kinds) and the row count.
        int[] choices = {R.id.sort_task, R.id.sort_all, R.id.sort_note, R.id.sort_symptom, R.id.sort_notice};
        String[] kinds = {"task", null, "note", "symptom", "notice"};
        int[] counts = {1, 11, 1, 1, 8};
        for (int i = 0; i < choices.length; i++) {
            // Each pass opens the popup again, since a choice closes it.
            click(R.id.sort1);
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView choice = (TextView) popup.getContentView().findViewById(choices[i]);
            choice.performClick();
            idle(400);
            assertFalse(popup.isShowing());
            assertEquals(choice.getText().toString(), fragment.mSort.getText().toString());
            assertEquals(counts[i], adapter().getCount());
            if (kinds[i] != null) assertEquals(Collections.nCopies(counts[i], kinds[i]), kinds());
        }
        // a code the list does not know changes nothing
        fragment.mBus.post(new SortEvent(4));
        idle(400);
        // The loop ended on the reminder filter, so an unknown code that changes nothing leaves
        // eight reminders.
        assertEquals(Collections.nCopies(8, "notice"), kinds());
        // the logo puts the label back and shows all
        click(R.id.coala);
        assertEquals("全部", fragment.mSort.getText().toString());
        assertEquals(11, adapter().getCount());
    }

    @Test
    public void tappingARowOpensItsScreenWithItsUuid() {
        // By date, rows 0 to 3 are the note, the task, the symptom and the first reminder.
        Class<?>[] screens = {NoteActivity.class, TaskActivity.class, SymptomActivity.class, NotifyActivity.class};
        for (int i = 3; i >= 0; i--) {
            rowView(i).findViewById(R.id.itemGroup).performClick();
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(adapter().getItem(i).uuid, intent.getStringExtra("uuid"));
            // Every row opens its screen with a PageView extra of 1.
            assertEquals(1, intent.getIntExtra("PageView", 0));
            // Only the note's screen is started, to check that a row opens it with the info
            // fragment.
            if (i == 0) assertNotNull(start(NoteActivity.class, intent).findFragment(InfoNoteFragment.class));
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndShowTheHospital() {
        int[] entries = {R.id.drawer_note, R.id.drawer_task, R.id.drawer_symptom, R.id.drawer_profile,
                R.id.drawer_hospital, R.id.drawer_sync, R.id.drawer_help};
        Class<?>[] screens = {NoteActivity.class, TaskActivity.class, SymptomActivity.class, ProfileActivity.class,
                HospitalActivity.class, DataSyncActivity.class, HelpAndFeedbackActivity.class};
        // Only the first three entries are started, to check that they open with a create
        // fragment.
        Class<?>[] creates = {CreateNoteFragment.class, CreateTaskFragment.class, CreateSymptomFragment.class};
        assertEquals(HOSPITAL, ((TextView) main.findViewById(R.id.drawer_hospital_name)).getText().toString());
        for (int i = 0; i < entries.length; i++) {
            drawer(R.id.menu);
            // The drawer is open after the menu click and the slide.
            assertTrue(main.mDrawerLayout.isDrawerOpen(main.mFragmentContainerView));
            drawer(entries[i]);
            // Each entry closes the drawer as it starts its screen.
            assertFalse(main.mDrawerLayout.isDrawerOpen(main.mFragmentContainerView));
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i < creates.length) {
                // The cast to Class<Activity> is unchecked, and start takes an activity class.
                assertNotNull(((BaseActivity) start((Class<Activity>) screens[i], intent)).findFragment(creates[i]));
            }
        }
        // log out: the first tap only warns, the second leads to the login guide
        drawer(R.id.menu);
        main.findViewById(R.id.drawer_exit).performClick();
        assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.drawer_exit).performClick();
        assertEquals(GuideLoginRegisterActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logging out leaves an empty token.
        assertEquals("", new Session(main).getToken());
    }

    @Test
    public void backClosesTheDrawerThenASecondBackLeaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        drawer(R.id.menu);
        int toasts = ShadowToast.shownToastCount();
        // The first back press only closes the drawer and shows no toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        settle();
        assertFalse(main.mDrawerLayout.isDrawerOpen(main.mFragmentContainerView));
        assertEquals(toasts, ShadowToast.shownToastCount());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With the drawer closed, back warns and keeps the screen.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        assertFalse(main.isFinishing());
        // the second press finishes and ends the process: keep the test's process
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so only the exit is stopped.
            @Override public void checkPermission(Permission perm) { }
            // Turns the exit call into an exception that carries its status.
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException expected) {
            // The process would have ended with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removes the manager even when an assert fails.
            System.setSecurityManager(null);
        }
        // The screen is finished before the exit call.
        assertTrue(main.isFinishing());
    }
}
