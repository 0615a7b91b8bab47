/*
 * Stand-in for the BGA QR code library's BGAQRCodeUtil (not served by any registry).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.*;
import android.util.*;

public class BGAQRCodeUtil {
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
