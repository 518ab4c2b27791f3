/*
 * Keeps login session values as strings in a HashStorage file named ".session", with one fixed key
 * per field. Each getter reads the storage again rather than caching, so it returns whatever the
 * last setter wrote. The has* checks use TextUtils.isEmpty, so a field that was never set (null)
 * and one set to "" both count as missing. clear removes every field at once, including the device
 * UUID.
 */
package com.ixvoza.library.content;

import android.content.Context;
import android.text.TextUtils;

public class Session {
    private static final String FILE_NAME = ".session";
    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String KEY_EMPLOYEE_ID = "employee_id";
    private static final String KEY_SESSION_HASH = "session_hash";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_NAMES = "user_names";
    private static final String KEY_USER_UUID = "user_uuid";
    private HashStorage mHashStorage;

    public Session(Context context) {
        this.mHashStorage = new HashStorage(context, FILE_NAME);
    }

    /**
     * This wipes the shared store behind every getter here, not one key, so all has* checks return
     * false afterwards.
     */
    public void clear() {
        this.mHashStorage.clear();
    }

    public String getSessionHash() {
        return this.mHashStorage.getString(KEY_SESSION_HASH);
    }

    public String getToken() {
        return this.mHashStorage.getString(KEY_TOKEN);
    }

    public String getUserUuid() {
        return this.mHashStorage.getString(KEY_USER_UUID);
    }

    public boolean hasSessionHash() {
        // Example: after setSessionHash(""), getSessionHash returns "" and this returns false,
        // just as when nothing was ever stored.
        return !TextUtils.isEmpty(getSessionHash());
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    public void setSessionHash(String sessionHash) {
        this.mHashStorage.put(KEY_SESSION_HASH, sessionHash);
    }

    public void setToken(String token) {
        this.mHashStorage.put(KEY_TOKEN, token);
    }

    public void setUserUuid(String userUuid) {
        this.mHashStorage.put(KEY_USER_UUID, userUuid);
    }

    public void setEmployeeId(String employeeId) {
        this.mHashStorage.put(KEY_EMPLOYEE_ID, employeeId);
    }

    public String getEmployeeId() {
        return this.mHashStorage.getString(KEY_EMPLOYEE_ID);
    }

    public boolean hasEmployeeId() {
        return !TextUtils.isEmpty(getEmployeeId());
    }

    public String getDeviceUuid() {
        return this.mHashStorage.getString(KEY_DEVICE_UUID);
    }

    public void setDeviceUuid(String deviceUuid) {
        this.mHashStorage.put(KEY_DEVICE_UUID, deviceUuid);
    }
}
