/*
 * Drives the two-step registration screen end to end under Robolectric: it types into fields,
 * clicks buttons and confirms dialogs, then checks toasts, view visibility, the session, the
 * ".storage" key-value file and the seeded schedule items. The first test follows the successful
 * path through to the main screen and the next launch. The other two reach each validation message
 * by filling the fields one at a time, so each click shows the next unmet check. requestCode is
 * shared by the first two: it reads the code the fragment got back from the server by reflection,
 * so the test can type it without a real SMS.
 */
package com.ixvoza.coala.feature.register;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.launch.LaunchActivity;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Registering: step 1 gets an SMS code for the phone and checks it, step 2 fills the profile and
 * creates the account, then the app seeds its data and opens the main screen.
 */
public class RegisterTest extends AppTestCase {

    @Test
    public void registerCreatesAccountSeedsDataAndOpensMain() throws Exception {
        RegisterActivity activity = start(RegisterActivity.class);
        // Each test uses its own number, and this one is never registered beforehand, so the code
        // request succeeds instead of getting the already-registered reply.
        String code = requestCode(activity, "13900000001");
        // the hospital list that the code request fetched is saved while step 1 is on screen
        waitForHospitals();
        assertEquals("短信发送成功,15分钟内收到有效", ShadowToast.getTextOfLatestToast());
        // the 60 s countdown replaces "get" until it runs out
        TextView minuter = (TextView) activity.findViewById(R.id.minuter);
        assertEquals(View.GONE, activity.findViewById(R.id.get).getVisibility());
        // Worked number: the countdown starts at 60, so after 20 idle seconds the minuter shows 60
        // - 20 = 40.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("40", minuter.getText().toString());
        // 20 + 41 = 61 seconds in all, one past the 60 s countdown, so its last tick has surely
        // run and "get" is back.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get).getVisibility());
        assertEquals(View.GONE, minuter.getVisibility());

        // This is the code captured by requestCode, so the step 1 check passes and next pushes the
        // step 2 form.
        type(activity, R.id.core, code);
        click(activity, R.id.next);
        // Both password fields must match, or finish stops at the mismatch message shown in the
        // step 2 test.
        type(activity, R.id.passowrd, "pass01");
        type(activity, R.id.rpassowrd, "pass01");
        type(activity, R.id.username, "李娜");
        type(activity, R.id.cardNumber, "SIN1001");
        // A due date 100 days ahead lies inside the range the step 2 test shows is accepted (after
        // today, at most 280 days). The returned text is compared with the stored "edd" below.
        String edd = pickDueDate(activity, 100);
        click(activity, R.id.hospital);
        confirmDialog();
        // The text shown after confirming is compared with "city-hospital" as stored, so the
        // picker displays both parts joined by a dash.
        String hospital = ((TextView) activity.findViewById(R.id.hospital)).getText().toString();
        // The assertions below expect this choice to be stored as births 2.
        click(activity, R.id.radio2);
        click(activity, R.id.tsCount);
        ((NumberPicker) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setValue(1);
        confirmDialog();
        click(activity, R.id.finish);
        assertEquals(MainActivity.class.getName(), started(activity));

        // After registering, the session token and the user uuid are the same value, and that
        // value serves as the user id for the item searches.
        Session session = new Session(RuntimeEnvironment.getApplication());
        String user = session.getToken();
        assertEquals(user, session.getUserUuid());
        HashStorage storage = new HashStorage(RuntimeEnvironment.getApplication(), ".storage");
        assertEquals("李娜", storage.getString("realname"));
        assertEquals("13900000001", storage.getString("mobile"));
        assertEquals(edd, storage.getString("edd"));
        assertEquals(hospital, storage.getString("city") + "-" + storage.getString("hospital"));
        assertEquals(2, storage.getInt("births"));
        assertEquals(1, storage.getInt("nob"));
        ScheduleItemService items = new ScheduleItemService();
        // Seeding gives the new user one welcome note and one symptom guide, each found by its
        // item type.
        assertEquals("亲爱的用户", items.search(user, "note", null, null).get(0).subject);
        assertEquals("如何做症状记录", items.search(user, "symptom", null, null).get(0).subject);
        List<ScheduleItem> reminders = items.search(user, "notice", null, null);
        assertEquals(8, reminders.size());
        // the first ("建档", week 12) lies 280 - 84 days before the due date, 100 days from today
        assertEquals(-96, DateUtils.twoDatediffer(new Date(), reminders.get(0).createdAt));

        // the next start with this login goes to the main screen
        assertEquals(MainActivity.class.getName(), started(start(LaunchActivity.class)));
    }

    @Test
    public void step1ChecksPhoneServerReplyAndCode() throws Exception {
        // Registering 13900000002 first makes the server answer "already registered" for it below.
        register("13900000002", "pass02", new HashMap<>());
        RegisterActivity activity = start(RegisterActivity.class);
        // The phone field is still empty, so the first check to fail is the empty-phone one.
        assertEquals("电话号码不能为空", clickForToast(activity, R.id.get));
        // 12900000003 starts with 12 and is refused as malformed, while the 139 numbers in this
        // class pass that check.
        type(activity, R.id.phone, "12900000003");
        assertEquals("请输入正确的电话号码", clickForToast(activity, R.id.get));
        type(activity, R.id.phone, "13900000002");
        assertEquals("该手机号已注册", clickForToast(activity, R.id.get));
        // The hospital list is fetched even though the server refused the number, and "get" stays
        // visible because no countdown began.
        waitForHospitals();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get).getVisibility());

        String code = requestCode(activity, "13900000003");
        // Next with the code field still empty gives the same wrong-code message as a mistyped
        // code.
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.next));
        // Picks a code sure to differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(activity, R.id.core, code.equals("000000") ? "111111" : "000000");
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.next));
        assertNull(activity.findFragment(RegisterNextFragment.class));
        // a wrong code leaves the countdown running, so a new code can be had when it runs out
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get).getVisibility());
    }

    @Test
    public void step2ChecksEachFieldAndShowsServerMessage() throws Exception {
        RegisterActivity activity = start(RegisterActivity.class);
        // Opens step 2 directly with a phone and code the server never issued. No hospital list
        // was fetched in this test, so the hospital picker fails.
        activity.pushRegisterNextFragment("13900000004", "000000");
        // Idling the main looper lets the fragment be added before its views are looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取医院数据失败...", clickForToast(activity, R.id.hospital));
        assertEquals("密码不能为空", clickForToast(activity, R.id.finish));
        type(activity, R.id.passowrd, "pass04");
        assertEquals("重复密码不能为空", clickForToast(activity, R.id.finish));
        // "pass4" differs from "pass04", which triggers the mismatch check.
        type(activity, R.id.rpassowrd, "pass4");
        assertEquals("两次密码不一致", clickForToast(activity, R.id.finish));
        type(activity, R.id.rpassowrd, "pass04");
        assertEquals("真实姓不能为空", clickForToast(activity, R.id.finish));
        type(activity, R.id.username, "赵敏");
        assertEquals("社保卡号不能为空", clickForToast(activity, R.id.finish));
        type(activity, R.id.cardNumber, "SIN1004");
        assertEquals("请选择一个预产期", clickForToast(activity, R.id.finish));
        // Zero days puts the due date at today, which is not after now.
        pickDueDate(activity, 0);
        assertEquals("预产期必须大于当前时间", clickForToast(activity, R.id.finish));
        // 281 days is one past the limit and is refused, while 280 below is the largest span
        // accepted.
        pickDueDate(activity, 281);
        assertEquals("请选择一个正确的预产期", clickForToast(activity, R.id.finish));
        pickDueDate(activity, 280);
        // every check passes; the server refuses a code it never sent for this phone
        assertEquals("验证码错误", clickForToast(activity, R.id.finish));
    }

    /** Types the phone, taps "get" and returns the code the SMS (the server's reply) brings. */
    private static String requestCode(RegisterActivity activity, String phone) throws Exception {
        type(activity, R.id.phone, phone);
        click(activity, R.id.get);
        RegisterFragment fragment = (RegisterFragment) activity.findFragment(RegisterFragment.class);
        // Polls until the fragment's field holding the server-returned code is set. The request
        // completes later than the click, so reading the field at once could give null.
        waitFor(() -> ReflectionHelpers.getField(fragment, "mActivationCodeTxt") != null);
        return ReflectionHelpers.getField(fragment, "mActivationCodeTxt");
    }
}
