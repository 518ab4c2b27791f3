/*
 * Drives the password change through the screens: from the profile screen to the modify screen,
 * saving a new password, then proving by logging in twice that only the new password is accepted.
 * A second case walks the save button through each input check in turn, ends at the server's
 * refusal when no one is logged in, and checks that the screen stays open.
 */
package com.ixvoza.coala.feature.modifypass;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.feature.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Changing the password while logged in, from the profile screen.
 */
public class ModifyPassTest extends AppTestCase {

    @Test
    public void newPasswordFromProfileLogsIn() throws Exception {
        registerAndLogin("18800000001", "old001", new HashMap<>());
        ProfileActivity profile = start(ProfileActivity.class);
        click(profile, R.id.modifyPass);
        // The click only records the intent it started, so the test starts ModifyActivity itself
        // on the next line.
        assertEquals(ModifyActivity.class.getName(), started(profile));

        ModifyActivity activity = start(ModifyActivity.class);
        type(activity, R.id.passowrd, "new001");
        type(activity, R.id.rpassowrd, "new001");
        click(activity, R.id.save);
        // Saving runs asynchronously, so the test waits for the screen to finish before it tries
        // either password.
        waitFor(activity::isFinishing);

        // The old password must now be refused with the wrong-password toast. The new one must
        // then lead to MainActivity.
        logIn("18800000001", "old001");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(logIn("18800000001", "new001")));
    }

    @Test
    public void checksAndServerMessageKeepTheScreen() throws Exception {
        ModifyActivity activity = start(ModifyActivity.class);
        // Each save stops at the first failing check: empty password, then empty confirmation,
        // then a mismatch. Each step fixes one field so that the next check shows.
        assertEquals("密码不能为空", clickForToast(activity, R.id.save));
        type(activity, R.id.passowrd, "new002");
        assertEquals("确认密码不能为空", clickForToast(activity, R.id.save));
        type(activity, R.id.rpassowrd, "new02");
        assertEquals("两次密码不一致", clickForToast(activity, R.id.save));
        // without a login the server knows no user for the (empty) token
        type(activity, R.id.rpassowrd, "new002");
        assertEquals("用户不存在，请重新登录", clickForToast(activity, R.id.save));
        // A refusal from the server shows its message but must not close the screen.
        assertFalse(activity.isFinishing());
    }
}
