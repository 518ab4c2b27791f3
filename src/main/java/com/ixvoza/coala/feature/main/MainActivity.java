/*
 * Main screen: hosts the navigation drawer and MainFragment, schedules two repeating alarms and
 * starts a background service when created, and reacts to bus messages for back navigation and
 * drawer menu choices. A menu choice arrives as a MenuEvent, and its MenuType picks a screen to
 * open or the logout path; a result from the hospital screen refreshes the drawer. Logout and app
 * exit both use a double-press guard. A first press sets a flag and shows a toast, a Timer clears
 * the flag after two seconds, and a second press within that window acts.
 */
package com.ixvoza.coala.feature.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.guide.GuideLoginRegisterActivity;
import com.ixvoza.coala.feature.help.HelpAndFeedbackActivity;
import com.ixvoza.coala.feature.hospital.HospitalActivity;
import com.ixvoza.coala.feature.profile.ProfileActivity;
import com.ixvoza.coala.feature.sync.DataSyncActivity;
import com.ixvoza.coala.feature.task.event.BackEvent;
import com.ixvoza.coala.receiver.AlarmReceiver;
import com.ixvoza.coala.service.AlarmSyncService;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.coala.service.SyncService;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class MainActivity extends CoalaActivity {

    @Inject
    Bus mBus;

    @Inject
    Session mSession;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.navigation_drawer)
    View mFragmentContainerView;
    ScheduleItemService mScheduleItemService;
    private boolean mDatePickerOpen;
    private NavigationDrawerFragment mNavigationDrawerFragment;

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    private PendingIntent alarmSyncIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_acitivity);
        // Binding must follow setContentView because the ids are found in the inflated layout.
        ButterKnife.inject(this);

        // Registers this activity in the application's activity list; onDestroy removes it.
        CoalaApplication.get(this).addActivity(this);

        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
                .findFragmentById(R.id.navigation_drawer);

        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        pushMainFragment();

        alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("com.ixvoza.coala.feature.main");
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        // Start time 0 lies in the past, so the first broadcast fires at once. The interval is
        // fifteen minutes divided by 15, i.e. 60,000 ms or one minute. RTC alarms do not wake the
        // device.
        alarmMgr.setRepeating(AlarmManager.RTC, 0, AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15, alarmIntent);
        addPeriodicSync();
        startBackgroundService();
    }

    /**
     * Adds MainFragment to the container only when none is found, so a recreated activity whose
     * fragment was restored does not get a second one.
     */
    public void pushMainFragment() {

        if (findFragment(MainFragment.class) == null) {
            putFragment(R.id.container, MainFragment.newInstance(), false);
        }

    }

    public void onMenuClicked() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }

    }

    @Subscribe
    public void onBackEvent(final BackEvent event) {
        popFragment();
    }

    @Subscribe
    public void onMenuEvent(final MenuEvent event) {
        switch (event.menuType) {
            case PROFILE:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case EXIT:
                exitBy2Click();
                break;
            case HOSPITAL:
                // Started for a result so that onActivityResult can refresh the hospital shown in
                // the drawer.
                startActivityForResult(new Intent(this,
                        HospitalActivity.class), SUPPORTED_HOSPITALS_REQUESTCODE);
                break;
            case HELP:
                startActivity(new Intent(this,
                        HelpAndFeedbackActivity.class));
                break;
            case SYNC:
                startActivity(new Intent(this,
                        DataSyncActivity.class));
            // SYNC has no break and falls into default, which only breaks, so the result is the
            // same.
            default:

                break;

        }
    }

    /**
     * Logout double-press flag. It is set on the main thread and cleared from the Timer's thread.
     */
    boolean isExitLogin = false;

    private void exitBy2Click() {
        if (!isExitLogin) {
            isExitLogin = true; // 准备退出
            Toast.makeText(this, "再按一次退出登录", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExitLogin = false; // 取消退出
                }
            }, 2000); // 2秒内没有再次按下，则取消退出
        } else {
            // Second press within the window: clears the session token, closes the registered
            // activities and opens GuideLoginRegisterActivity.
            mSession.setToken("");
            CoalaApplication.get(this).closeAllActivitys();
            Intent intent = new Intent(this,
                    GuideLoginRegisterActivity.class);
            startActivity(intent);
        }
    }

    static final int SUPPORTED_HOSPITALS_REQUESTCODE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SUPPORTED_HOSPITALS_REQUESTCODE) {
            // The hospital screen reports a change with result code 200, i.e. the request code 100
            // plus 100.
            if (resultCode == SUPPORTED_HOSPITALS_REQUESTCODE + 100) {
                // update the hospital
                if (mNavigationDrawerFragment != null) {
                    mNavigationDrawerFragment.updateHospital();
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On back, a visible left drawer is closed unless the key is repeating from being
            // held; every other back press goes to the exit double press.
            if (event.getRepeatCount() == 0 && mDrawerLayout.isDrawerVisible(Gravity.LEFT)) {
                mDrawerLayout.closeDrawers();
            } else {
                exitAppBy2Click();
            }
        }
        return false;
    }

    boolean isExitApp = false;

    private void exitAppBy2Click() {
        if (!isExitApp) {
            isExitApp = true; // 准备退出
            Toast.makeText(this, "再按一次退出孕蜜", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExitApp = false; // 取消退出
                }
            }, 2000); // 2秒内没有再次按下，则取消退出
        } else {
            // finish followed by System.exit(0) ends the whole process, not only this screen.
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoalaApplication.get(this).removeActivity(this);
        // Cancels the half-hourly sync alarm set in addPeriodicSync.
        alarmMgr.cancel(alarmSyncIntent);
    }

    private void setDatePickerArrow(boolean open, float slideOffset) {
    }

    /**
     * Starts AlarmSyncService through a service PendingIntent every half hour, beginning at once
     * because the start time 0 is already past.
     */
    private void addPeriodicSync() {


        Intent syncIntent = new Intent(this, AlarmSyncService.class);
        alarmSyncIntent = PendingIntent.getService(this, 1, syncIntent, 0);
        alarmMgr.setRepeating(AlarmManager.RTC, 0, AlarmManager.INTERVAL_HALF_HOUR, alarmSyncIntent);

    }

    private void startBackgroundService() {
        Intent startServiceIntent = new Intent(this, SyncService.class);
        // Each onCreate calls this again; starting a service that is already running delivers the
        // intent to it once more.
        startService(startServiceIntent);
    }

    /**
     * Menu choices carried in MenuEvent.menuType and handled in onMenuEvent: PROFILE, HOSPITAL,
     * HELP and SYNC open screens, and EXIT runs the logout double press.
     */
    public enum MenuType {
        PROFILE,
        HOSPITAL,
        EXIT,
        HELP,
        SYNC,
    }

}
