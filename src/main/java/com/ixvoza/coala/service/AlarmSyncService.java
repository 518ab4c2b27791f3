/*
 * Background service that two-way syncs schedule items when the stored sync flag is on. Dagger
 * fills its storage, HTTP client and bus fields in onCreate. Each intent first posts the user's
 * local items with status new as JSON, then asks the server for changes since the last sync time,
 * then saves the current time as the new last sync time. That order matters, because getNewData
 * must read the previous timestamp before it is overwritten.
 */
package com.ixvoza.coala.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.ScheduleItems;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.app.BaseApplication;
import com.ixvoza.library.content.HashStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * An IntentService handles intents one at a time on a worker thread, so the network calls do not
 * block the main thread.
 */
public class AlarmSyncService extends IntentService {

    /**
     * Same session file and token key as AlarmReceiver; the stored token is used as the user id.
     */
    private static final String FILE_NAME = ".session";
    private static final String KEY_TOKEN = "token";

    private ScheduleItemService service;

    @Inject
    HashStorage mHashStorage;

    @Inject
    FlexibleHttpClient mClient;

    @Inject
    Bus mBus;

    @Override
    public void onCreate() {
        // Injection comes first so that mBus is set before registering on it.
        BaseApplication.get(this).inject(this);
        mBus.register(this);
        super.onCreate();
    }

    public AlarmSyncService() {
        super("AlarmSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int syncFlag = mHashStorage.getInt("sync");
        // A stored value of 0 disables syncing entirely, so no post, fetch or timestamp update
        // happens.
        if(syncFlag==0)return;

        Log.e("AlarmSyncService","Service running");
        service = new ScheduleItemService();
        HashStorage sessionStorage = new HashStorage(getApplicationContext(), FILE_NAME);
        String userId = sessionStorage.getString(KEY_TOKEN);
        postNewData(userId);
        getNewData();
        // Local time in yyyy-MM-dd HH:mm:ss, the same format used for the fetch parameter on the
        // next run.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        mHashStorage.put("last-sync-time",time);
    }

    private void getNewData() {

        String lastSyncTime = mHashStorage.getString("last-sync-time");
        // With no stored sync time, the epoch start is sent so that the first sync asks for every
        // change.
        mClient.syncGetSchedule("".equals(lastSyncTime) ? "1970-01-01 00:00:00" : lastSyncTime);
    }

    private void postNewData(String userId) {

        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Only items whose status is new are sent, in created_at order.
        List<ScheduleItem> items = service.search(userId, null, null, "new");
        Log.e("AlarmSyncService", "Hour:" + hour + ",minute :" + minute + ", userId:" + userId + ", size:" + items.size());

        if (items == null || items.isEmpty()) return;
        List<ScheduleItems> list = new ArrayList<ScheduleItems>();
        for (ScheduleItem item : items) {
            ScheduleItems si = new ScheduleItems();
            si.address=item.address;
            // Each null date is sent as an empty string rather than omitted. A start of 9 March at
            // 14:05 is sent as that date with 14:05:00.
            si.created_at=item.createdAt==null?"":
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.createdAt);
            si.description=item.description;
            si.end_at=item.endAt==null?"":
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.endAt);
            si.feeling=item.feeling;
            si.item_type=item.itemType;
            si.minutes_before_notice=item.minutesBeforeNotice;
            si.severity=item.severity;
            si.start_at=item.startAt==null?"":
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.startAt);
            si.status=item.status;
            si.subject=item.subject;
            si.tags=item.tags;
            si.updated_at=item.updatedAt==null?"":
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.updatedAt);
            si.user_id=item.userId;
            si.uuid=item.uuid;
            list.add(si);
        }
        Gson gson = new Gson();
        // The TypeToken keeps the element type of the generic list when Gson serializes it.
        Type type = new TypeToken<List<ScheduleItems>>() {}.getType();
        String data = gson.toJson(list, type);
        Log.e("要同步的数据",data);
        mClient.syncSchedule(data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after teardown balances the register call made in onCreate.
        mBus.unregister(this);
    }
}
