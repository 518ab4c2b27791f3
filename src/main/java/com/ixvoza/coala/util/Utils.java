package com.ixvoza.coala.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
    private static final long DOUBLE_CLICK_MILLIS = 500;

    private static long lastClickTime;

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when called again less than 500 ms after the last click that was let through.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < DOUBLE_CLICK_MILLIS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
