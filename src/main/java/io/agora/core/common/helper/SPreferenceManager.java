/*
 * Wraps the app's default SharedPreferences in static helpers that store and read primitives,
 * strings, and Gson JSON for other objects. init() must run once before any other call, because
 * every accessor goes through getSharedPreferences(), which throws IllegalStateException until
 * then. put() and putObject() write asynchronously with apply(). get() and getObject() read back
 * typed values or deserialize JSON.
 */
package io.agora.core.common.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import io.agora.core.common.utils.GsonUtil;

import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public class SPreferenceManager {

    /**
     * Set once by init() and shared by all callers; later init() calls keep the first instance.
     */
    private static SharedPreferences sharedPreferences = null;

    public static void init(Context context) {
        if (sharedPreferences == null) {
            // Taking the application context means the Activity or Service passed in is not the
            // one retained.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
    }

    public static void put(String key, Object value) {
        SharedPreferences sp = getSharedPreferences();
        if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Float) {
            sp.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).apply();
        } else {
            // Any other type, including Double or a null value, goes through Gson and is stored as
            // a JSON string; for example 1.5d is stored as "1.5".
            String json = GsonUtil.INSTANCE.getGson().toJson(value);
            sp.edit().putString(key, json).apply();
        }
    }

    public static <T> T get(String key, T defValue) {
        // Stays null when defValue is null or not one of the five handled types, so objects must
        // be read with getObject().
        T result = null;
        SharedPreferences sp = getSharedPreferences();
        if (defValue instanceof Boolean) {
            result = (T) (Boolean) sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            result = (T) (Integer) sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof String) {
            result = (T) sp.getString(key, (String) defValue);
        } else if (defValue instanceof Float) {
            result = (T) (Float) sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            result = (T) (Long) sp.getLong(key, (Long) defValue);
        }
        return result;
    }

    /**
     * Save object value to SharedPreference
     */
    public static void putObject(String key, Object value) {
        SharedPreferences sp = getSharedPreferences();
        String json = null;
        // A null value, or one Gson fails to serialize, leaves json null, and putString with null
        // removes the key.
        if (value != null) {
            try {
                json = GsonUtil.INSTANCE.getGson().toJson(value);
            } catch (Exception e) {
                Log.e("PreferenceManager", String.format("save (%s,%s) fail.", key, value));
            }
        }
        sp.edit().putString(key, json).apply();
    }

    public static <T> T getObject(String key, Type type) {
        T result = null;
        SharedPreferences sp = getSharedPreferences();
        // A missing key yields null, which, like an empty string, skips parsing and returns null.
        String json = sp.getString(key, null);
        if (!TextUtils.isEmpty(json) && type != null) {
            try {
                result = (T) GsonUtil.INSTANCE.getGson().fromJson(json, type);
            } catch (Exception e) {
                // Parse failures are logged and reported as a null result rather than thrown.
                Log.e("PreferenceManager", String.format("get %s of %s fail", key, type));
            }
        }
        return result;
    }

    private static SharedPreferences getSharedPreferences() throws IllegalStateException {
        if (sharedPreferences == null) {
            throw new IllegalStateException("PreferenceManager is not initialized. Please call init() before use!");
        }
        return sharedPreferences;
    }

}
