/*
 * Starts video selection tied to goods by carrying two extras, is_reload and goods, into a plain
 * data activity.
 */
package com.evratix.thinksnsplus.modules.shortvideo.videostore;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.evratix.thinksnsplus.base.PlainDataActivity;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

/**
 * Picking a video for a dynamic about the goods, in its plainest form.
 */
public class VideoSelectActivity extends PlainDataActivity {

    public static void startVideoSelectActivity(Activity activity, boolean isReload, GoodsBean goods) {
        // The goods must be Parcelable for the cast to succeed; is_reload carries the caller's
        // flag unchanged.
        activity.startActivity(new Intent(activity, VideoSelectActivity.class).putExtra("is_reload", isReload).putExtra("goods", (Parcelable) goods));
    }
}
