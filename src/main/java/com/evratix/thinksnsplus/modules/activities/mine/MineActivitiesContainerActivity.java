/*
 * Declares an activity whose behavior all comes from PlainDataActivity.
 */
package com.evratix.thinksnsplus.modules.activities.mine;

import android.app.Activity;
import android.content.Intent;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class MineActivitiesContainerActivity extends PlainDataActivity {
    /**
     * Starts the activity with a bare intent that carries no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MineActivitiesContainerActivity.class));
    }
}
