package com.ixvoza.coala.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.api.ApiResult;
import com.ixvoza.coala.api.ApiResultSet;
import com.ixvoza.coala.api.JsonApiResultHandle;
import com.ixvoza.coala.api.JsonApiResultSetHandle;
import com.ixvoza.coala.api.RestApi;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.model.Task;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit.RestAdapter;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sync and reminder jobs: a logged-in user with SyncService running, items another install of the
 * app uploaded, and the alarms MainActivity sets.
 */
public abstract class SyncTestCase extends AppTestCase {

    /** The register form's profile fields: a due date in 100 days. */
    protected static Map<String, Object> profile() {
        Map<String, Object> form = new HashMap<>();
        form.put("edd", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 100L * 86400000)));
        return form;
    }

    /** Registers and logs in; SyncService runs as LoginActivity starts it. Returns the user's uuid. */
    protected static String loggedIn(String phone) throws Exception {
        registerAndLogin(phone, "1234", profile());
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, started).create();
        return new Session(app).getToken();
    }

    /** An item of the user as the create screens fill it. */
    protected static <T extends Note> T item(T item, String user, String subject) {
        item.setUuid(UUID.randomUUID().toString());
        item.setUserId(user);
        item.setSubject(subject);
        item.setDescription(subject + "。");
        item.setCreatedAt(new Date());
        return item;
    }

    /** The local row of the item, or null. */
    protected static ScheduleItem row(Note item) {
        return new ScheduleItemService().findByUuid(item.getUuid());
    }

    /**
     * Runs the step with the server setting pointing where no server listens, so that the clients
     * the step first injects (RestApi, FlexibleHttpClient) fail every request.
     */
    protected static void unreachable(Runnable step) {
        System.setProperty("coala.api.url", "http://127.0.0.1:1/public/api");
        try {
            step.run();
        } finally {
            System.setProperty("coala.api.url", server.apiUrl());
        }
    }

    /** The injected ".storage" of the app ("sync", "last-sync-time"). */
    protected static HashStorage storage() {
        return new HashStorage(RuntimeEnvironment.getApplication(), ".storage");
    }

    /** RestApi as another install of the app has it. */
    private static RestApi otherInstall() {
        return new RestAdapter.Builder().setEndpoint(server.apiUrl()).build().create(RestApi.class);
    }

    /** Uploads the items as SyncService does on another install: POST /note, /symptom, /task or /notice of asMap. */
    protected static void uploadFromAnotherInstall(Note... items) throws Exception {
        final int[] stored = {0};
        JsonApiResultHandle done = new JsonApiResultHandle() {
            @Override
            public void success(ApiResult<JsonObject> result, Response response) {
                stored[0] += result.isSuccess() ? 1 : 0;
            }
        };
        RestApi api = otherInstall();
        for (Note item : items) {
            if (item instanceof Notice) {
                api.createNotice(item.asMap(), done);
            } else if (item instanceof Task) {
                api.createTask(item.asMap(), done);
            } else if (item instanceof Symptom) {
                api.createSymptom(item.asMap(), done);
            } else {
                api.createNote(item.asMap(), done);
            }
        }
        waitFor(() -> stored[0] == items.length);
    }

    /** The subjects of the user's notes on the server (GET /note), sorted. */
    protected static List<String> serverNotes(String user) throws Exception {
        final List<String> subjects = new ArrayList<>();
        final boolean[] answered = {false};
        otherInstall().getNotes(user, new JsonApiResultSetHandle() {
            @Override
            public void success(ApiResultSet<JsonObject> result, Response response) {
                for (JsonObject note : result.getData()) {
                    subjects.add(note.get("subject").getAsString());
                }
                answered[0] = true;
            }
        });
        waitFor(() -> answered[0]);
        Collections.sort(subjects);
        return subjects;
    }

    /** The alarm set with that repeat interval. */
    protected static PendingIntent alarm(long interval) {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (alarm.interval == interval) {
                return alarm.operation;
            }
        }
        throw new AssertionError("no alarm every " + interval + " ms");
    }
}
