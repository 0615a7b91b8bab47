/*
 * Checks ScanCodeActivity without a server or sign-in. The light button toggles the flashlight and
 * its icon, and a frame holding a code shows the decoded text. Frames after pause and stop are
 * ignored, and the toolbar's left button finishes the activity. Frames are drawn with
 * QRCodeEncoder and fed straight to the ZXingView.
 */
package com.evratix.thinksnsplus.modules;

import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.modules.home.mine.scan.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import cn.bingoogolapple.qrcode.zxing.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    @Test
    public void scanScreenTogglesLightShowsCodeAndCloses() {
        ActivityController<ScanCodeActivity> controller = Robolectric.buildActivity(ScanCodeActivity.class).setup();
        ScanCodeActivity activity = controller.get();
        ZXingView scanner = activity.findViewById(R.id.zx_scan);
        ImageView light = activity.findViewById(R.id.iv_light);

        light.performClick();
        // The main looper is drained so work posted by the click runs before the flashlight and
        // icon are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFlashlightOn());
        assertEquals(R.mipmap.ico_light_on, shadowOf(light.getDrawable()).getCreatedFromResId());
        light.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFlashlightOn());
        assertEquals(R.mipmap.ico_light_off, shadowOf(light.getDrawable()).getCreatedFromResId());

        // A 300 by 300 code is decoded only while the view is spotting, which the activity turned
        // on during setup.
        scanner.onPreviewFrame(QRCodeEncoder.syncEncodeQRCode("https://example.com/invite/DEMO", 300, Color.BLACK));
        TextView result = activity.findViewById(R.id.tv_scan_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("https://example.com/invite/DEMO", result.getText().toString());

        // the scanner stops with the screen: a frame seen after it no longer counts
        controller.pause().stop();
        scanner.onPreviewFrame(QRCodeEncoder.syncEncodeQRCode("later", 300, Color.BLACK));
        assertEquals("https://example.com/invite/DEMO", result.getText().toString());
        // The screen is resumed again so that closing is checked on a running activity.
        controller.start().resume();

        activity.findViewById(R.id.tv_toolbar_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
