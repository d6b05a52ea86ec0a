/*
 * Thin wrappers over one private SharedPreferences file, hw_xmw_info, for storing strings and
 * ints, removing a key or clearing the file. Writes use apply, so they show in reads at once and
 * reach disk in the background. Reads return an empty string or 0 for keys that are missing.
 */
package com.calribex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class XmwSPTool {

    private static final String FILE_NAME = "hw_xmw_info";

    public static void putString(Context context, String key, String value) {
        SharedPreferences pre = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // A missing key reads as "", which cannot be told apart from a stored empty string.
        return pre.getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences pre = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return pre.getInt(key, 0);
    }

    public static void remove(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清空配置信息
     */
    public static void clearPreference(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // A null key clears every entry in the file; any other key removes only that entry, just
        // as remove does.
        if (null != key) {
            editor.remove(key);
        } else {
            editor.clear();
        }
        editor.apply();
    }
}
