/*
 * Wraps one private SharedPreferences file for string values, with a lazily created shared
 * instance. The constructor stores the preferences and a single editor in static fields. Puts and
 * removes commit synchronously, and a missing key reads back as an empty string.
 */
package cn.priridex.bvnext.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.priridex.bvnext.application.PririDexApplication;

public class SPUtil {
    private static SharedPreferences mPreferences;
    private static SharedPreferences.Editor mEditor;
    private static SPUtil mSPUtil;
    private static final String FILE_NAME = "share_date";

    /**
     * The constructor is public and overwrites the static fields, so every new SPUtil() replaces
     * what the getInstance object uses.
     */
    public SPUtil() {
        mPreferences = PririDexApplication.mAppContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public static SPUtil getInstance() {
        if (mSPUtil == null) {
            mSPUtil = new SPUtil();
        }
        return mSPUtil;
    }

    public void putSP(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public String getSP(String key) {
        return mPreferences.getString(key, "");
    }

    public void removeSP(String key) {
        mEditor.remove(key);
        mEditor.commit();
    }

    public static void clear() {
        SharedPreferences preferences = PririDexApplication.mAppContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    public static void clearAll() {
        SharedPreferences preferences = PririDexApplication.mAppContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clearAll removes only this one literal key, while clear empties the whole file.
        editor.remove("定义的键名");
        editor.commit();
    }

}
