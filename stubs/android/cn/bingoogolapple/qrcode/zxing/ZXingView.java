/*
 * Stand-in for the BGA QR code library's ZXingView (not served by any registry): the scanner
 * whose frames are decoded with zxing core.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.*;
import android.graphics.*;
import android.util.*;
import cn.bingoogolapple.qrcode.core.*;
import com.google.zxing.*;
import com.google.zxing.common.*;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
