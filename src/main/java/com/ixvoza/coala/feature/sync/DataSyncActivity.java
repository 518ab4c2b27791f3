/*
 * Screen for syncing schedule data with the server. It shows the last sync time and lets the user
 * turn automatic sync on or off. The sync button asks the server for schedules changed since the
 * last sync, pushes this user's locally stored items searched with "new", and records the time
 * taken before that request once a SyncGetResponseEvent reports success, carried in the syncTime
 * field. An auto-sync choice is sent to the server first and saved locally only when a
 * SetSyncResponseEvent reports success. The pending value is carried between those two steps in
 * the sync field. Views are bound by Butter Knife and services are injected by Dagger.
 */
package com.ixvoza.coala.feature.sync;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.ScheduleItems;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.SetSyncResponseEvent;
import com.ixvoza.coala.network.event.SyncGetResponseEvent;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.content.HashStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DataSyncActivity extends CoalaActivity {

    private static final String FILE_NAME = ".session";
    private static final String KEY_TOKEN = "token";
    /**
     * Pending auto-sync value: 1 for radio1 and 0 otherwise. The radio listener writes it and
     * onSetSyncResponseEvent stores it under "sync". A second toggle before the response arrives
     * overwrites it, so the later choice is the one stored.
     */
    int sync;
    /**
     * The time taken before this screen's last fetch was sent, stored as "last-sync-time" when a
     * fetch succeeds; null until the sync button is used (replies to AlarmSyncService's fetches
     * reach this screen too).
     */
    String syncTime;
    @ForActivity
    @Inject
    Context mContext;
    @Inject
    FlexibleHttpClient mClient;
    @Inject
    HashStorage mHashStorage;
    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;
    @InjectView(R.id.tv_lastsynctime)
    TextView tvLastsynctime;
    @InjectView(R.id.radiogrout_autosync)
    RadioGroup radiogroutAutosync;
    @InjectView(R.id.radio1)
    RadioButton radio1;
    @InjectView(R.id.radio2)
    RadioButton radio2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datasync_activity);
        ButterKnife.inject(this);
        //标题
        mActionBarTitle.setText("数据同步");
        String lastSyncTime = mHashStorage.getString("last-sync-time");
        tvLastsynctime.setText(lastSyncTime == "" ? "尚未同步" : lastSyncTime);
        // The stored choice is checked before the listener is attached, so restoring the screen
        // does not send a setSync request to the server.
        setAutoSync(mHashStorage.getInt("sync"));
        radiogroutAutosync.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio1 means 1. radio2, or any other id such as -1 when the group is cleared,
                // means 0.
                sync = checkedId == R.id.radio1 ? 1 : 0;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("sync", sync);
                mClient.setSync(map);
            }
        });

    }

    /**
     * Local "sync" changes only after the server accepts the change. On failure the radio stays as
     * the user left it, but storage keeps the old value, so reopening the screen shows the old
     * choice.
     */
    @Subscribe
    public void onSetSyncResponseEvent(SetSyncResponseEvent event) {
        if (event.isSuccess()) {
            mHashStorage.put("sync", sync);
        } else {
            showToast(event.getErrorMessage());
        }
    }

    @OnClick(R.id.btn_sync)
    public void onSyncClicked() {
        showToast("开始同步...");
        // The user id is the token from the separate ".session" storage, not from the injected
        // mHashStorage.
        String userId = new HashStorage(this.getApplicationContext(), FILE_NAME).getString(KEY_TOKEN);
        // The time is taken before getNewData sends the stored "last-sync-time", so changes made
        // while the request is under way are asked for again next time.
        syncTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        getNewData();
        postNewData(userId);
    }

    /**
     * Only a successful fetch moves "last-sync-time" on, to the time taken before it was sent. It
     * uses the same "yyyy-MM-dd HH:mm:ss" pattern that getNewData later sends as its lower bound.
     */
    @Subscribe
    public void onSyncGetResponseEvent(SyncGetResponseEvent event) {
        if (event.isSuccess() && syncTime != null) {
            //修改本地最近更新日期
            mHashStorage.put("last-sync-time", syncTime);
            //APP上显示最近更新时间
            tvLastsynctime.setText(syncTime);
        }
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Maps 0 to radio2 and 1 to radio1. Any other value leaves the group's check unchanged.
     */
    public void setAutoSync(int sync) {
        switch (sync) {
            case 0:
                radiogroutAutosync.check(R.id.radio2);
                break;
            case 1:
                radiogroutAutosync.check(R.id.radio1);
                break;
        }
    }

    /**
     * 从服务器端获取新的schedule
     */
    private void getNewData() {

        //获取上次更新时间，传给服务器
        String lastSyncTime = mHashStorage.getString("last-sync-time");
        mClient.syncGetSchedule((lastSyncTime == "" ? "1970-01-01 00:00:00" : lastSyncTime));

    }

    /**
     * 向服务器推送新的schedule
     */
    private void postNewData(String userId) {


        Calendar mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);//小时
        int minute = mCalendar.get(Calendar.MINUTE);//分


        // Only the items returned for this user by a search with "new" are pushed. The two nulls
        // are passed as they are.
        List<ScheduleItem> items = new ScheduleItemService().search(userId, null, null, "new");
        Log.e("AlarmSyncService", "Hour:"+hour +",minute :"+minute + ", size:"+items.size());

        // When the search finds nothing, no request is sent.
        if (items != null && !items.isEmpty()) {
            List<ScheduleItems> list = new ArrayList<ScheduleItems>();
            for (ScheduleItem item : items) {
                ScheduleItems si = new ScheduleItems();
                si.address = item.address;
                // A null date becomes an empty string rather than a JSON null. A set date is
                // written in full, so 9:05 becomes the "09:05:00" time part.
                si.created_at = item.createdAt == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.createdAt);
                si.description = item.description;
                si.end_at = item.endAt == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.endAt);
                si.feeling = item.feeling;
                si.item_type = item.itemType;
                si.minutes_before_notice = item.minutesBeforeNotice;
                si.severity = item.severity;
                si.start_at = item.startAt == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.startAt);
                si.status = item.status;
                si.subject = item.subject;
                si.tags = item.tags;
                si.updated_at = item.updatedAt == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.updatedAt);
                si.user_id = item.userId;
                si.uuid = item.uuid;
                list.add(si);
            }
            Gson gson = new Gson();
            // The TypeToken keeps the list's element type, so Gson writes a JSON array of
            // ScheduleItems objects.
            Type type = new TypeToken<List<ScheduleItems>>() {
            }.getType();
            String data = gson.toJson(list, type);
            mClient.syncSchedule(data);
        }
    }
}
