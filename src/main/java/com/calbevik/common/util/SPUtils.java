/*
 * Every call opens CApplication's private share_data preferences, so CApplication must already be
 * created. setParam writes with apply, which updates memory at once and writes the file later;
 * getParam chooses its read by the default's type.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevik.common.CApplication;

/**
 * The app's settings in SharedPreferences; a boolean value or default is kept as a boolean, any
 * other as a string.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences() {
        return CApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any other value becomes text: 5 is stored as "5" and null as "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getPreferences();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // A non-boolean default also becomes text, so getParam(k, 0) returns "0" when k is absent.
        return sp.getString(key, String.valueOf(defaultObject));
    }
}
