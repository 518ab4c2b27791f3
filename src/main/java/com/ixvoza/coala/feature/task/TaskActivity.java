/*
 * Hosts the task screens in one container, and the PageView intent extra chooses between the
 * create fragment and the info fragment at start. Fragments talk to the activity through events.
 * An OpenInfoEvent pushes the edit fragment for the current uuid, and a BackEvent pops it and
 * refreshes the info fragment underneath. The @Subscribe methods receive events only while this
 * activity is registered on the Otto bus.
 */
package com.ixvoza.coala.feature.task;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.feature.task.event.BackEvent;
import com.ixvoza.coala.feature.task.event.OpenInfoEvent;
import com.ixvoza.coala.service.ScheduleItemService;
import com.squareup.otto.Subscribe;

public class TaskActivity extends CoalaActivity {
    public ScheduleItemService mService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_acitivity);
        mService = new ScheduleItemService();

        // A missing extra reads as 0, so an intent without PageView opens the create screen and
        // any non-zero value opens the info screen.
        int pageView = getIntent().getIntExtra("PageView", 0);
        if (pageView == 0) {
            putCreateTaskFragment();
        }else {
            putInfoTaskFragment();
        }
    }

    private void putCreateTaskFragment() {
        // The lookup stops a second copy from being added when onCreate runs again, for example
        // after the activity is recreated with its fragments restored.
        if (findFragment(CreateTaskFragment.class) == null) {
            putFragment(R.id.task_viewgroup_content, CreateTaskFragment.newInstance(), false);
        }
    }

    private void pushEditTaskFragment() {
        if (findFragment(EditTaskFragment.class) == null) {
            // The edit and info fragments are both built from the activity's getUuid, so they
            // address the same item.
            pushFragment(R.id.task_viewgroup_content, EditTaskFragment.newInstance(getUuid()), false);
        }
    }

    private void putInfoTaskFragment() {
        if (findFragment(InfoTaskFragment.class) == null) {
            putFragment(R.id.task_viewgroup_content, InfoTaskFragment.newInstance(getUuid()), false);
        }
    }
    @Subscribe
    public void OnBackEvent(BackEvent event) {
        // The pop comes first so the info fragment is the visible one again before refreshData
        // reloads its views from the stored item.
        popFragment();
        InfoTaskFragment infoTaskFragment = (InfoTaskFragment)findFragment(InfoTaskFragment.class);
        infoTaskFragment.refreshData();
    }

    @Subscribe
    public void OnOpenInfoEvent(OpenInfoEvent event) {
        pushEditTaskFragment();
    }
}
