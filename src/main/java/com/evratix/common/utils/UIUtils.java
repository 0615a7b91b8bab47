/*
 * Loads drawables sized for TextView compound slots, tinted or not. It also keeps one process-wide
 * time of the last accepted tap, so any caller can drop taps closer together than 500 ms.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawables ready for TextView compound slots, and the guard against double taps.
 */
public class UIUtils {
    private static final long FAST_CLICK_TIME = 500;
    private static long sLastClickTime;

    public static Drawable getCompoundDrawables(Context context, int resId) {
        // mutate gives this drawable its own state, so the tint set by the three-argument overload
        // does not reach other users of the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, resId).mutate();
        // Compound-drawable slots draw at the bounds they are given, so the bounds are set here to
        // the intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static Drawable getCompoundDrawables(Context context, int resId, int colorRes) {
        // Wrapping lets DrawableCompat apply the tint on older platform versions as well.
        Drawable drawable = DrawableCompat.wrap(getCompoundDrawables(context, resId));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // sLastClickTime moves only on an accepted tap. With taps at 0, 300 and 600 ms, the 300 ms
        // tap is refused and the 600 ms tap passes, because 600 − 0 ≥ 500. The field is static, so
        // a tap on one screen also blocks taps on another.
        boolean fast = now - sLastClickTime < FAST_CLICK_TIME;
        if (!fast) {
            sLastClickTime = now;
        }
        return fast;
    }
}
