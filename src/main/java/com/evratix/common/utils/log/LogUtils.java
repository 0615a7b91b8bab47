/*
 * Writes warnings and errors to logcat under one shared tag, so all the app's lines can be
 * filtered together.
 */
package com.evratix.common.utils.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ThinkSNS";

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
