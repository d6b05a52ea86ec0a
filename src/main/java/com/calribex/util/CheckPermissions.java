/*
 * Checks runtime permissions against the application context and reports whether any of the
 * requested ones is denied.
 */
package com.calribex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查工具
 */
public class CheckPermissions {
    private final Context mContext;

    public CheckPermissions(Context context) {
        // Keeping only the application context means this checker never holds on to the caller's
        // Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 判断是否缺少权限
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission, and an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

}
