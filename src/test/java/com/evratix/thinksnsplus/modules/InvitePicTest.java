package com.evratix.thinksnsplus.modules;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.Screens;
import com.evratix.thinksnsplus.StubServerRule;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.mine.invite.InvitePicActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.evratix.thinksnsplus.Screens.snackText;
import static com.evratix.thinksnsplus.Screens.text;
import static com.evratix.thinksnsplus.Screens.waitFor;
import static com.evratix.thinksnsplus.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitePicTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    private InvitePicActivity activity;

    @Before
    public void openPoster() {
        StubServerRule.signIn();
        await(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo());
        activity = Robolectric.buildActivity(InvitePicActivity.class).setup().get();
        Screens.idle();
    }

    @Test
    public void posterShowsCodeTipAndDecodableQrCode() throws Exception {
        assertEquals("DEMO2026", text(activity.getWindow().getDecorView(), R.id.tv_invite_code));
        assertEquals("好友通过邀请码注册，你可获得50Gold", text(activity.getWindow().getDecorView(), R.id.tv_invite_code_gold_tip));
        ImageView qr = activity.findViewById(R.id.iv_rq);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://127.0.0.1/download", decoded);
    }

    @Test
    public void shareToMomentsSendsThePosterAndReportsTheTask() {
        activity.findViewById(R.id.tv_wechat_circle).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().getClassName());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        waitFor(() -> stub.server.user(1).has("share_count"));
    }

    @Test
    public void saveLeavesAnImageFile() {
        activity.findViewById(R.id.tv_download).performClick();
        Screens.idle();
        assertEquals("保存成功", snackText(activity));
        File[] saved = activity.getExternalFilesDir("Pictures").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }
}
