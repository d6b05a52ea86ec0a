/*
 * Returns ANDROID_ID when it has a value. Otherwise it returns a random UUID, created on first
 * need and stored in the private wk_device preferences, so later calls get the same value.
 */
package com.calribex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** The device id sent with logins: ANDROID_ID, or an id made once and kept. */
public class WKDevice {
    private final Context context;

    public WKDevice(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("wk_device", Context.MODE_PRIVATE);
        id = sp.getString("uuid", "");
        if (id.equals("")) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but the next read already sees the value.
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
