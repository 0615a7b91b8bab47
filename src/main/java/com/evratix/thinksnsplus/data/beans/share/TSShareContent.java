/*
 * Describes what is being shared through a type code and a bitmap. It also offers a static call
 * that tells the server a share has succeeded.
 */
package com.evratix.thinksnsplus.data.beans.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.google.gson.JsonObject;

/**
 * What is shared: its type (2 is a picture) and the picture.
 */
public class TSShareContent {
    /**
     * Compare with getType to know that bitmap holds the shared content.
     */
    public static final int TYPE_IMAGE = 2;
    private int type;
    private Bitmap bitmap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns at once. The doShareTask request runs when it is subscribed here, and its JSON reply
     * is dropped in onSuccess, so nothing on the caller's side changes.
     */
    public static void doShareTaskWhenShareSuccess(Context context) {
        AppApplication.getAppComponent().userInfoRepository().doShareTask()
                .subscribe(new BaseSubscribeForV2<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject data) {
                    }
                });
    }
}
