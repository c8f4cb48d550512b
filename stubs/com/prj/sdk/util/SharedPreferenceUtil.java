// Stand-in for com.prj.sdk.util.SharedPreferenceUtil of the helper library com.prj.sdk (not
// available): typed access to one preference file of the application context.
package com.prj.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prj.sdk.app.AppContext;

public class SharedPreferenceUtil {

    public static final String FILE_NAME = "prj_sdk_preferences";

    private static SharedPreferenceUtil instance;

    private final Context context;

    private final SharedPreferences preferences;

    private SharedPreferenceUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Needs AppContext.init() to have run; a new application context gets a new instance. */
    public static synchronized SharedPreferenceUtil getInstance() {
        Context context = AppContext.mMainContext;
        if (context == null) {
            throw new IllegalStateException("AppContext.init() has not run");
        }
        if (instance == null || instance.context != context) {
            instance = new SharedPreferenceUtil(context);
        }
        return instance;
    }

    /** The stored text, or "" when the key is absent. */
    public String getString(String key) {
        return getString(key, "");
    }

    /** A value stored under another type is given as its text. */
    public String getString(String key, String defValue) {
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return defValue;
        }
        return String.valueOf(value);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return defValue;
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return defValue;
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
