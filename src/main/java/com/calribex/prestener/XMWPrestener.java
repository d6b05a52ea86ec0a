package com.calribex.prestener;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad-attribution tracker the SDK starts at init. That tracker is an outside ad
 * service with no SDK to be had here, so this only records that tracking was started for the app.
 */
public class XMWPrestener {
    private static XMWPrestener instance;
    private boolean started = false;

    private XMWPrestener(Context context) {
    }

    /**
     * Synchronized so that two threads can't make two instances. The context goes only to the
     * first call and is not kept.
     */
    public static synchronized XMWPrestener getInstance(Context context) {
        if (instance == null) {
            instance = new XMWPrestener(context);
        }
        return instance;
    }

    /**
     * Logs once per process; later calls do nothing, whatever context they pass.
     */
    public void initJRTT(Context context) {
        if (!started) {
            started = true;
            Log.i("XMWPrestener", "attribution tracking started for " + context.getPackageName());
        }
    }
}
