/*
 * Static boolean get and put over one private preferences file, so every key shares the
 * wk_xmw_flags namespace.
 */
package com.calribex.util;

import android.content.Context;

/** Flags the SDK keeps across runs (sent statistics, login-day events). */
public class WKSPUtil {
    private static final String FILE_NAME = "wk_xmw_flags";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the disk write finishes, but a read right after still sees the new
        // value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
