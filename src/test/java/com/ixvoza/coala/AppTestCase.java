package com.ixvoza.coala;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixvoza.coala.feature.login.LoginActivity;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.RegisterFirstResponseEvent;
import com.ixvoza.coala.service.HospitalService;
import com.ixvoza.coala.util.Utils;
import com.ixvoza.library.content.Session;
import com.ixvoza.library.network.ShineEndpoint;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric (CoalaApplication from the manifest) against the server stand-in,
 * which starts once per test class on a free port; the setting coala.api.url points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("coala.api.url", server.apiUrl());
    }

    /**
     * Butterknife re-enables clicks from a runnable posted on the main looper; one that an earlier
     * test left unrun would swallow every Butterknife click of this one. Utils.isFastDoubleClick
     * keeps the time of the last tap in a static field, so a tap of an earlier test less than
     * 500 ms before would make it drop this test's first tap.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("coala.api.url");
        server.stop();
    }

    /** Idles the main looper (where Retrofit delivers replies) until the condition holds, at most 20 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Registers a user on the server stand-in through the app's FlexibleHttpClient (a code by GET
     * /register, then the register form with the profile fields in form); returns the user's uuid,
     * which the app keeps as its token.
     */
    protected static String register(String phone, String password, Map<String, Object> form) throws Exception {
        Bus bus = new Bus(ThreadEnforcer.ANY);
        FlexibleHttpClient client = new FlexibleHttpClient(bus, new Session(RuntimeEnvironment.getApplication()),
                new OkHttpClient(), new ShineEndpoint(server.apiUrl()));
        final List<RegisterFirstResponseEvent> replies = new ArrayList<>();
        bus.register(new Object() {
            @Subscribe
            public void onReply(RegisterFirstResponseEvent event) {
                replies.add(event);
            }
        });
        client.getCode(phone);
        waitFor(() -> replies.size() == 1);
        Map<String, Object> map = new HashMap<>(form);
        map.put("username", phone);
        map.put("password", password);
        map.put("activation_code", replies.get(0).getModel().getData().getActivation_code());
        client.register(map);
        waitFor(() -> replies.size() == 2);
        if (!replies.get(1).isSuccess()) {
            throw new AssertionError(replies.get(1).getErrorMessage());
        }
        return replies.get(1).getModel().getData().getUuid();
    }

    /**
     * Registers a user (see register), then logs in on the login screen, which stores the session
     * and the profile as the app does; returns when the app moves on to MainActivity.
     */
    protected static void registerAndLogin(String phone, String password, Map<String, Object> form) throws Exception {
        register(phone, password, form);
        LoginActivity login = logIn(phone, password);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Logs in on the login screen as a user does; returns when the app has moved on to MainActivity
     * (peek it on the returned activity) or has shown a toast (a failed check or the server's
     * message).
     */
    protected static LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        final int toasts = ShadowToast.shownToastCount();
        click(login, R.id.login);
        final ShadowActivity shadow = Shadows.shadowOf(login);
        waitFor(() -> ShadowToast.shownToastCount() > toasts || shadow.peekNextStartedActivity() != null);
        return login;
    }

    /**
     * Clicks the view of that id, then runs what the click posted on the main looper (fragment
     * transactions, and Butterknife's re-enabling of clicks, without which the next click is lost).
     */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view (of a screen or a dialog) and runs what the click posted on the main looper. */
    protected static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "确定" on the dialog shown last. */
    protected static void confirmDialog() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Picks the due date that many days from today in the date dialog that R.id.addDate opens;
     * returns the text the screen then shows.
     */
    protected static String pickDueDate(Activity activity, int days) {
        click(activity, R.id.addDate);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.datePicker))
                .updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        confirmDialog();
        return ((TextView) activity.findViewById(R.id.addDate)).getText().toString();
    }

    /** Types the text into the view of that id, as a user does. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view of that id and waits for the toast it leads to, at once or after a server
     * reply; returns the toast's text.
     */
    protected static String clickForToast(Activity activity, int id) throws Exception {
        final int toasts = ShadowToast.shownToastCount();
        click(activity, id);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one; returns that one's class name. */
    protected static String started(Activity activity) throws Exception {
        final ShadowActivity shadow = Shadows.shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Waits until the hospital list, which the app fetches at its start or on a code request while
     * its table is empty, is saved in full; a save still running would land in the next test's
     * database.
     */
    protected static void waitForHospitals() throws Exception {
        int served = new JsonParser().parse(serverGet("/hospital")).getAsJsonObject().getAsJsonArray("data").size();
        waitFor(() -> new HospitalService().all().size() == served);
    }

    /** What the stand-in answers to a GET of the path (below the API address). */
    protected static String serverGet(String path) throws Exception {
        try (InputStream in = new URL(server.apiUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        return controller.setup().get();
    }

    /** The texts the screen shows, top to bottom, one line each. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        appendText(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void appendText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendText(group.getChildAt(i), out);
            }
        }
    }
}
