/*
 * Typed get and set wrappers over one private SharedPreferences file reached through the
 * application context.
 */
package com.cyverel.mixboom.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyverel.mixboom.MXApplication;

/**
 * Reads and writes the app's settings (token, user, flags) in one SharedPreferences file.
 */
public class SPUtil {
    private static final String FILE_NAME = "mixboom_sp";

    /**
     * Looked up on every call; the framework returns the same instance for the same name.
     */
    private static SharedPreferences sp() {
        return MXApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return sp().getInt(key, 0);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
