/*
 * Binds a ZXingView, starts it in onStart and stops its camera in onStop, so scanning runs only
 * while the fragment is started. The fragment is the view's delegate, so decoded text and camera
 * errors come back through onScanQRCodeSuccess and onScanQRCodeOpenCameraError. mIsLightOn mirrors
 * the flashlight for the toggle and the light icon, and stopping the camera sets both back to off.
 */
package com.evratix.thinksnsplus.modules.home.mine.scan;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Scans a QR code with the camera while the screen shows; the light switches the flashlight, a
 * decoded code is shown under the scanner.
 */
public class ScanCodeFragment extends TSFragment<Object> implements QRCodeView.Delegate {
    @BindView(R.id.zx_scan)
    ZXingView mZxScan;
    @BindView(R.id.iv_light)
    AppCompatImageView mIvLight;
    @BindView(R.id.tv_toolbar_left)
    TextView mTvToolbarLeftText;
    private TextView mTvScanResult;
    /**
     * Tracks the flashlight, so a single icon can switch it on and off.
     */
    private boolean mIsLightOn;

    public static ScanCodeFragment newInstance() {
        return new ScanCodeFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_scan_code;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.scan_code);
    }

    @Override
    protected String setLeftTitle() {
        return getString(R.string.back);
    }

    @Override
    protected int setLeftImg() {
        return 0;
    }

    @Override
    protected void initView(View rootView) {
        mTvScanResult = rootView.findViewById(R.id.tv_scan_result);
        mZxScan.setDelegate(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so scanning starts again each time the screen comes back into
        // view.
        mZxScan.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        mZxScan.stopCamera();
        // The flag and icon go back to off with the camera stopped, so the next tap on the light
        // turns it on and the icon matches.
        mIsLightOn = false;
        mIvLight.setImageResource(R.mipmap.ico_light_off);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Releases the scanner along with the fragment's view.
        mZxScan.onDestroy();
        super.onDestroyView();
    }

    @OnClick({R.id.iv_light, R.id.tv_toolbar_left})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_light) {
            // The flag is flipped first; the flashlight call and the icon then both follow the new
            // value.
            mIsLightOn = !mIsLightOn;
            if (mIsLightOn) {
                mZxScan.openFlashlight();
            } else {
                mZxScan.closeFlashlight();
            }
            mIvLight.setImageResource(mIsLightOn ? R.mipmap.ico_light_on : R.mipmap.ico_light_off);
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Each decode replaces the text shown before.
        mTvScanResult.setText(result);
        mTvScanResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showSnackErrorMessage(getString(R.string.camera_open_error));
    }
}
