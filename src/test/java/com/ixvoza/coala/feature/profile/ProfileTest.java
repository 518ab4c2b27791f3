/*
 * Covers the profile screens against the test server. Here login registers with a fixed form, so
 * the profile screen can be checked against those values. The edit screen is started from the
 * intent that the profile screen recorded, and its result code 100 is handed back to the profile
 * screen by hand. GET /profile then shows what the save stored. Other cases walk the edit checks
 * in order, the dialog shown on leaving, and the phone-change dialog, which gets an SMS code
 * through GET /register.
 */
package com.ixvoza.coala.feature.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.network.event.RegisterFirstResponseEvent;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Profile jobs: the profile screen shows what login stored; the edit screen checks its fields,
 * saves them with POST /profile and the profile screen shows them; leaving asks first; the phone
 * number changes through an SMS code.
 */
public class ProfileTest extends AppTestCase {

    /**
     * Formats today moved by fromToday days. For example, day(100, "yyyy-MM-dd") is the due date
     * sent at registration, and day(100, "yyyy年MM月dd日") is the same date as the screens show it.
     */
    private static String day(int fromToday, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static void login(String phone) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("realname", "李娜");
        form.put("sin", "SIN001");
        // births is 2, which the profile screen later shows as radio2. nob and noa start at 1 and
        // 0 and are changed by the edit.
        form.put("births", 2);
        form.put("nob", "1");
        form.put("noa", "0");
        // The due date lies 100 days ahead, inside the window the edit screen accepts; 0 and 281
        // days are refused below.
        form.put("edd", day(100, "yyyy-MM-dd"));
        form.put("hsp", "花粉");
        registerAndLogin(phone, "pass1234", form);
    }

    /**
     * The failure message holds both the missing value and the whole text, so it shows what the
     * screen held.
     */
    private static void assertContains(String text, String... values) {
        for (String value : values) {
            assertTrue(value + " in\n" + text, text.contains(value));
        }
    }

    /**
     * Opens the number picker dialog behind a field, sets the value and confirms it. The dialog's
     * view is cast straight to NumberPicker.
     */
    private static void pickCount(Activity activity, int id, int value) {
        click(activity, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) Shadows.shadowOf(dialog).getView()).setValue(value);
        confirmDialog();
    }

    @Test
    public void profileShownEditedSavedAndShownAgain() throws Exception {
        login("13800000001");
        ProfileActivity profile = start(ProfileActivity.class);
        assertContains(screenText(profile), "个人资料", "李娜", "SIN001", "花粉", "13800000001", day(100, "yyyy年MM月dd日"));
        assertEquals(R.id.radio2, ((RadioGroup) profile.findViewById(R.id.warnRadio)).getCheckedRadioButtonId());

        click(profile, R.id.edit);
        // Edit is started for a result. The recorded intent is used to start the edit screen here
        // and later to deliver its result.
        Intent editIntent = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        ProfileEditActivity edit = start(ProfileEditActivity.class, editIntent);
        assertContains(screenText(edit), "修改个人资料", "SIN001", "花粉", "13800000001");
        type(edit, R.id.cardNumber, "SIN002");
        type(edit, R.id.allergy, "海鲜");
        type(edit, R.id.chronic, "高血压");
        // Checking radio3 is what turns births from 2 into 3, as the server check and the last
        // radio assertion show.
        click(edit, R.id.radio3);
        // The two pickers set nob to 2 and noa to 1 on the server.
        pickCount(edit, R.id.tsCount, 2);
        pickCount(edit, R.id.abortionCount, 1);
        pickDueDate(edit, 150);

        click(edit, R.id.save);
        waitFor(edit::isFinishing);
        // Result code 100 marks a saved edit. The leave test asserts that it is absent when the
        // screen is left without saving.
        assertEquals(100, Shadows.shadowOf(edit).getResultCode());

        // The session token stored at login identifies the user for GET /profile.
        String token = new Session(RuntimeEnvironment.getApplication()).getToken();
        assertContains(serverGet("/profile?token=" + token), "\"sin\":\"SIN002\"", "\"hsp\":\"海鲜\"", "\"chd\":\"高血压\"",
                "\"births\":3", "\"nob\":2", "\"noa\":1", "\"edd\":\"" + day(150, "yyyy-MM-dd") + "\"");

        // The result is not sent back between activities by itself, so it is handed to the profile
        // screen here, which then shows the saved values.
        Shadows.shadowOf(profile).receiveResult(editIntent, 100, new Intent());
        assertContains(screenText(profile), "SIN002", "海鲜", "高血压", day(150, "yyyy年MM月dd日"));
        assertEquals("2", ((TextView) profile.findViewById(R.id.tsCount)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.abortionCount)).getText().toString());
        assertEquals(R.id.radio3, ((RadioGroup) profile.findViewById(R.id.warnRadio)).getCheckedRadioButtonId());
    }

    @Test
    public void editChecksEachFieldInTurnAndLeavingAsksFirst() throws Exception {
        ProfileEditActivity edit = start(ProfileEditActivity.class);
        // Without a login the form starts empty. Each save stops at the first failing field, in
        // the order below.
        assertEquals("真实姓不能为空", clickForToast(edit, R.id.save));
        type(edit, R.id.username, "李娜");
        assertEquals("社保卡号不能为空", clickForToast(edit, R.id.save));
        type(edit, R.id.cardNumber, "SIN001");
        assertEquals("电话号码不能为空", clickForToast(edit, R.id.save));
        // Ten digits are refused as a wrong number, and the eleven digits that follow are
        // accepted.
        type(edit, R.id.phone, "1380000000");
        assertEquals("请输入正确的电话号码", clickForToast(edit, R.id.save));
        type(edit, R.id.phone, "13800000000");
        assertEquals("请选择一个预产期", clickForToast(edit, R.id.save));
        // A due date of today is not after now, and one 281 days out is refused as out of range,
        // while 100 and 150 days pass in the other cases.
        pickDueDate(edit, 0);
        assertEquals("预产期必须大于当前时间", clickForToast(edit, R.id.save));
        pickDueDate(edit, 281);
        assertEquals("请选择一个正确的预产期", clickForToast(edit, R.id.save));
        assertFalse(edit.isFinishing());

        click(edit, R.id.action_bar_button_back);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // On this dialog "sure" only closes it and keeps the editing, while "cancel" leaves the
        // screen without saving.
        click(ask.findViewById(R.id.sure));
        assertFalse(ask.isShowing());
        assertFalse(edit.isFinishing());
        click(edit, R.id.action_bar_button_back);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(edit.isFinishing());
        assertNotEquals(100, Shadows.shadowOf(edit).getResultCode());
    }

    @Test
    public void changePhoneChecksNumberAndCodeThenFillsTheForm() throws Exception {
        login("13800000002");
        ProfileEditActivity edit = start(ProfileEditActivity.class);
        click(edit, R.id.phone);
        // Clicking the phone field opens the change dialog, found by its fragment tag.
        ChangePhoneDialogFragment change = (ChangePhoneDialogFragment) edit.getFragmentManager().findFragmentByTag("changDialog");
        Dialog dialog = change.getDialog();
        EditText phone = (EditText) dialog.findViewById(R.id.dialog_phone);
        EditText code = (EditText) dialog.findViewById(R.id.dialog_core);
        final TextView get = (TextView) dialog.findViewById(R.id.dialog_get);

        // The get-code button checks for an empty number, then a malformed one (here one starting
        // 12), showing a toast for each.
        click(get);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("12800000002");
        click(get);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());

        // A registered number is refused by GET /register, and the get button comes back.
        phone.setText("13800000002");
        click(get);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button shows again, so that another number can be tried.
        assertTrue(get.isShown());

        // The code is read from the RegisterFirstResponseEvent posted on the fragment's Otto bus.
        // A one-element array lets the anonymous subscriber hand it out.
        final String[] sms = new String[1];
        Object reader = new Object() {
            @Subscribe
            public void onCode(RegisterFirstResponseEvent event) {
                sms[0] = event.getModel().getData().getActivation_code();
            }
        };
        change.mBus.register(reader);
        phone.setText("13900000002");
        click(get);
        // While a code is pending, the get button is hidden.
        assertFalse(get.isShown());
        waitFor(() -> sms[0] != null);
        // The reader is unregistered once the code arrives, so later events no longer reach it.
        change.mBus.unregister(reader);
        assertEquals("短信发送成功,15分钟内收到有效", ShadowToast.getTextOfLatestToast());

        // Confirming with no code is refused.
        click(dialog.findViewById(R.id.dialog_positive));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // The toasts are reset so that the next assertion is sure to see a new toast with the same
        // text.
        ShadowToast.reset();
        // Picks a code that surely differs from the real one: a real 000000 gives 111111, and any
        // other code gives 000000.
        code.setText(sms[0].equals("000000") ? "111111" : "000000");
        click(dialog.findViewById(R.id.dialog_positive));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The real code closes the dialog and copies the new number into the form's phone field.
        code.setText(sms[0]);
        click(dialog.findViewById(R.id.dialog_positive));
        assertFalse(dialog.isShowing());
        assertEquals("13900000002", ((TextView) edit.findViewById(R.id.phone)).getText().toString());
    }

    /** A wrong code leaves the countdown running, so "获取验证码" comes back for a new code. */
    @Test
    public void changePhoneWrongCodeKeepsTheCountdown() throws Exception {
        ProfileEditActivity edit = start(ProfileEditActivity.class);
        click(edit, R.id.phone);
        Dialog dialog = ((ChangePhoneDialogFragment) edit.getFragmentManager().findFragmentByTag("changDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_phone)).setText("13900000003");
        click(dialog.findViewById(R.id.dialog_get));
        // Waits until the code has been sent before a wrong code is entered.
        waitFor(() -> "短信发送成功,15分钟内收到有效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.dialog_core)).setText("1");
        click(dialog.findViewById(R.id.dialog_positive));
        assertFalse(dialog.findViewById(R.id.dialog_get).isShown());
        // Running the main looper 61 seconds ahead lets the countdown end, and the get button
        // shows again, so the wrong code did not stop it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(dialog.findViewById(R.id.dialog_get).isShown());
    }
}
