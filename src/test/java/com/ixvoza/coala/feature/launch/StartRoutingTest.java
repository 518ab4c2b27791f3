/*
 * Checks how LaunchActivity routes with and without a stored login. The first test logs in, then
 * logs the same account in from a second client with a random device id. The server's last device
 * then no longer matches, so the next start goes to the login screen with a warning; with no
 * active network the check is skipped. The second test goes from the launcher through the guide's
 * buttons to a login, then logs out with two taps on the drawer's exit. started is the AppTestCase
 * helper whose result is compared with the class of the next screen.
 */
package com.ixvoza.coala.feature.launch;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.guide.GuideLoginRegisterActivity;
import com.ixvoza.coala.feature.login.LoginActivity;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.feature.register.RegisterActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.LoginResponseEvent;
import com.ixvoza.library.content.Session;
import com.ixvoza.library.network.ShineEndpoint;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Where the app's start leads with a stored login (checked against the device the server last saw
 * it log in from), and how logging out from the drawer brings the guide back.
 */
public class StartRoutingTest extends AppTestCase {

    @Test
    public void storedLoginOpensMainUnlessUsedOnAnotherDevice() throws Exception {
        registerAndLogin("13500000001", "pass01", new HashMap<>());
        assertEquals(MainActivity.class.getName(), started(start(LaunchActivity.class)));
        // Lets the hospital fetch that a LaunchActivity start begins finish before the next step.
        waitForHospitals();

        // the same account logs in on another device
        Bus bus = new Bus(ThreadEnforcer.ANY);
        // The subscriber below collects the login reply here; ThreadEnforcer.ANY lets the bus
        // deliver from any thread.
        final List<LoginResponseEvent> replies = new ArrayList<>();
        bus.register(new Object() {
            @Subscribe
            public void onReply(LoginResponseEvent event) {
                replies.add(event);
            }
        });
        // A separate client on its own bus, so the app's screens do not see this reply; the random
        // id stands for the other device.
        new FlexibleHttpClient(bus, new Session(RuntimeEnvironment.getApplication()), new OkHttpClient(),
                new ShineEndpoint(server.apiUrl())).login("13500000001", "pass01", UUID.randomUUID().toString());
        // The server only records the new device once this login succeeds, so routing is checked
        // after that.
        waitFor(() -> replies.size() == 1 && replies.get(0).isSuccess());
        assertEquals(LoginActivity.class.getName(), started(start(LaunchActivity.class)));
        assertEquals("您的账号已经在另外一台设备登录，请重新登录！", ShadowToast.getTextOfLatestToast());

        // without a network the stored login opens the main screen unchecked
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the launcher does not ask the server and opens the main screen on
        // the stored login.
        assertEquals(MainActivity.class.getName(), started(start(LaunchActivity.class)));
    }

    @Test
    public void guideThenLoginThenDrawerExitTwiceLogsOut() throws Exception {
        LaunchActivity launch = start(LaunchActivity.class);
        waitForHospitals();
        click(launch, R.id.login_or_register);
        assertEquals(GuideLoginRegisterActivity.class.getName(), started(launch));
        // The guide is started fresh, and each click below is checked only by the activity it
        // starts.
        GuideLoginRegisterActivity guide = start(GuideLoginRegisterActivity.class);
        click(guide, R.id.register);
        assertEquals(RegisterActivity.class.getName(), started(guide));
        click(guide, R.id.login);
        assertEquals(LoginActivity.class.getName(), started(guide));
        registerAndLogin("13500000002", "pass02", new HashMap<>());

        MainActivity main = start(MainActivity.class);
        Session session = new Session(RuntimeEnvironment.getApplication());
        // The first tap only warns, and the stored token stays.
        assertEquals("再按一次退出登录", clickForToast(main, R.id.drawer_exit));
        assertTrue(session.hasToken());
        click(main, R.id.drawer_exit);
        // The second tap clears the token, starts the guide and finishes the main screen.
        assertFalse(session.hasToken());
        assertEquals(GuideLoginRegisterActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());

        // the next start goes to the guide
        assertEquals(GuideLoginRegisterActivity.class.getName(), started(start(LaunchActivity.class)));
    }
}
