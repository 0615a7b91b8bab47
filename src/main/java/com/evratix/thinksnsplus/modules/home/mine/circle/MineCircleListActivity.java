/*
 * Adds only a launcher to PlainDataActivity: it puts the joined flag and a user id into the
 * Intent, and whatever reads them must use these public keys.
 */
package com.evratix.thinksnsplus.modules.home.mine.circle;

import android.app.Activity;
import android.content.Intent;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class MineCircleListActivity extends PlainDataActivity {
    public static final String BUNDLE_IS_JOINED = "bundle_is_joined";
    public static final String BUNDLE_USER_ID = "bundle_user_id";

    public static void start(Activity activity, boolean isJoined, long userId) {
        activity.startActivity(new Intent(activity, MineCircleListActivity.class)
                .putExtra(BUNDLE_IS_JOINED, isJoined)
                .putExtra(BUNDLE_USER_ID, userId));
    }
}
