/*
 * Opens ChatActivity with the user id, chat type and goods passed as intent extras.
 */
package com.evratix.thinksnsplus.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.evratix.thinksnsplus.base.PlainDataActivity;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

/**
 * A chat with a user about goods, in its plainest form.
 */
public class ChatActivity extends PlainDataActivity {

    public static void startChatActivity(Activity activity, String userId, int chatType, GoodsBean goods) {
        // The cast picks the Parcelable overload of putExtra. A GoodsBean that is not Parcelable
        // throws ClassCastException here, while null passes.
        activity.startActivity(new Intent(activity, ChatActivity.class)
                .putExtra("user_id", userId).putExtra("chat_type", chatType).putExtra("goods", (Parcelable) goods));
    }
}
