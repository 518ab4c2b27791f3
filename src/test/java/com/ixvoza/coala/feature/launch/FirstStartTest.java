package com.ixvoza.coala.feature.launch;

import android.content.Intent;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.guide.GuideLoginRegisterActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: LaunchActivity with no stored login shows the launcher, fetches the hospital
 * list into the local table, and its control leads to the login/register guide.
 */
public class FirstStartTest extends AppTestCase {

    @Test
    public void firstStartShowsLauncherThenGuide() throws Exception {
        final LaunchActivity activity = start(LaunchActivity.class);
        System.out.println("--- LaunchActivity shows:\n" + screenText(activity));

        assertNotNull(activity.findFragment(LaunchFragment.class));
        waitForHospitals();

        activity.findViewById(R.id.login_or_register).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideLoginRegisterActivity.class.getName(), next.getComponent().getClassName());

        GuideLoginRegisterActivity guide = start(GuideLoginRegisterActivity.class, next);
        String guideText = screenText(guide);
        System.out.println("--- then GuideLoginRegisterActivity shows:\n" + guideText);
        assertTrue(guideText.contains("登录"));
    }
}
