/*
 * Reads display metrics and system dimension resources, hides the keyboard through
 * InputMethodManager, and measures free external storage with StatFs.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Sizes of the screen and its bars, the keyboard and the free storage.
 */
public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        // Width in the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatuBarHeight(Context context) {
        return getDimensionOfSystem(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimensionOfSystem(context, "navigation_bar_height");
    }

    private static int getDimensionOfSystem(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so this returns 0 instead
        // of failing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        // A null context or view is ignored.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token, and the keyboard is hidden for that window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static long getSDCardAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Converts bytes to MiB by integer division, rounding down, so 1.5 MiB free gives 1.
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
