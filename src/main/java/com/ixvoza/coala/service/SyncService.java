/*
 * An Android Service that keeps local schedule records and the server in step by reacting to Otto
 * bus events. onCreate injects the dependencies and registers the service on the bus; onDestroy
 * unregisters it, and event delivery happens only between those two calls. Created-record events
 * upload one record through RestApi, and on success they set the local ScheduleItem with the
 * returned uuid to "submite". SaveServerMyDataEvent and the pull response store server records
 * locally with that status. The bulk post response marks this user's "new" rows that appear in the
 * posted data.
 */
package com.ixvoza.coala.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ixvoza.coala.api.ApiResult;
import com.ixvoza.coala.api.ApiResultSet;
import com.ixvoza.coala.api.JsonApiResultHandle;
import com.ixvoza.coala.api.JsonApiResultSetHandle;
import com.ixvoza.coala.api.RestApi;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.network.event.SyncGetResponseEvent;
import com.ixvoza.coala.network.event.SyncPostResponseEvent;
import com.ixvoza.coala.network.response.Schedule;
import com.ixvoza.coala.service.event.NoteCreatedEvent;
import com.ixvoza.coala.service.event.NoticeCreatedEvent;
import com.ixvoza.coala.service.event.SaveServerMyDataEvent;
import com.ixvoza.coala.service.event.SymptomCreatedEvent;
import com.ixvoza.coala.service.event.TaskCreatedEvent;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.client.Response;

// 数据同步
public class SyncService extends Service {

    /**
     * The session file and key hold the user id that every request and saved row uses.
     */
    private final static String KEY_TOKEN = "token";
    private static final String FILE_NAME = ".session";
    /**
     * Each handler that reads the session overwrites this field. The anonymous callbacks read the
     * field when they run rather than capturing it, so they use whatever value the last handler
     * stored.
     */
    private String userId;

    /**
     * Null until onCreate runs the injection, so no handler may run before then.
     */
    @Inject Bus mBus;
    @Inject Session mSession;
    @Inject NoteService noteService;
    @Inject SymptomService symptomService;
    @Inject TaskService taskService;
    @Inject NoticeService noticeService;
    @Inject RestApi restApi;

    /**
     * Each message it receives logs a line and schedules message 1 again after 1000 ms, so once
     * one message arrives it repeats every second.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("SyncService","Starting ...................");
            handler.sendEmptyMessageDelayed(1,1000);
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service does its work through bus events
        // instead.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection comes before bus registration so that no subscriber can run while restApi or
        // the services are still null.
        CoalaApplication.get(this).inject(this);
        // 注册一个消息事件处理器
        mBus.register(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Starting the service does nothing beyond the framework call; all the sync work is
        // triggered by bus events.
        super.onStart(intent, startId);
    }

    /**
     * 将已提交到服务器、本地数据库中还没有的记录保存到本地数据库。
     */
    @Subscribe
    public void onSaveServerMyData(SaveServerMyDataEvent saveServerMyDataEvent) {

        // Sends four independent requests one after another (notes, symptoms, tasks, notices).
        // Each callback runs on its own when its response arrives, in no fixed order. For example,
        // if the server returns notes with uuids A and B and a local row with uuid A already
        // exists, only B is saved.
        Log.e("saveServerMyData", "success");

        // The token is read again on every event so that the current user's id is used.
        HashStorage preferences = new HashStorage(getApplicationContext(), FILE_NAME);
        userId = preferences.getString(KEY_TOKEN);

        // A single instance is shared by all four callbacks and is declared final so the anonymous
        // classes can capture it.
        final ScheduleItemService itemService = new ScheduleItemService();

        // 获取已经提交到服务器的记录

        restApi.getNotes(userId, new JsonApiResultSetHandle() {
            @Override
            public void success(ApiResultSet<JsonObject> jsonObjectApiResultSet, Response response) {
                if (jsonObjectApiResultSet.isSuccess()) {
                    //获取数据
                    List<JsonObject> jsonObjects = jsonObjectApiResultSet.getData();
                    // Records are collected in one pass and saved in a second pass, so the
                    // duplicate check only sees rows that existed before this response.
                    List<Schedule> listData = new ArrayList<Schedule>();
                    if (jsonObjects != null && !jsonObjects.isEmpty()) {
                        for (JsonObject jsonObject : jsonObjects) {
                            Gson gson = new Gson();
                            // A new Gson and TypeToken are made for each element;
                            // TypeToken<Schedule> resolves to the plain Schedule type.
                            Schedule schedule = gson.fromJson(jsonObject, new TypeToken<Schedule>() {
                            }.getType());
                            // The lookup covers all ScheduleItem rows, so a uuid that is already
                            // stored as any kind of record blocks the insert.
                            ScheduleItem scheduleItem = itemService.findByUuid(schedule.uuid);
                            if (scheduleItem == null) {
                                listData.add(schedule);
                            }
                        }
                    }

                    // 将本地数据库中没有的提交到的服务器的记录保存到本地数据库
                    if (!listData.isEmpty()) {
                        for (Schedule schedule : listData) {
                            Note note = new Note();
                            note.setUuid(schedule.uuid);
                            note.setSubject(schedule.subject);
                            note.setDescription(schedule.description);
                            note.setCreatedAt(DateUtils.parseStringToDate(schedule.created_at));
                            note.setUpdatedAt(DateUtils.parseStringToDate(schedule.updated_at));
                            // "submite" marks the row as already on the server, which keeps it out
                            // of the later search for "new" rows in onSyncPostResponseEvent.
                            note.setStatus("submite");
                            note.setUserId(userId);
                            note.setFeeling(schedule.feeling);
                            noteService.save(note);
                        }
                    }
                }
            }
        });

        // Same filter as for notes, but the symptom also needs a severity value.
        restApi.getSymptoms(userId, new JsonApiResultSetHandle() {
            @Override
            public void success(ApiResultSet<JsonObject> jsonObjectApiResultSet, Response response) {
                if (jsonObjectApiResultSet.isSuccess()) {
                    //获取数据
                    List<JsonObject> jsonObjects = jsonObjectApiResultSet.getData();
                    List<Schedule> listData = new ArrayList<Schedule>();
                    if (jsonObjects != null && !jsonObjects.isEmpty()) {
                        for (JsonObject jsonObject : jsonObjects) {
                            Gson gson = new Gson();
                            Schedule schedule = gson.fromJson(jsonObject, new TypeToken<Schedule>() {
                            }.getType());
                            ScheduleItem scheduleItem = itemService.findByUuid(schedule.uuid);
                            if (scheduleItem == null) {
                                listData.add(schedule);
                            }
                        }
                    }


                    if (!listData.isEmpty()) {
                        for (Schedule schedule : listData) {
                            Symptom symptom = new Symptom();
                            symptom.setUuid(schedule.uuid);
                            symptom.setSubject(schedule.subject);
                            symptom.setDescription(schedule.description);
                            symptom.setCreatedAt(DateUtils.parseStringToDate(schedule.created_at));
                            symptom.setUpdatedAt(DateUtils.parseStringToDate(schedule.updated_at));
                            symptom.setStatus("submite");
                            symptom.setUserId(userId);
                            symptom.setFeeling(schedule.feeling);
                            // Severity arrives as a string and is converted with Integer.parseInt,
                            // so it must hold a decimal integer.
                            symptom.setSeverity(Integer.parseInt(schedule.severity));
                            symptomService.save(symptom);
                        }
                    }

                }
            }
        });

        // Tasks additionally carry an address, a reminder offset and a start time, but no feeling.
        restApi.getTasks(userId, new JsonApiResultSetHandle() {
            @Override
            public void success(ApiResultSet<JsonObject> jsonObjectApiResultSet, Response response) {
                if (jsonObjectApiResultSet.isSuccess()) {
                    //获取数据
                    List<JsonObject> jsonObjects = jsonObjectApiResultSet.getData();
                    List<Schedule> listData = new ArrayList<Schedule>();
                    if (jsonObjects != null && !jsonObjects.isEmpty()) {
                        for (JsonObject jsonObject : jsonObjects) {
                            Gson gson = new Gson();
                            Schedule schedule = gson.fromJson(jsonObject, new TypeToken<Schedule>() {
                            }.getType());
                            ScheduleItem scheduleItem = itemService.findByUuid(schedule.uuid);
                            if (scheduleItem == null) {
                                listData.add(schedule);
                            }
                        }
                    }

                    if (!listData.isEmpty()) {
                        for (Schedule schedule : listData) {
                            Task task = new Task();
                            task.setUuid(schedule.uuid);
                            task.setSubject(schedule.subject);
                            task.setAddress(schedule.address);
                            task.setDescription(schedule.description);
                            task.setMinutesBeforeNotice(schedule.minutes_before_notice);
                            task.setCreatedAt(DateUtils.parseStringToDate(schedule.created_at));
                            // When the server sends no start_at, the task starts at its creation
                            // time, so a task created at 09:00 without a start gets a start of
                            // 09:00.
                            task.setStartAt(schedule.start_at != null ? DateUtils.parseStringToDate(schedule.start_at) : DateUtils.parseStringToDate(schedule.created_at));
                            task.setUpdatedAt(DateUtils.parseStringToDate(schedule.updated_at));
                            task.setStatus("submite");
                            task.setUserId(userId);
                            taskService.save(task);
                        }
                    }

                }
            }
        });

        // Handled the same way as tasks, but stored through noticeService.
        restApi.getNotices(userId, new JsonApiResultSetHandle() {
            @Override
            public void success(ApiResultSet<JsonObject> jsonObjectApiResultSet, Response response) {
                if (jsonObjectApiResultSet.isSuccess()) {
                    //获取数据
                    List<JsonObject> jsonObjects = jsonObjectApiResultSet.getData();
                    List<Schedule> listData = new ArrayList<Schedule>();
                    if (jsonObjects != null && !jsonObjects.isEmpty()) {
                        for (JsonObject jsonObject : jsonObjects) {
                            Gson gson = new Gson();
                            Schedule schedule = gson.fromJson(jsonObject, new TypeToken<Schedule>() {
                            }.getType());
                            ScheduleItem scheduleItem = itemService.findByUuid(schedule.uuid);
                            if (scheduleItem == null) {
                                listData.add(schedule);
                            }
                        }
                    }

                    if (!listData.isEmpty()) {
                        for (Schedule schedule : listData) {
                            Notice notice = new Notice();
                            notice.setUuid(schedule.uuid);
                            notice.setSubject(schedule.subject);
                            notice.setAddress(schedule.address);
                            notice.setDescription(schedule.description);
                            notice.setMinutesBeforeNotice(schedule.minutes_before_notice);
                            notice.setCreatedAt(DateUtils.parseStringToDate(schedule.created_at));
                            notice.setStartAt(schedule.start_at != null ? DateUtils.parseStringToDate(schedule.start_at) : DateUtils.parseStringToDate(schedule.created_at));
                            notice.setUpdatedAt(DateUtils.parseStringToDate(schedule.updated_at));
                            notice.setStatus("submite");
                            notice.setUserId(userId);
                            noticeService.save(notice);
                        }
                    }

                }
            }
        });
    }


    @Subscribe
    public void onNoteCreated(NoteCreatedEvent noteCreatedEvent){
        // The request body is the map the event carries; the callback relies on the server echoing
        // the record's uuid in its data.
        restApi.createNote(noteCreatedEvent.getParams(), new JsonApiResultHandle() {
            @Override
            public void success(ApiResult<JsonObject> jsonObjectApiResult, Response response) {
                if(jsonObjectApiResult.isSuccess()){
                    //获取json数据
                    JsonObject jsonObject = jsonObjectApiResult.getData();
                    Log.d("SyncNoteSuccess", jsonObjectApiResult.getData().toString()+"\n\n"+jsonObject.get("uuid").getAsString());
                    // 将本地记录标记为已提交
                    ScheduleItemService scheduleItemService = new ScheduleItemService();
                    // The local row must already exist when the response arrives, because the
                    // result is used without a null check. TaskService.create, for example, stores
                    // its row before it posts the event that leads here.
                    ScheduleItem scheduleItem = scheduleItemService.findByUuid(jsonObject.get("uuid").getAsString());
                    // Setting the field alone is not enough; the update call on the next line is
                    // what writes it to storage.
                    scheduleItem.status = "submite";
                    // 更新数据
                    scheduleItemService.update(scheduleItem);
                    Log.d("SyncNoteSuccess","新日记已提交到服务器");
                }
            }
        });
    }

    @Subscribe
    public void onSymptomCreated(SymptomCreatedEvent symptomCreatedEvent) {
        // Same flow as for notes: upload, then mark the local row with the returned uuid as
        // submitted.
        restApi.createSymptom(symptomCreatedEvent.getParams(), new JsonApiResultHandle() {
            @Override
            public void success(ApiResult<JsonObject> jsonObjectApiResult, Response response) {
                if(jsonObjectApiResult.isSuccess()){
                    //获取json数据
                    JsonObject jsonObject = jsonObjectApiResult.getData();

                    Log.d("SyncSymptomSuccess", jsonObjectApiResult.getData().toString());
                    // 将本地记录标记为已提交
                    ScheduleItemService scheduleItemService = new ScheduleItemService();
                    ScheduleItem scheduleItem = scheduleItemService.findByUuid(jsonObject.get("uuid").getAsString());
                    scheduleItem.status = "submite";
                    // 更新数据
                    scheduleItemService.update(scheduleItem);
                    Log.d("wml","新症状已提交到服务器");
                }
            }
        });
    }

    @Subscribe
    public void onTaskCreated(TaskCreatedEvent taskCreatedEvent){
        // Same flow for tasks; the event's params come from Task.asMap in TaskService.onCreated.
        restApi.createTask(taskCreatedEvent.getParams(), new JsonApiResultHandle() {
            @Override
            public void success(ApiResult<JsonObject> jsonObjectApiResult, Response response) {
                if (jsonObjectApiResult.isSuccess()){
                    JsonObject jsonObject = jsonObjectApiResult.getData();
                    Log.d("SyncTaskSuccess", jsonObjectApiResult.getData().toString());
                    // 将本地记录标记为已提交
                    ScheduleItemService scheduleItemService = new ScheduleItemService();
                    ScheduleItem scheduleItem = scheduleItemService.findByUuid(jsonObject.get("uuid").getAsString());
                    scheduleItem.status = "submite";
                    // 更新数据
                    scheduleItemService.update(scheduleItem);
                    Log.d("SyncTaskSuccess","新任务已提交到服务器");
                }
            }
        });
    }

    @Subscribe
    public void onNoticeCreated(NoticeCreatedEvent noticeCreatedEvent){
        // Same flow for notices, using the uuid returned by createNotice.
        restApi.createNotice(noticeCreatedEvent.getParams(), new JsonApiResultHandle() {
            @Override
            public void success(ApiResult<JsonObject> jsonObjectApiResult, Response response) {
                if (jsonObjectApiResult.isSuccess()){
                    JsonObject jsonObject = jsonObjectApiResult.getData();
                    Log.d("SyncNoticeSuccess", jsonObjectApiResult.getData().toString());
                    // 将本地记录标记为已提交
                    ScheduleItemService scheduleItemService = new ScheduleItemService();
                    ScheduleItem scheduleItem = scheduleItemService.findByUuid(jsonObject.get("uuid").getAsString());
                    scheduleItem.status = "submite";
                    // 更新数据
                    scheduleItemService.update(scheduleItem);
                    Log.d("SyncNoticeSuccess","新通知已提交到服务器");
                }
            }
        });
    }
    /**
     * 服务器响应的事件
     *      提交
     */
    @Subscribe
    public void onSyncPostResponseEvent(SyncPostResponseEvent syncPostResponseEvent) {
        // A successful bulk post marks the local rows of this user that are still "new" and were
        // in the post as "submite". Rows created after the post was sent stay "new" for the next
        // upload.
        if (syncPostResponseEvent.isSuccess()) {
            HashStorage preferences = new HashStorage(getApplicationContext(), FILE_NAME);
            userId = preferences.getString(KEY_TOKEN);
            Log.e("wml", "post new data to server success!");
            ScheduleItemService itemService = new ScheduleItemService();
            // The two null arguments leave those filters unset, so the search returns this user's
            // rows whose status is "new".
            List<ScheduleItem> scheduleItems = itemService.search(userId, null, null, "new");
            if (scheduleItems != null && !scheduleItems.isEmpty()){
                Log.e("wml",scheduleItems.size()+"条");
                for (ScheduleItem item : scheduleItems){
                    // The uuid is looked for wrapped in double quotes, so uuid abc is matched as
                    // "abc". The quotes stop it from matching inside a longer uuid such as abcd.
                    if (syncPostResponseEvent.data.contains("\"" + item.uuid + "\"")) {
                        item.status = "submite";
                        itemService.update(item);
                    }
                }
            }
        }
    }

    /**
     * 服务器响应的事件
     *      拉取
     */
    @Subscribe
    public void onSyncGetResponseEvent(SyncGetResponseEvent syncGetResponseEvent) {

          /*
            从服务器上获取数据到本地
         */
        if (syncGetResponseEvent.isSuccess()) {
            // Only the success branch stores anything; the else branch just reports the failure.
            Log.e("wml", "get server new data success!");

             /*
                保存数据到本地(标记成已提交)
             */
            HashStorage preferences = new HashStorage(getApplicationContext(), FILE_NAME);
            userId = preferences.getString(KEY_TOKEN);

            //提示
            Toast.makeText(getApplicationContext(), "同步成功", Toast.LENGTH_SHORT).show();

            //获取数据
            Gson gson = new Gson();
            // The response data holds three arrays under "task", "note" and "notice"; no symptom
            // list is read here. All three keys must be present, because each list's size is used
            // without a null check.
            JsonObject newServerData = syncGetResponseEvent.getModel().getData();

            List<Schedule> taskList = gson.fromJson(newServerData.get("task"), new TypeToken<List<Schedule>>() {
            }.getType());
            List<Schedule> noteList = gson.fromJson(newServerData.get("note"), new TypeToken<List<Schedule>>() {
            }.getType());
            List<Schedule> noticeList = gson.fromJson(newServerData.get("notice"), new TypeToken<List<Schedule>>() {
            }.getType());

            Log.e("wml", "taskSize:" + taskList.size() + " noteSize:" + noteList.size() + " noticeSize:" + noticeList.size());
            // Pulled rows are saved without the uuid lookup that onSaveServerMyData does, so every
            // record in the response is passed to save.
            if (!taskList.isEmpty()) {
                for (Schedule schedule : taskList) {
                    Task task = new Task();
                    task.setUuid(schedule.uuid);
                    task.setSubject(schedule.subject);
                    task.setAddress(schedule.address);
                    task.setDescription(schedule.description);
                    task.setMinutesBeforeNotice(schedule.minutes_before_notice);
                    task.setCreatedAt(DateUtils.parseStringToDate(schedule.created_at));
                    // As in the task callback, a missing start_at falls back to created_at.
                    task.setStartAt(schedule.start_at != null ? DateUtils.parseStringToDate(schedule.start_at) : DateUtils.parseStringToDate(schedule.created_at));
                    task.setUpdatedAt(DateUtils.parseStringToDate(schedule.updated_at));
                    task.setStatus("submite");
                    task.setUserId(userId);
                    taskService.save(task);
                }
            }

            if (!noteList.isEmpty()) {
                for (Schedule schedule : noteList) {
                    Note note = new Note();
                    note.setUuid(schedule.uuid);
                    note.setSubject(schedule.subject);
                    note.setDescription(schedule.description);
                    note.setCreatedAt(DateUtils.parseStringToDate(schedule.created_at));
                    note.setUpdatedAt(DateUtils.parseStringToDate(schedule.updated_at));
                    note.setStatus("submite");
                    note.setUserId(userId);
                    note.setFeeling(schedule.feeling);
                    // Notes take the feeling value but have no address, reminder offset or start
                    // time.
                    noteService.save(note);
                }
            }

            if (!noticeList.isEmpty()) {
                for (Schedule schedule : noticeList) {
                    Notice notice = new Notice();
                    notice.setUuid(schedule.uuid);
                    notice.setSubject(schedule.subject);
                    notice.setAddress(schedule.address);
                    notice.setDescription(schedule.description);
                    notice.setMinutesBeforeNotice(schedule.minutes_before_notice);
                    notice.setCreatedAt(DateUtils.parseStringToDate(schedule.created_at));
                    notice.setStartAt(schedule.start_at != null ? DateUtils.parseStringToDate(schedule.start_at) : DateUtils.parseStringToDate(schedule.created_at));
                    notice.setUpdatedAt(DateUtils.parseStringToDate(schedule.updated_at));
                    notice.setStatus("submite");
                    notice.setUserId(userId);
                    // Each row is given this user's id and the "submite" status, so it is not
                    // uploaded again as new.
                    noticeService.save(notice);
                }
            }
        } else {
            //提示
            Toast.makeText(getApplicationContext(), "同步失败...", Toast.LENGTH_SHORT).show();
            // A failed pull only shows a message and logs; nothing is retried here.
            Log.e("wml", "SyncService ----> error!");
        }
    }

    @Override
    public void onDestroy() {
        //取消事件总线注册
        mBus.unregister(this);
        // Unregistering comes before the framework teardown so that no event reaches a service
        // that is being destroyed.
        super.onDestroy();
    }

}
