/*
 * Checks the server rules the app's jobs depend on: registration with an SMS code, login and the
 * last device, password reset, paged lists, item storage through RestApi, and sync of changed
 * items. Each test first calls inject(), which takes the client, RestApi, session and bus from two
 * services filled by the app's graph and registers the test on that bus. onResponse collects every
 * reply event, and await takes out the first one of the asked class, so each reply is used once.
 * ok and refused check the outcome, while rest() waits on a RestApi callback directly instead of
 * the bus.
 */
package com.ixvoza.coala.service;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.api.ApiResult;
import com.ixvoza.coala.api.ApiResultSet;
import com.ixvoza.coala.api.RestApi;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.model.EventFeed;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.model.ScheduleItems;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.FAQResponseEvent;
import com.ixvoza.coala.network.event.FeedbackResponseEvent;
import com.ixvoza.coala.network.event.FindPasswordResponseEvent;
import com.ixvoza.coala.network.event.GetDeviceuuidResponseEvent;
import com.ixvoza.coala.network.event.LoginResponseEvent;
import com.ixvoza.coala.network.event.RegisterFirstResponseEvent;
import com.ixvoza.coala.network.event.SyncGetResponseEvent;
import com.ixvoza.coala.network.event.SyncPostResponseEvent;
import com.ixvoza.coala.network.event.UpdateContentResponseEvent;
import com.ixvoza.coala.network.event.VerifyUserResponseEvent;
import com.ixvoza.coala.network.response.Login;
import com.ixvoza.coala.network.response.Register;
import com.ixvoza.coala.network.response.RegisterResponse;
import com.ixvoza.library.content.Session;
import com.ixvoza.library.network.dispath.DispatchApi;
import com.ixvoza.library.network.dispath.DispatchCallback;
import com.ixvoza.library.network.dispath.DispatchCallbackBusAdapter;
import com.ixvoza.library.network.dispath.DispatchRequest;
import com.ixvoza.library.network.event.ResponseEvent;
import com.ixvoza.library.network.response.BResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server's rules that the jobs rest on, through the app's own FlexibleHttpClient and RestApi
 * as the app's Dagger graph injects them into its services; the client's replies are read from
 * the app's bus.
 */
public class ServerRulesTest extends AppTestCase {

    /**
     * Replies in the order the bus posted them; await removes the one it returns, so later replies
     * of the same class stay for the next await.
     */
    private final List<ResponseEvent<?>> events = new ArrayList<>();
    private FlexibleHttpClient client;
    private RestApi restApi;
    private Session session;
    private Bus bus;

    /** The clients as AlarmSyncService and SyncService get them from the app's graph. */
    private void inject() {
        CoalaApplication app = CoalaApplication.get(RuntimeEnvironment.getApplication());
        AlarmSyncService alarm = new AlarmSyncService();
        SyncService sync = new SyncService();
        // Injecting both services is needed because the four clients are split between them: the
        // client and bus come from AlarmSyncService, RestApi and session from SyncService.
        app.inject(alarm);
        app.inject(sync);
        client = alarm.mClient;
        restApi = sync.restApi;
        session = sync.mSession;
        bus = alarm.mBus;
        // Must run before any request; a reply posted before registration never reaches events and
        // await would not find it.
        bus.register(this);
    }

    /**
     * Otto delivers an event to handlers of its supertypes too, so this one handler collects every
     * ResponseEvent subclass.
     */
    @Subscribe
    public void onResponse(ResponseEvent<?> event) {
        events.add(event);
    }

    @Test
    public void smsCodeIsCheckedOnceAndRegisteredPhonesAreRefused() throws Exception {
        inject();
        client.getCode("13800000001");
        // The code the server returns is also the one it checks; appending "0" below makes a code
        // that cannot match.
        String code = ok(await(RegisterFirstResponseEvent.class)).getData().getActivation_code();
        client.register(form("13800000001", code + "0"));
        // The register reply is awaited as plain ResponseEvent, which matches any queued reply;
        // this is only exact because the getCode reply was already taken.
        refused(await(ResponseEvent.class), "验证码错误");
        client.register(form("13800000001", code));
        Register user = registered();
        assertEquals("13800000001", user.getUsername());
        assertEquals("王芳", user.getRealname());
        assertFalse(user.getUuid().isEmpty());
        // The same correct code again is refused for the phone, not for the code, which shows a
        // registered phone is checked.
        client.register(form("13800000001", code));
        refused(await(ResponseEvent.class), "该手机号已注册");
        client.getCode("13800000001");
        refused(await(RegisterFirstResponseEvent.class), "该手机号已注册");
    }

    @Test
    public void loginReturnsTheProfileAndTheLastDevice() throws Exception {
        inject();
        client.login("13800000009", "secret", "device-1");
        refused(await(LoginResponseEvent.class), "该手机号尚未注册");

        String uuid = register("13800000002");
        client.login("13800000002", "secret", "device-1");
        ok(await(LoginResponseEvent.class));
        // The second login from another device is the one getDeviceuuid must report below.
        client.login("13800000002", "secret", "device-2");
        Login login = ok(await(LoginResponseEvent.class)).getData();
        assertEquals(uuid, login.getUuid());
        assertEquals("王芳", login.getRealname());
        assertEquals("SIN13800000002", login.profile.sin);
        assertEquals("2030-01-01", login.profile.edd);
        // The form sends births, nob and noa as the strings "2", "1", "0"; the profile returns
        // them as numbers.
        assertEquals(Arrays.asList(2, 1, 0), Arrays.asList(login.profile.births, login.profile.nob, login.profile.noa));

        // getDeviceuuid is given no user; the session token is set to the registered uuid first.
        session.setToken(uuid);
        client.getDeviceuuid();
        assertEquals("device-2", ok(await(GetDeviceuuidResponseEvent.class)).getData());
    }

    @Test
    public void forgottenPasswordNeedsTheMatchingSocialInsuranceNumber() throws Exception {
        inject();
        register("13800000003");
        // SIN13800000004 follows form()'s pattern for another phone, so it is a well-formed number
        // that belongs to no matching user.
        client.getVerifyCode("13800000003", "SIN13800000004");
        refused(await(VerifyUserResponseEvent.class), "手机号与社保卡号不匹配");
        client.getVerifyCode("13800000003", "SIN13800000003");
        assertFalse(ok(await(VerifyUserResponseEvent.class)).getData().getActivation_code().isEmpty());
        client.findPassword("13800000003", "SIN13800000003", "changed");
        ok(await(FindPasswordResponseEvent.class));
        client.login("13800000003", "changed", "device-1");
        ok(await(LoginResponseEvent.class));
    }

    @Test
    public void faqFeedbackAndReleaseNotesArePaged() throws Exception {
        inject();
        // Each endpoint is passed as a (page, size) call; its reply arrives as an event of the
        // given class.
        assertPaged(client::getFAQ, FAQResponseEvent.class);
        assertPaged(client::getFeedback, FeedbackResponseEvent.class);
        assertPaged(client::getUpdateContent, UpdateContentResponseEvent.class);
    }

    @Test
    public void restApiStoresItemsAndListsOnlyThoseOfTheUserAndKind() throws Exception {
        inject();
        String owner = register("13800000005");
        String other = register("13800000006");
        // The token is set to the owner, yet the other user's note is still stored, because its
        // user id comes from the item itself.
        session.setToken(owner);
        Note note = item(new Note(), owner);
        ApiResult<JsonObject> posted = rest(cb -> restApi.createNote(note.asMap(), cb));
        assertTrue(posted.isSuccess());
        assertEquals(note.getUuid(), posted.getData().get("uuid").getAsString());
        rest(cb -> restApi.createSymptom(item(new Symptom(), owner).asMap(), cb));
        rest(cb -> restApi.createNote(item(new Note(), other).asMap(), cb));

        // Of the three stored items only the owner's note is listed: the symptom differs by kind,
        // the second note by user.
        ApiResultSet<JsonObject> notes = rest(cb -> restApi.getNotes(owner, cb));
        assertEquals(1, notes.getData().size());
        assertEquals(note.getUuid(), notes.getData().get(0).get("uuid").getAsString());
    }

    @Test
    public void syncReturnsOnlyItemsChangedSinceTheDateByKind() throws Exception {
        inject();
        String owner = register("13800000007");
        ScheduleItems note = schedule(owner, "note", "旧日记");
        client.syncSchedule(json(note, schedule(owner, "task", "旧任务")));
        ok(await(SyncPostResponseEvent.class));
        // Sleeps to just past the next whole second: at 12.678 s it sleeps 323 ms and wakes at
        // 13.001 s. Since is formatted to the second, so the first upload falls in an earlier
        // second than since.
        Thread.sleep(1001 - System.currentTimeMillis() % 1000);
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Re-uploading the same uuid with a new subject makes the note count as changed; the task
        // is not sent again, so its array below is present but empty.
        note.subject = "改过的日记";
        ScheduleItems notice = schedule(owner, "notice", "产检");
        client.syncSchedule(json(note, notice, schedule(owner, "symptom", "头晕")));
        ok(await(SyncPostResponseEvent.class));

        client.syncGetSchedule(since);
        JsonObject data = ok(await(SyncGetResponseEvent.class)).getData();
        assertEquals(0, data.getAsJsonArray("task").size());
        assertEquals(1, data.getAsJsonArray("note").size());
        assertEquals("改过的日记", data.getAsJsonArray("note").get(0).getAsJsonObject().get("subject").getAsString());
        assertEquals(1, data.getAsJsonArray("notice").size());
        assertEquals(notice.uuid, data.getAsJsonArray("notice").get(0).getAsJsonObject().get("uuid").getAsString());
    }

    @Test
    public void dispatchApiSendsItsParametersAsAJsonBody() throws Exception {
        inject();
        register("13800000008");
        // A separate Retrofit adapter on the test server's URL, since DispatchApi is not among the
        // injected clients.
        DispatchApi api = new RestAdapter.Builder().setEndpoint(server.apiUrl()).build().create(DispatchApi.class);
        // The adapter posts outcomes to the test's bus as ResponseEvent, so await and refused read
        // them like the client's replies.
        DispatchCallbackBusAdapter adapter = new DispatchCallbackBusAdapter(bus, ResponseEvent.class);
        dispatchLogin(api, adapter, "secret");
        assertEquals("登录成功", ok(await(ResponseEvent.class)).getMessage());
        dispatchLogin(api, adapter, "wrong");
        refused(await(ResponseEvent.class), "密码错误");
    }

    /** A login through DispatchApi, its outcome handed to the callback as a caller of the library does. */
    @SuppressWarnings("unchecked")
    private static void dispatchLogin(DispatchApi api, DispatchCallback callback, String password) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("username", "13800000008");
        parameters.put("password", password);
        DispatchRequest request = new DispatchRequest("auth", parameters);
        api.request(request.getMessageType(), request.getParameters(), new Callback<BResponse>() {
            @Override
            public void success(BResponse reply, Response response) {
                // A reply that arrives but reports failure goes to onDispatchError, whose event
                // carries the server's message that refused checks; a transport failure goes to
                // onDispatchNetworkError.
                if (reply.isSuccess()) {
                    callback.onDispatchSuccess(request, reply, response);
                } else {
                    callback.onDispatchError(request, reply, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onDispatchNetworkError(request, error);
            }
        });
    }

    /** Page 2 holds the 3rd and 4th entries of the list; a page past the end is empty. */
    private void assertPaged(BiConsumer<Integer, Integer> call, Class<? extends ResponseEvent<?>> type) throws Exception {
        JsonArray first = page(call, type, 1, 4);
        JsonArray second = page(call, type, 2, 2);
        // Requires a non-empty third entry, so the comparison below is not of two empty arrays.
        assertTrue(first.size() > 2 && first.get(2).getAsJsonObject().size() > 0);
        JsonArray expected = new JsonArray();
        for (int i = 2; i < first.size(); i++) {
            expected.add(first.get(i));
        }
        assertEquals(expected, second);
        // Page 9 of size 2 starts at entry 16, beyond every list here, so it must be empty.
        assertEquals(0, page(call, type, 9, 2).size());
    }

    private JsonArray page(BiConsumer<Integer, Integer> call, Class<? extends ResponseEvent<?>> type,
                           int page, int size) throws Exception {
        call.accept(page, size);
        ResponseEvent<?> event = await(type);
        // Shows the request reached the test server rather than another endpoint.
        assertTrue(event.getResponse().getUrl().startsWith(server.apiUrl()));
        // The model is turned back into a JSON tree and its "data" array read, which works for all
        // three reply types without knowing their classes.
        return new Gson().toJsonTree(ok(event)).getAsJsonObject().getAsJsonArray("data");
    }

    private String register(String phone) throws Exception {
        client.getCode(phone);
        // Uses the code returned by getCode, as a user copying the SMS would.
        client.register(form(phone, ok(await(RegisterFirstResponseEvent.class)).getData().getActivation_code()));
        return registered().getUuid();
    }

    private Register registered() throws Exception {
        // Any queued reply matches ResponseEvent, so the cast holds only when the register reply
        // is the oldest waiting.
        return ((RegisterResponse) ok(await(ResponseEvent.class))).getData();
    }

    /** The registration form as RegisterNextFragment fills it. */
    private static Map<String, String> form(String phone, String code) {
        Map<String, String> form = new HashMap<>();
        form.put("username", phone);
        form.put("activation_code", code);
        form.put("password", "secret");
        form.put("realname", "王芳");
        // The SIN is derived from the phone, so the password test can name both the matching and a
        // mismatched number.
        form.put("sin", "SIN" + phone);
        form.put("edd", "2030-01-01");
        form.put("births", "2");
        form.put("nob", "1");
        form.put("noa", "0");
        form.put("deviceuuid", "device-0");
        return form;
    }

    private static <T extends EventFeed> T item(T item, String userId) {
        item.setUuid(UUID.randomUUID().toString());
        item.setUserId(userId);
        item.setSubject("记录");
        return item;
    }

    private static ScheduleItems schedule(String userId, String type, String subject) {
        ScheduleItems item = new ScheduleItems();
        item.uuid = UUID.randomUUID().toString();
        item.user_id = userId;
        item.item_type = type;
        item.subject = subject;
        return item;
    }

    /** The upload as AlarmSyncService serializes it. */
    private static String json(ScheduleItems... items) {
        // The TypeToken keeps the element type of the list, so Gson writes each ScheduleItems
        // field.
        return new Gson().toJson(Arrays.asList(items), new TypeToken<List<ScheduleItems>>() {}.getType());
    }

    private <E extends ResponseEvent<?>> E await(Class<E> type) throws Exception {
        // Blocks until a reply of the class arrives; it takes the oldest match, so order matters
        // when several could match.
        waitFor(() -> events.stream().anyMatch(type::isInstance));
        E event = type.cast(events.stream().filter(type::isInstance).findFirst().get());
        events.remove(event);
        return event;
    }

    private static <M extends BResponse> M ok(ResponseEvent<M> event) {
        // The server's error text becomes the assertion message, so a failing test shows why the
        // call was refused.
        assertTrue(event.getErrorMessage(), event.isSuccess());
        return event.getModel();
    }

    private static void refused(ResponseEvent<?> event, String message) {
        assertFalse(event.isSuccess());
        assertEquals(message, event.getErrorMessage());
    }

    /** A RestApi call; returns its result, or the RetrofitError of a failure. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <R> R rest(Consumer<Callback> request) throws Exception {
        // One slot, because the callback can only write into an effectively final holder; waitFor
        // ends once it is non-null.
        Object[] reply = new Object[1];
        request.accept(new Callback<Object>() {
            @Override
            public void success(Object result, Response response) {
                reply[0] = result;
            }

            @Override
            public void failure(RetrofitError error) {
                reply[0] = error;
            }
        });
        waitFor(() -> reply[0] != null);
        return (R) reply[0];
    }
}
