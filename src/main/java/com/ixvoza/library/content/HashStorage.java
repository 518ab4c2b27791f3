package com.ixvoza.library.content;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store over the SharedPreferences file of the given name, so two instances of one
 * name share their data.
 */
public class HashStorage {
    private final SharedPreferences mPreferences;

    public HashStorage(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives the literal "" (callers compare with == "").
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
