/*
 * Stand-in for the BGA QR code library (not served by any registry): a scanner over the camera.
 * No camera can be had here: the scanner is started and stopped like the real one, and the frames
 * it would see are handed to onPreviewFrame; a frame that holds a code reaches the delegate while
 * the scanner is spotting.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.*;
import android.graphics.*;
import android.util.*;
import android.widget.*;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    private boolean mCameraOpened;
    private boolean mSpotting;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * This only sets a flag in this stub, while the library's view opens the device camera and
     * shows its preview.
     */
    public void startCamera() {
        mCameraOpened = true;
    }

    public void stopCamera() {
        stopSpot();
        closeFlashlight();
        mCameraOpened = false;
    }

    public void startSpotAndShowRect() {
        startCamera();
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOpened;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public boolean isFlashlightOn() {
        return mFlashlightOn;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * This takes a Bitmap here, unlike the library, whose onPreviewFrame receives the camera's raw
     * preview bytes.
     */
    public void onPreviewFrame(Bitmap frame) {
        if (!mSpotting || mDelegate == null) {
            return;
        }
        String result = processBitmapData(frame);
        if (result != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
