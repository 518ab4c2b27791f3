/*
 * Stand-in for the app's REST server: the state and the rules behind StubServer's paths. Users,
 * SMS codes and items live in memory while the server runs; hospitals, schedule templates, FAQ,
 * feedback and release notes come from the JSON files in stubserver/data/. A user's token is the
 * user's uuid, as the app stores Login.uuid as its session token. Dates are "yyyy-MM-dd HH:mm:ss",
 * the due date "yyyy-MM-dd".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class Store {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /** Due-date formats the app sends ("yyyy-MM-dd", possibly with a time, and the profile screen's "yyyy年MM月dd日"). */
    private static final String[] EDD_FORMATS = {DATE, "yyyy年MM月dd日"};
    /** Keys of an item's form (the app's asMap) that are numbers in the app's ScheduleItems. */
    private static final String[] INT_KEYS = {"severity", "minutes_before_notice"};
    private static final String[] PROFILE_KEYS = {"phone", "mobile", "email", "province", "city",
            "hospital", "sin", "edd", "chd", "hsp"};
    private static final String[] PROFILE_INT_KEYS = {"births", "nob", "noa", "sync"};

    private final Random mRandom = new Random();

    /** Users by phone (username). */
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    /** The last SMS code issued by GET /register, by phone. */
    private final Map<String, String> mRegisterCodes = new LinkedHashMap<>();
    /** Notes, symptoms, tasks and notices of every user, by uuid. */
    private final Map<String, Item> mItems = new LinkedHashMap<>();
    /** The user who last identified to the server (see syncClient). */
    private User mLastUser;

    private final JsonArray mHospitals = load("hospitals.json");
    private final JsonArray mSchedules = load("schedule_items.json");
    private final Map<String, JsonArray> mPages = new LinkedHashMap<>();

    Store() {
        mPages.put("faq", load("faq.json"));
        mPages.put("feedback", load("feedback.json"));
        mPages.put("about", load("about.json"));
    }

    static class User {
        String uuid;
        String username;
        String password;
        String realname;
        String deviceuuid;
        JsonObject profile = new JsonObject();
    }

    static class Item {
        JsonObject fields;
        long changedAt;
    }

    // ---- envelope

    static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    // ---- account

    /** GET /register: a new 6-digit code for a phone not registered yet; the app checks it itself. */
    JsonObject registerCode(String phone) {
        if (isEmpty(phone)) {
            return fail("手机号不能为空");
        }
        if (mUsers.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        String code = newCode();
        mRegisterCodes.put(phone, code);
        JsonObject data = new JsonObject();
        data.addProperty("username", phone);
        data.addProperty("activation_code", code);
        return ok("验证码已发送", data);
    }

    /** POST /register: checks the code issued for the phone, then creates the user. */
    JsonObject register(Map<String, String> form) {
        String phone = form.get("username");
        if (isEmpty(phone)) {
            return fail("手机号不能为空");
        }
        if (mUsers.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        String code = mRegisterCodes.get(phone);
        if (code == null || !code.equals(form.get("activation_code"))) {
            return fail("验证码错误");
        }
        if (isEmpty(form.get("password"))) {
            return fail("密码不能为空");
        }
        mRegisterCodes.remove(phone);
        User user = new User();
        user.uuid = UUID.randomUUID().toString();
        user.username = phone;
        user.password = form.get("password");
        user.realname = form.get("realname");
        user.deviceuuid = form.get("deviceuuid");
        for (String key : PROFILE_KEYS) {
            user.profile.addProperty(key, "");
        }
        user.profile.addProperty("phone", phone);
        user.profile.addProperty("mobile", phone);
        user.profile.addProperty("births", 1);
        user.profile.addProperty("nob", 0);
        user.profile.addProperty("noa", 0);
        user.profile.addProperty("sync", 0);
        setProfile(user, form, PROFILE_KEYS, PROFILE_INT_KEYS);
        mUsers.put(phone, user);
        mLastUser = user;

        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.uuid);
        data.addProperty("username", user.username);
        data.addProperty("realname", user.realname);
        return ok("注册成功", data);
    }

    /** POST /auth: username + password; records the device the user logged in from. */
    JsonObject auth(String phone, String password, String deviceuuid) {
        User user = phone == null ? null : mUsers.get(phone);
        if (user == null) {
            return fail("该手机号尚未注册");
        }
        if (!user.password.equals(password)) {
            return fail("密码错误");
        }
        user.deviceuuid = deviceuuid;
        mLastUser = user;
        return ok("登录成功", login(user));
    }

    /** GET /get-deviceuuid: the device uuid last recorded for the user of the token. */
    JsonObject deviceuuid(String token) {
        User user = userByToken(token);
        if (user == null) {
            return fail("用户不存在，请重新登录");
        }
        return ok("成功", new JsonPrimitive(user.deviceuuid == null ? "" : user.deviceuuid));
    }

    /** GET /password: phone and social-insurance number must match a user; a new code. */
    JsonObject passwordCode(String phone, String sin) {
        User user = userBySin(phone, sin);
        if (user == null) {
            return fail("手机号与社保卡号不匹配");
        }
        JsonObject data = new JsonObject();
        data.addProperty("username", phone);
        data.addProperty("activation_code", newCode());
        return ok("验证码已发送", data);
    }

    /** POST /password: sets a new password for the user that phone and sin name. */
    JsonObject findPassword(String phone, String sin, String password) {
        User user = userBySin(phone, sin);
        if (user == null) {
            return fail("手机号与社保卡号不匹配");
        }
        if (isEmpty(password)) {
            return fail("密码不能为空");
        }
        user.password = password;
        return ok("密码已重置", null);
    }

    /** POST /set-password: sets a new password for the user of the token. */
    JsonObject setPassword(String token, String password) {
        User user = userByToken(token);
        if (user == null) {
            return fail("用户不存在，请重新登录");
        }
        if (isEmpty(password)) {
            return fail("密码不能为空");
        }
        user.password = password;
        return ok("密码已修改", login(user));
    }

    // ---- profile

    JsonObject profile(String token) {
        User user = userByToken(token);
        return user == null ? fail("用户不存在，请重新登录") : ok("成功", user.profile);
    }

    /** POST /profile: updates the fields sent (realname on the user, the rest on the profile). */
    JsonObject updateProfile(Map<String, String> form) {
        User user = userByToken(form.get("token"));
        if (user == null) {
            return fail("用户不存在，请重新登录");
        }
        if (form.get("realname") != null) {
            user.realname = form.get("realname");
        }
        setProfile(user, form, PROFILE_KEYS, PROFILE_INT_KEYS);
        return ok("资料已保存", user.profile);
    }

    /** POST /update-hospital: province, city and hospital of the profile. */
    JsonObject updateHospital(Map<String, String> form) {
        User user = userByToken(form.get("token"));
        if (user == null) {
            return fail("用户不存在，请重新登录");
        }
        setProfile(user, form, new String[]{"province", "city", "hospital"}, new String[0]);
        return ok("医院已保存", user.profile);
    }

    /** PUT /profile/set-sync: 1 = sync automatically, 0 = not. */
    JsonObject setSync(String token, String sync) {
        User user = userByToken(token);
        if (user == null) {
            return fail("用户不存在，请重新登录");
        }
        if (!"0".equals(sync) && !"1".equals(sync)) {
            return fail("参数错误");
        }
        user.profile.addProperty("sync", Integer.parseInt(sync));
        return ok("设置成功", user.profile);
    }

    // ---- data files

    JsonObject hospitals() {
        return ok("成功", mHospitals);
    }

    /** GET /hospital/{name}: address, telephone, desc and rooms of the hospital of that name. */
    JsonObject hospital(String name) {
        for (JsonElement element : mHospitals) {
            if (element.getAsJsonObject().get("name").getAsString().equals(name)) {
                return ok("成功", element);
            }
        }
        return fail("未找到该医院");
    }

    JsonObject scheduleItems() {
        return ok("成功", mSchedules);
    }

    /** GET /faq, /feedback, /about: page is 1-based (AboutFragment asks for page 1). */
    JsonObject page(String name, String page, String pageSize) {
        JsonArray all = mPages.get(name);
        int number = toInt(page, 1);
        int size = toInt(pageSize, 10);
        if (number < 1 || size < 1) {
            return fail("参数错误");
        }
        JsonArray data = new JsonArray();
        for (long i = (long) (number - 1) * size; i < all.size() && i < (long) number * size; i++) {
            data.add(all.get((int) i));
        }
        return ok("成功", data);
    }

    // ---- items (RestApi) and sync

    /** GET /note, /symptom, /task, /notice: the items of that kind of user_id (else the token's). */
    JsonObject items(String kind, String userId, String token) {
        String owner = isEmpty(userId) ? token : userId;
        userByToken(owner);
        JsonArray data = new JsonArray();
        for (Item item : mItems.values()) {
            if (kind.equals(string(item.fields, "item_type")) && owner != null
                    && owner.equals(string(item.fields, "user_id"))) {
                data.add(item.fields);
            }
        }
        return ok("成功", data);
    }

    /** POST /note, /symptom, /task, /notice: stores the item (the app's asMap fields) and echoes its uuid. */
    JsonObject createItem(String kind, Map<String, String> form, String token) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            fields.addProperty(entry.getKey(), entry.getValue());
        }
        for (String key : INT_KEYS) {
            Integer number = form.containsKey(key) ? toInt(form.get(key), null) : null;
            if (number != null) {
                fields.addProperty(key, number);
            }
        }
        if (isEmpty(string(fields, "user_id"))) {
            fields.addProperty("user_id", token);
        }
        if (isEmpty(string(fields, "uuid"))) {
            fields.addProperty("uuid", UUID.randomUUID().toString());
        }
        fields.addProperty("item_type", kind);
        userByToken(string(fields, "user_id"));
        put(fields);
        JsonObject data = new JsonObject();
        data.addProperty("uuid", string(fields, "uuid"));
        return ok("保存成功", data);
    }

    /**
     * POST /sync/server: data is a JSON array of the app's model/ScheduleItems; each is stored by
     * uuid with the time it changed. The request carries no token, so the items' own user_id says
     * whose they are.
     */
    JsonObject syncServer(String data) {
        JsonArray array;
        try {
            JsonElement parsed = data == null ? null : new JsonParser().parse(data);
            if (parsed == null || !parsed.isJsonArray()) {
                return fail("数据格式错误");
            }
            array = parsed.getAsJsonArray();
        } catch (JsonParseException e) {
            return fail("数据格式错误");
        }
        for (JsonElement element : array) {
            if (element.isJsonObject() && !isEmpty(string(element.getAsJsonObject(), "uuid"))) {
                put(element.getAsJsonObject());
                userByToken(string(element.getAsJsonObject(), "user_id"));
            }
        }
        return ok("同步成功", null);
    }

    /**
     * GET /sync/client: task, note and notice items changed since date. The app sends no token or
     * user id here, so the stand-in answers for the user who last identified to it (login,
     * registration, a token-bearing call or items posted with that user_id): it serves one device
     * at a time. With no such user the arrays are empty.
     */
    JsonObject syncClient(String date) {
        long since = 0;
        if (!isEmpty(date)) {
            try {
                since = new SimpleDateFormat(DATE_TIME).parse(date).getTime();
            } catch (ParseException e) {
                return fail("日期格式错误");
            }
        }
        JsonObject data = new JsonObject();
        for (String kind : new String[]{"task", "note", "notice"}) {
            data.add(kind, new JsonArray());
        }
        for (Item item : mItems.values()) {
            JsonArray list = data.getAsJsonArray(string(item.fields, "item_type"));
            if (list != null && item.changedAt >= since && mLastUser != null
                    && mLastUser.uuid.equals(string(item.fields, "user_id"))) {
                list.add(item.fields);
            }
        }
        return ok("成功", data);
    }

    // ---- helpers

    private void put(JsonObject fields) {
        Item item = new Item();
        item.fields = fields;
        item.changedAt = System.currentTimeMillis();
        mItems.remove(string(fields, "uuid"));
        mItems.put(string(fields, "uuid"), item);
    }

    private JsonObject login(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.uuid);
        data.addProperty("username", user.username);
        data.addProperty("realname", user.realname);
        data.add("profile", user.profile);
        return data;
    }

    /** The user whose uuid is the token; remembered as the last one seen. */
    private User userByToken(String token) {
        for (User user : mUsers.values()) {
            if (user.uuid.equals(token)) {
                mLastUser = user;
                return user;
            }
        }
        return null;
    }

    private User userBySin(String phone, String sin) {
        User user = phone == null ? null : mUsers.get(phone);
        return user != null && sin != null && sin.equals(string(user.profile, "sin")) ? user : null;
    }

    private static void setProfile(User user, Map<String, String> form, String[] keys, String[] intKeys) {
        for (String key : keys) {
            String value = form.get(key);
            if (value != null) {
                user.profile.addProperty(key, "edd".equals(key) ? edd(value) : value);
            }
        }
        for (String key : intKeys) {
            Integer value = toInt(form.get(key), null);
            if (value != null) {
                user.profile.addProperty(key, value);
            }
        }
    }

    /** The due date as "yyyy-MM-dd" whichever format the app sent it in (kept as sent if unknown). */
    private static String edd(String value) {
        for (String format : EDD_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            parser.setLenient(false);
            try {
                return new SimpleDateFormat(DATE).format(parser.parse(value));
            } catch (ParseException e) {
                // try the next format
            }
        }
        return value;
    }

    private String newCode() {
        return String.format("%06d", mRandom.nextInt(1000000));
    }

    private static Integer toInt(String value, Integer fallback) {
        try {
            return value == null ? fallback : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static JsonArray load(String file) {
        InputStream in = Store.class.getResourceAsStream("/stubserver/data/" + file);
        if (in == null) {
            throw new IllegalStateException("missing data file stubserver/data/" + file);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
