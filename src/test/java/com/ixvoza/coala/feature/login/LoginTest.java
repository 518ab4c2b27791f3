/*
 * Checks logging in from the login screen. With the right password, the session, the profile
 * copied into local storage and the user's reminders are stored; with each bad input, the screen
 * shows a toast and starts nothing. The reminders come from the server's schedule and are dated
 * back from the profile's due date.
 */
package com.ixvoza.coala.feature.login;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Logging in on the login screen: what a right password stores, and the checks and the server's
 * message that stop a wrong one.
 */
public class LoginTest extends AppTestCase {

    @Test
    public void loginStoresSessionProfileAndDatedReminders() throws Exception {
        Map<String, Object> profile = new HashMap<>();
        profile.put("realname", "王芳");
        profile.put("edd", "2031-03-01");
        profile.put("hospital", "朝阳区妇幼保健院");
        // Sent as a string and read back below as the integer 1.
        profile.put("nob", "1");
        registerAndLogin("13800000001", "secret1", profile);

        Session session = new Session(RuntimeEnvironment.getApplication());
        // After login the session's token and user id hold the same value.
        assertEquals(session.getToken(), session.getUserUuid());
        // The profile fields are kept in the storage named ".storage".
        HashStorage storage = new HashStorage(RuntimeEnvironment.getApplication(), ".storage");
        assertEquals("王芳", storage.getString("realname"));
        assertEquals("2031-03-01", storage.getString("edd"));
        assertEquals("朝阳区妇幼保健院", storage.getString("hospital"));
        assertEquals(1, storage.getInt("nob"));

        // the eight schedule templates become the user's reminders, dated from the due date:
        // "建档" is week 12 day 0, i.e. 280 - 84 days before 2031-03-01
        List<ScheduleItem> reminders = new ScheduleItemService().search(session.getToken(), "notice", null, null);
        // Filters by the user's token and the "notice" kind; the two nulls leave the other filters
        // open.
        assertEquals(8, reminders.size());
        assertEquals("建档", reminders.get(0).subject);
        assertEquals("2030-08-17", new SimpleDateFormat("yyyy-MM-dd").format(reminders.get(0).createdAt));
    }

    @Test
    public void loginChecksAndServerMessageKeepTheLoginScreen() throws Exception {
        registerAndLogin("13800000002", "secret2", new HashMap<>());

        // Each row holds a phone, a password and the toast expected; the first three break a form
        // check, and the last is well formed but refused with the server's message.
        String[][] cases = {
                {"", "secret2", "手机号不能为空"},
                {"13800000002", "", "密码不能为空"},
                {"13800000002", "abc", "密码长度不能小于4位"},
                {"13800000002", "wrong2", "密码错误"},
        };
        for (String[] c : cases) {
            // Each case checks the latest toast and that its own login screen started nothing.
            LoginActivity login = logIn(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        }
    }
}
