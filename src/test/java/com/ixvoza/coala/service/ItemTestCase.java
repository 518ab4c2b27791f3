package com.ixvoza.coala.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.login.LoginActivity;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.Task;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Item screens as a user reaches them: registered (due date in 100 days) and logged in, with the
 * SyncService that LoginActivity starts, on the main screen with its drawer and timeline.
 */
public abstract class ItemTestCase extends AppTestCase {

    /** Registers and logs in as a user does; returns the main screen the login opens. */
    protected static ActivityController<MainActivity> logInToMain(String phone) throws Exception {
        Map<String, Object> form = Collections.singletonMap("edd",
                new SimpleDateFormat("yyyy-MM-dd").format(day(100, 0, 0)));
        register(phone, "1234", form);
        LoginActivity login = logIn(phone, "1234");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(SyncService.class, shadowOf(app).getNextStartedService()).create();
        return open(MainActivity.class, shadowOf(login).getNextStartedActivity());
    }

    protected static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Whether the screen finished; Android then destroys it and brings back the main screen. */
    protected static boolean closed(ActivityController<?> screen, ActivityController<MainActivity> main) {
        boolean finishing = screen.get().isFinishing();
        if (finishing) {
            screen.pause().stop().destroy();
            main.restart().resume();
        }
        return finishing;
    }

    /** Taps a drawer entry; the main screen goes to the background. Returns what it starts. */
    protected static Intent openFromDrawer(ActivityController<MainActivity> main, int entry) {
        click(main.get(), entry);
        main.pause().stop();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Scrolls the timeline to the row showing the text and taps it. Returns what it starts. */
    protected static Intent openFromTimeline(ActivityController<MainActivity> main, String text) {
        idle(300);
        ListView list = (ListView) main.get().findViewById(R.id.eventList);
        View view = find(list, text);
        for (int i = 0; view == null && i < 40; i++) {
            list.scrollListBy(200);
            idle(20);
            view = find(list, text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        main.pause().stop();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The day that many days from today, at the hour and minute. */
    protected static Date day(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Picks the time in the date wheel that R.id.dateTime opens. */
    protected static void pickTime(Activity activity, Date time) {
        click(activity, R.id.dateTime);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker clock = (TimePicker) dialog.findViewById(R.id.timePicker);
        clock.setHour(c.get(Calendar.HOUR_OF_DAY));
        clock.setMinute(c.get(Calendar.MINUTE));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Adds a label through the label dialog. */
    protected static void addLabel(Activity activity, String label) {
        click(activity, R.id.label);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(label);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Picks a new 800x600 picture in the gallery, whose result reaches the screen as Android delivers it. */
    protected static void pickFromGallery(Activity activity) throws Exception {
        click(activity, R.id.photo);
        ShadowActivity.IntentForResult request = request(activity, Intent.ACTION_GET_CONTENT);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** Takes a 1200x900 picture with the camera, which writes it where the screen asked. */
    protected static void takePhoto(Activity activity) throws Exception {
        takePhoto(activity, null);
    }

    /**
     * The same while Android kills the app behind the camera: the screen and its fragments are
     * re-created from their saved state, and the result reaches the new screen.
     */
    protected static void takePhotoKilledBehindCamera(ActivityController<?> screen) throws Exception {
        takePhoto(screen.get(), screen);
    }

    private static void takePhoto(Activity activity, ActivityController<?> recreated) throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        click(activity, R.id.camera);
        ShadowActivity.IntentForResult request = request(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        if (recreated != null) {
            activity = recreated.recreate().get();
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** The latest request for a result with the action (plain starts are listed there too). */
    private static ShadowActivity.IntentForResult request(Activity activity, String action) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (!action.equals(request.intent.getAction()));
        return request;
    }

    /**
     * The system's media store, which Android asks to index the camera's output file of an app
     * below targetSdk 30; the camera gets the content uri it answers, here the file's path.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://" + MediaStore.AUTHORITY + path));
            return out;
        }

        // Nothing else of the media store is asked for.
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Long-presses a row of the photo list and chooses the delete entry of its menu. */
    protected static void removePhoto(Activity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.photoList);
        idle(10);
        list.showContextMenuForChild(list.getChildAt(row));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除图片", menu.getAdapter().getItem(0).toString());
        shadowOf(menu).performItemClick(0);
    }

    /** Deletes on an edit screen, confirming the dialog. */
    protected static void confirmDelete(Activity activity) {
        click(activity, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
    }

    /**
     * Opens the edit screen of the item shown, stored with 不提醒 (0): the toggle is on with no
     * choice to make, and saving it unchanged keeps 0.
     */
    protected static void assertNoReminderKeptOnEdit(Activity info, String subject) {
        click(info, R.id.edit);
        assertTrue(info.findViewById(R.id.notification).isSelected());
        assertEquals(-1, ((RadioGroup) info.findViewById(R.id.warnRadio)).getCheckedRadioButtonId());
        assertFalse(info.findViewById(R.id.radio1).isClickable());
        click(info, R.id.action_bar_save);
        assertEquals(0, stored(subject).minutesBeforeNotice);
    }

    /**
     * Opens for editing an item stored with no start time, as a pull of a server row without dates
     * stores it, and saves it: the screen asks for a time.
     */
    protected static void assertSaveWithoutStartTimeAsksForOne(Class<? extends Activity> screen, Task item) throws Exception {
        item.setUuid(UUID.randomUUID().toString());
        item.setSubject("无时间");
        new TaskService().save(item);
        Activity info = start(screen, new Intent().putExtra("PageView", 1).putExtra("uuid", item.getUuid()));
        click(info, R.id.edit);
        assertEquals("您提醒的时间必须大于当前日期,并且小于你预产期", clickForToast(info, R.id.action_bar_save));
    }

    /** The stored item with the subject, or null. */
    protected static ScheduleItem stored(String subject) {
        for (ScheduleItem row : new ScheduleItemService().search(null, null, null, null)) {
            if (subject.equals(row.subject)) {
                return row;
            }
        }
        return null;
    }
}
