/*
 * Turns the share content's bitmap into a cached JPEG, hands it to one of two WeChat screens and
 * reports the outcome through a callback. Callers set the share content first, then call
 * shareWechat or shareMoment. A listener passed to the call takes the place of the one set with
 * setOnShareCallbackListener. Every share writes the same cache file, so a new share replaces the
 * picture of the previous one.
 */
package com.evratix.baseproject.impl.share;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.evratix.baseproject.share.OnShareCallbackListener;
import com.evratix.baseproject.share.Share;
import com.evratix.thinksnsplus.data.beans.share.TSShareContent;

import java.io.*;

/**
 * Shares a picture to WeChat or its Moments: no share SDK is here, so the picture goes to the
 * WeChat app through Android's ACTION_SEND; starting it counts as success, a failure to start it
 * as an error.
 */
public class UmengSharePolicyImpl {
    /**
     * WeChat's package and its two share screens. The intent names the component explicitly, so no
     * chooser appears, and the chosen screen decides between chat and Moments.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_SHARE_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String MOMENTS_SHARE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private final Context mContext;
    private OnShareCallbackListener mOnShareCallbackListener;
    private TSShareContent mShareContent;

    public UmengSharePolicyImpl(Context context) {
        mContext = context;
    }

    public void setOnShareCallbackListener(OnShareCallbackListener listener) {
        mOnShareCallbackListener = listener;
    }

    public TSShareContent getShareContent() {
        return mShareContent;
    }

    public void setShareContent(TSShareContent shareContent) {
        mShareContent = shareContent;
    }

    public void shareMoment(Activity activity, OnShareCallbackListener listener) {
        share(activity, Share.WEIXIN_CIRCLE, MOMENTS_SHARE_UI, listener);
    }

    public void shareWechat(Activity activity, OnShareCallbackListener listener) {
        share(activity, Share.WEIXIN, WECHAT_SHARE_UI, listener);
    }

    private void share(Activity activity, Share share, String shareUi, OnShareCallbackListener listener) {
        // A listener passed to this call takes the place of the stored one.
        OnShareCallbackListener callback = listener != null ? listener : mOnShareCallbackListener;
        // onStart fires before the image is written.
        callback.onStart(share);
        try {
            // saveImage runs while the intent is being built, so an IOException there skips
            // startActivity and goes to onError.
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setComponent(new ComponentName(WECHAT_PACKAGE, shareUi))
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, saveImage(activity, mShareContent.getBitmap()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(send);
            // Success only means WeChat's screen started, not that the share finished. There is no
            // feed id here, hence null.
            callback.onSuccess(share, null);
        } catch (IOException | ActivityNotFoundException e) {
            callback.onError(share, e);
        }
    }

    private static Uri saveImage(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        // The name is fixed, so each share overwrites the previous picture.
        File file = new File(dir, "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The authority is the package name plus ".fileprovider" and must match a FileProvider the
        // app declares. getUriForFile throws otherwise.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
