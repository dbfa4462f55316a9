/*
 * Static read, write and remove helpers over a single private preferences file named "HealthCard".
 * Every save method does nothing when the context is null and writes with apply, so the value is
 * visible in memory at once while the disk write happens in the background. Getters and the clear
 * methods do not check the context, and each getter falls back to a default ("", 0 or false) for a
 * missing key.
 */
package com.app.healthcard.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    public static void saveValue(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor sharedPref = context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).edit();
            sharedPref.putString(key, value);
            sharedPref.apply();
        }
    }

    public static void saveIntValue(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor sharedPref = context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).edit();
            sharedPref.putInt(key, value);
            sharedPref.apply();
        }
    }

    /**
     * The Long is unboxed for putLong, so the value must not be null.
     */
    public static void saveLongValue(Context context, String key, Long value) {
        if (context != null) {
            SharedPreferences.Editor sharedPref = context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).edit();
            sharedPref.putLong(key, value);
            sharedPref.apply();
        }
    }

    public static void saveBoolValue(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences.Editor sharedPref = context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).edit();
            sharedPref.putBoolean(key, value);
            sharedPref.apply();
        }
    }

    /**
     * Unlike the save methods, a null context here throws instead of being skipped.
     */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getIntValue(Context context, String key) {
        return context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static long getLongValue(Context context, String key) {
        return context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * Returns a boxed Boolean, false when the key has never been written.
     */
    public static Boolean getBoolValue(Context context, String key) {
        return context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Removes every key in the file, including the auth token, user ids and sync flags written
     * through SharePrefUtil.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor sharedPref = context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).edit();
        sharedPref.clear();
        sharedPref.apply();
    }

    /**
     * The parameter is the key to remove, not a stored value.
     */
    public static void clearValue(Context context, String value) {
        SharedPreferences.Editor sharedPref = context.getSharedPreferences("HealthCard", Context.MODE_PRIVATE).edit();
        sharedPref.remove(value);
        sharedPref.apply();
    }
}
