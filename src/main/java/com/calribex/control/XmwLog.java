package com.calribex.control;

import android.content.Context;
import android.util.Log;

public class XmwLog {
    private static final String TAG = "XmwLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /** Records an error that happened in the screen of the given context. */
    public static void sendLog(Context context, String title, String msg) {
        // Goes only to logcat under this tag, with the screen's class name first; context must not
        // be null.
        Log.e(TAG, context.getClass().getSimpleName() + " " + title + ": " + msg);
    }
}
