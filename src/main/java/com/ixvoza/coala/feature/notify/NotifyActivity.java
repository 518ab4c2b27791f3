/*
 * Hosts the notification detail flow in notify_viewgroup_content. It shows InfoNotifyFragment for
 * the uuid returned by getUuid, pushes EditNotifyFragment on an OpenInfoEvent, and on a BackEvent
 * pops back and refreshes the info fragment. A new intent clears the fragment stack and rebuilds
 * the info fragment.
 */
package com.ixvoza.coala.feature.notify;

import android.content.Intent;
import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.feature.task.event.BackEvent;
import com.ixvoza.coala.feature.task.event.OpenInfoEvent;
import com.ixvoza.coala.service.ScheduleItemService;
import com.squareup.otto.Subscribe;

public class NotifyActivity extends CoalaActivity {
    public ScheduleItemService mService;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_acitivity);
        mService = new ScheduleItemService();
        putInfoNotifyFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getStringExtra("uuid");
        // Clearing the stack first lets the guard in putInfoNotifyFragment pass, so the info
        // fragment is rebuilt with the uuid that getUuid now returns.
        popAllFragments();
        putInfoNotifyFragment();
    }

    private void pushEditNotifyFragment(){
        // The guard keeps repeated edit taps from stacking several editors.
        if (findFragment(EditNotifyFragment.class) == null) {
            pushFragment(R.id.notify_viewgroup_content, EditNotifyFragment.newInstance(getUuid()), false);
        }
    }

    private void putInfoNotifyFragment(){
        if (findFragment(InfoNotifyFragment.class) == null) {
            putFragment(R.id.notify_viewgroup_content, InfoNotifyFragment.newInstance(getUuid()), false);
        }
    }

    @Subscribe
    public void OnBackEvent(BackEvent event) {
        popFragment();
        // Assumes the info fragment is still present after the pop; both the cast and the
        // refreshData call depend on it.
        InfoNotifyFragment infoNotifyFragment = (InfoNotifyFragment) findFragment(InfoNotifyFragment.class);
        infoNotifyFragment.refreshData();
    }

    @Subscribe
    public void OnOpenInfoEvent(OpenInfoEvent event){
        pushEditNotifyFragment();
    }
}
