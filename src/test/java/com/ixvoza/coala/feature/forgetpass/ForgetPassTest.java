/*
 * Drives the password reset against the test server that AppTestCase's helpers talk to. An account
 * is registered with a social-insurance number, and the reset screen requests a code for that
 * phone and number. The code unlocks a new-password step, and the result is checked by logging in.
 * The first test follows the successful path and proves the old password stops working; the second
 * walks every refusal in the order the screen checks them. requestCode is shared by both and reads
 * the code the screen received, waiting because the server's reply arrives asynchronously.
 */
package com.ixvoza.coala.feature.forgetpass;

import android.view.View;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.login.LoginActivity;
import com.ixvoza.coala.feature.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The forgotten password, from the login screen: a code for phone and social-insurance number, then
 * a new password.
 */
public class ForgetPassTest extends AppTestCase {

    @Test
    public void forgottenPasswordIsReplacedByTheNewOne() throws Exception {
        // The "sin" value must match what requestCode types later; a different number is refused,
        // as the second test shows.
        register("15800000001", "old001", Collections.<String, Object>singletonMap("sin", "SIN2001"));
        LoginActivity login = start(LoginActivity.class);
        // The login screen's link only launches the reset screen, so the test then starts
        // ForgetPassActivity itself.
        click(login, R.id.f_password);
        assertEquals(ForgetPassActivity.class.getName(), started(login));

        ForgetPassActivity activity = start(ForgetPassActivity.class);
        String code = requestCode(activity, "15800000001", "SIN2001");
        type(activity, R.id.core, code);
        // The same next button serves both steps: this click checks the code and swaps in the
        // new-password form, and the one below submits it.
        click(activity, R.id.next);
        type(activity, R.id.passowrd, "new001");
        type(activity, R.id.rpassowrd, "new001");
        click(activity, R.id.next);
        // The screen finishes once the change is done, so logging in earlier could still meet the
        // old password.
        waitFor(activity::isFinishing);

        logIn("15800000001", "old001");
        // The old password now gets the wrong-password toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(logIn("15800000001", "new001")));
    }

    @Test
    public void forgottenPasswordChecksServerReplyAndCode() throws Exception {
        register("15800000002", "old002", Collections.<String, Object>singletonMap("sin", "SIN2002"));
        ForgetPassActivity activity = start(ForgetPassActivity.class);
        assertEquals("电话号码不能为空", clickForToast(activity, R.id.get));
        // Ten digits, one short of the registered number, so the format check fails before any
        // request.
        type(activity, R.id.phone, "1580000000");
        assertEquals("请输入正确的电话号码", clickForToast(activity, R.id.get));
        type(activity, R.id.phone, "15800000002");
        assertEquals("社保号不能为空", clickForToast(activity, R.id.get));
        type(activity, R.id.sin, "SIN9999");
        // Phone and number are each well formed but do not belong together, so the request is
        // refused.
        assertEquals("手机号与社保卡号不匹配", clickForToast(activity, R.id.get));
        // A refused request leaves the get button visible for another try.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get).getVisibility());

        String code = requestCode(activity, "15800000002", "SIN2002");
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.next));
        type(activity, R.id.core, code + "1");
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.next));
        type(activity, R.id.core, code);
        // The right code with a different phone is still refused, because the code counts only for
        // the phone it was requested for.
        type(activity, R.id.phone, "15800000001");
        assertEquals("请输入正确的验证码", clickForToast(activity, R.id.next));
        assertNull(activity.findFragment(NewPasswordFragment.class));

        // Restoring the phone makes the same code pass, which shows the earlier refusal came from
        // the phone alone.
        type(activity, R.id.phone, "15800000002");
        click(activity, R.id.next);
        assertEquals("密码不能为空", clickForToast(activity, R.id.next));
        type(activity, R.id.passowrd, "new002");
        assertEquals("重复密码不能为空", clickForToast(activity, R.id.next));
        // One digit shorter than the first entry, so the two fields differ.
        type(activity, R.id.rpassowrd, "new02");
        assertEquals("两次密码不一致", clickForToast(activity, R.id.next));
        assertFalse(activity.isFinishing());
    }

    /** Types phone and number, taps "get" and returns the code the SMS (the server's reply) brings. */
    private static String requestCode(ForgetPassActivity activity, String phone, String sin) throws Exception {
        type(activity, R.id.phone, phone);
        type(activity, R.id.sin, sin);
        click(activity, R.id.get);
        VerifyUseFragment fragment = (VerifyUseFragment) activity.findFragment(VerifyUseFragment.class);
        // The fragment's private field stays null until the reply brings the code, so the helper
        // polls it rather than reading it at once.
        waitFor(() -> ReflectionHelpers.getField(fragment, "mActivationCodeTxt") != null);
        return ReflectionHelpers.getField(fragment, "mActivationCodeTxt");
    }
}
