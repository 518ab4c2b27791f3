/*
 * On a matching broadcast, uses the stored session token as the user id, loads that user's
 * schedule items and raises a notification for a task or notice whose start lies exactly its
 * notice lead after the current minute. onReceive must set mContext and a fresh
 * ScheduleItemService before pollAllData runs, because both it and createNotification depend on
 * them. The notification opens an activity chosen by item type and carries the item's uuid.
 */
package com.ixvoza.coala.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.note.NoteActivity;
import com.ixvoza.coala.feature.notify.NotifyActivity;
import com.ixvoza.coala.feature.symptom.SymptomActivity;
import com.ixvoza.coala.feature.task.TaskActivity;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.library.content.HashStorage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fires on the "com.ixvoza.coala.feature.main" broadcast and shows at most one reminder for a task
 * or notice due now.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Session file and key; the value saved under the token key is used as the user id in the
     * search.
     */
    private static final String FILE_NAME = ".session";
    private static final String KEY_TOKEN = "token";

    private ScheduleItemService service;


    @Override
    public void onReceive(final Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("com.ixvoza.coala.feature.main")) {
            mContext = context;
            service = new ScheduleItemService();
            HashStorage sessionStorage = new HashStorage(context, FILE_NAME);
            String userId = sessionStorage.getString(KEY_TOKEN);
            pollAllData(userId);
        }
    }
    /**
     * Holds the context of the current broadcast; createNotification reads it for the notification
     * service and the intent.
     */
    private Context mContext;

    private void pollAllData(String userId) {

        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        long now = calendar.getTimeInMillis() - 61 * 60 * 1000;

        // Null filters for type, time and status return every item of the user, ordered by
        // created_at ascending.
        List<ScheduleItem> items = service.search(userId, null, null, null);

        Log.e("AlarmReceiver", "Hour:" + hour + ",minute :" + minute + ", userId:" + userId + ", size:" + items.size());

        if (items == null || items.isEmpty()) return;

        for (ScheduleItem item : items) {

            String itemType = item.itemType;
            // Notes, symptoms and any other type never raise a reminder here.
            if (!"task".equals(itemType) && !"notice".equals(itemType)) continue;


            Date startAt = item.startAt;
            int minutesBefore = item.minutesBeforeNotice;
            // Whole minutes since the epoch, so the lead may reach into an earlier day: a task at
            // 09:30 tomorrow with 1440 minutes notice matches at 09:30 today.
            long nowMinute = calendar.getTimeInMillis() / 60000;
            long startMinute = startAt.getTime() / 60000;
            // The gap must match exactly. A 10:00 task with 15 minutes notice matches only for
            // broadcasts from 09:45:00 to 09:45:59, and a broadcast in any other minute passes it
            // by.
            if ((startMinute - nowMinute) != minutesBefore) continue;

            // The subject becomes the text and the uuid goes to the opened screen; the title is a
            // fixed string.
            createNotification("孕蜜", item.subject, itemType, item.uuid);
            // Stopping here leaves any later due item, in created_at order, without a reminder in
            // this pass.
            return;
        }


    }

    /**
     * Builds a legacy Notification with the default sound that opens the screen matching itemType.
     */
    private void createNotification(String title, String desc, String itemType, String uuid) {

        // A fixed id makes each new reminder replace the previous one instead of stacking.
        int notificationId = 100;
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(mContext).setContentTitle(title).setContentText(desc).build();
        notification.tickerText = title;
        notification.icon = R.drawable.app_icon;

        // Auto cancel removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;


        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent();
        intent.putExtra("uuid", uuid);

        notification.sound = ringUri;

        // Tasks also pass PageView 1. For a type outside these four branches, no target class is
        // set.
        if ("task".equals(itemType)) {
            intent.putExtra("PageView",1);
            intent.setClass(mContext, TaskActivity.class);

        } else if ("note".equals(itemType)) {
            intent.setClass(mContext, NoteActivity.class);

        } else if ("symptom".equals(itemType)) {
            intent.setClass(mContext, SymptomActivity.class);

        } else if ("notice".equals(itemType)) {
            intent.setClass(mContext, NotifyActivity.class);
        }

        // A receiver's context is not an activity, so starting one needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is shared by every reminder, so cancelling the current pending intent
        // makes the newest uuid and extras win.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;

        nm.notify(notificationId, notification);
    }
}
