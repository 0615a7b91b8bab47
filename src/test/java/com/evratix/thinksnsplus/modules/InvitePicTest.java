/*
 * Tests the invite poster page after sign-in and loading of bootstrap configs, which supply the
 * invite text. One test reads the code and the reward tip and decodes the QR image back to its
 * link. The other two tap share and save, checking the outgoing share intent with the server's
 * share record and the saved image file.
 */
package com.evratix.thinksnsplus.modules;

import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.modules.home.mine.invite.*;
import com.google.zxing.*;
import com.google.zxing.common.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.io.*;

import static com.evratix.thinksnsplus.Screens.*;
import static com.evratix.thinksnsplus.StubServerRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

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
        // Both texts are read from the decor view; the reward tip uses the configured gold name.
        assertEquals("DEMO2026", text(activity.getWindow().getDecorView(), R.id.tv_invite_code));
        assertEquals("好友通过邀请码注册，你可获得50Gold", text(activity.getWindow().getDecorView(), R.id.tv_invite_code_gold_tip));
        ImageView qr = activity.findViewById(R.id.iv_rq);
        // The QR image is generated asynchronously, so the test polls until a bitmap is set.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // One int per pixel in row order; the stride passed to getPixels is the bitmap width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The library binarises the luminance and decodes; if no code is found it throws, failing
        // the test.
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://127.0.0.1/download", decoded);
    }

    @Test
    public void shareToMomentsSendsThePosterAndReportsTheTask() {
        // Sharing builds an ACTION_SEND intent aimed at one app component, with the poster as its
        // stream.
        activity.findViewById(R.id.tv_wechat_circle).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().getClassName());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share is also reported, and the server records it on user 1.
        waitFor(() -> stub.server.user(1).has("share_count"));
    }

    @Test
    public void saveLeavesAnImageFile() {
        activity.findViewById(R.id.tv_download).performClick();
        Screens.idle();
        assertEquals("保存成功", snackText(activity));
        // The poster is written to the app's external Pictures dir, and exactly one non-empty jpg
        // must be there.
        File[] saved = activity.getExternalFilesDir("Pictures").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }
}
