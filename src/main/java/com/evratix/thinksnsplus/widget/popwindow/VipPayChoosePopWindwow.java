/*
 * Shows a bottom sheet where the user picks one of two pay types and confirms the choice to a
 * listener. The constructor hands the builder to initView(), which sets the agreement line, both
 * options, the navigation bar spacer and the click handlers. chooseType is the shared state:
 * checkPayTypeView() writes it on setup and on each option tap, and the confirm tap reads it. The
 * listener stays in the builder and is read from there on each confirm.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.view.RxView;
import com.trycatch.mysnackbar.ScreenUtil;
import com.evratix.common.utils.ColorPhrase;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.register.rule.UserRuleActivity;

import java.util.concurrent.TimeUnit;

/**
 * @Describe vip 付费类型选择框
 */

public class VipPayChoosePopWindwow extends CustomPopupWindow {
    private TextView tvAlipay;
    private TextView tvWechat;
    /**
     * Starts at -1, but initView() overwrites it with the builder's default before any tap can
     * happen.
     */
    private int chooseType = -1;


    public VipPayChoosePopWindwow(TBuilder build) {
        super(build);
        initView(build);
    }

    public static TBuilder builder() {
        return new TBuilder();
    }

    /**
     * Stores the type, gives the selected background to the matching option and the normal one to
     * the other; a value other than PAY_TYPE_ALIPAY or PAY_TYPE_WECHAT leaves both normal but is
     * still stored.
     */
    private void checkPayTypeView(int type) {
        chooseType = type;
        tvAlipay.setBackgroundResource(type == TBuilder.PAY_TYPE_ALIPAY ? R.drawable.frame_coin_item_recharge_selectl : R.drawable.shape_coin_item_recharge_normal);
        tvWechat.setBackgroundResource(type == TBuilder.PAY_TYPE_WECHAT ? R.drawable.frame_coin_item_recharge_selectl : R.drawable.shape_coin_item_recharge_normal);
    }

    /**
     * popwindow 初始化
     */
    private void initView(TBuilder build) {
        // Falls back to a transparent ColorDrawable when the builder gave no background.
        if (mBackgroundDrawable == null) {
            mBackgroundDrawable = new ColorDrawable(ContextCompat.getColor(mActivity.getApplication(), android.R.color.transparent));
        }
        TextView tvProtrol = mContentView.findViewById(com.exdoll.app.R.id.tv_vip_protrol);
        // ColorPhrase splits on the <> separators: the agreement title inside them gets vip_rule
        // and the text around it gets colorW5.
        tvProtrol.setText(ColorPhrase.from("购买即视为同意<《" + mActivity.getString(R.string.app_name) + "会员用户协议》>")
                .withSeparator("<>")
                .innerColor(ContextCompat.getColor(mActivity, R.color.vip_rule))
                .outerColor(ContextCompat.getColor(mActivity, R.color.colorW5))
                .format());
        tvAlipay = mContentView.findViewById(R.id.tv_alipay);
        ImageView ivCancle = mContentView.findViewById(R.id.iv_cancle);
        tvWechat = mContentView.findViewById(R.id.tv_wxpay);
        // Must come after both option views are found, since checkPayTypeView() sets backgrounds
        // on each of them.
        checkPayTypeView(build.payType);
        View navagatorHeightView = mContentView.findViewById(R.id.v_navagator_height);
        // The bottom spacer takes the navigation bar height when a bar exists, otherwise 1 px.
        if (ScreenUtil.isNavigationBarExist(mActivity)) {
            int navagatorHeight = DeviceUtils.getNavigationBarHeight(mContentView.getContext().getApplicationContext());
            ViewGroup.LayoutParams layoutParams = navagatorHeightView.getLayoutParams();
            layoutParams.height = navagatorHeight;
        } else {
            ViewGroup.LayoutParams layoutParams = navagatorHeightView.getLayoutParams();
            layoutParams.height = 1;
        }

        // 绑定事件
        RxView.clicks(tvProtrol).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Opens the rule screen with the key vip_protrol.
                    UserRuleActivity.start(mActivity, "vip_protrol");
                });
        // Each tap on an option only updates chooseType and the highlight. Nothing is reported
        // until confirm is tapped.
        RxView.clicks(tvAlipay).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    checkPayTypeView(TBuilder.PAY_TYPE_ALIPAY);
                });
        RxView.clicks(tvWechat).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    checkPayTypeView(TBuilder.PAY_TYPE_WECHAT);
                });
        RxView.clicks(mContentView.findViewById(R.id.tv_confirm)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Reports the current chooseType, which is still the builder default when no
                    // option was tapped; with no listener the tap does nothing.
                    if (build.mOnPayTypeChooseListener != null) {
                        build.mOnPayTypeChooseListener.onPayTypeChoosed(chooseType);
                    }

                });
        RxView.clicks(ivCancle).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Closing goes through hide(), throttled like the other buttons.
                    hide();
                });
    }


    @Override
    public void show() {
        // A call while showing dismisses instead; otherwise it applies mAlpha and opens at the
        // bottom, anchored to mParentView or to the content view.
        if (isShowing()) {
            dismiss();
            return;
        }
        setWindowAlpha(mAlpha);
        if (mParentView == null) {
            showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
        } else {
            showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnPayTypeChooseListener {
        void onPayTypeChoosed(int payType);
    }

    public static final class TBuilder extends Builder {

        /**
         * The values checkPayTypeView() matches and the listener receives.
         */
        public static final int PAY_TYPE_ALIPAY = 0;
        public static final int PAY_TYPE_WECHAT = 1;

        /**
         * Stays 0, which is PAY_TYPE_ALIPAY, when defaultPayType() is never called.
         */
        private int payType;
        private OnPayTypeChooseListener mOnPayTypeChooseListener;

        public TBuilder defaultPayType(int payType) {
            this.payType = payType;
            return this;
        }

        public TBuilder onPayTypeChooseListener(OnPayTypeChooseListener payTypeChooseListener) {
            this.mOnPayTypeChooseListener = payTypeChooseListener;
            return this;
        }

        @Override
        public TBuilder with(@NonNull Activity activity) {
            super.with(activity);
            return this;
        }

        @Override
        public TBuilder contentView(int contentViewId) {
            super.contentView(contentViewId);
            return this;
        }

        @Override
        public TBuilder width(int width) {
            super.width(width);
            return this;
        }

        @Override
        public TBuilder height(int height) {
            super.height(height);
            return this;
        }

        @Override
        public TBuilder isFocus(boolean isFocus) {
            super.isFocus(isFocus);
            return this;
        }

        @Override
        public TBuilder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        @Override
        public TBuilder animationStyle(int animationStyle) {
            super.animationStyle(animationStyle);
            return this;
        }

        @Override
        public TBuilder backgroundDrawable(Drawable backgroundDrawable) {
            super.backgroundDrawable(backgroundDrawable);
            return this;
        }

        @Override
        public TBuilder customListener(CustomPopupWindowListener customListener) {
            super.customListener(customListener);
            return this;
        }

        @Override
        public TBuilder isWrap(boolean wrap) {
            super.isWrap(wrap);
            return this;
        }

        @Override
        public TBuilder parentView(View parentView) {
            super.parentView(parentView);
            return this;
        }

        @Override
        public TBuilder backgroundAlpha(float alpha) {
            super.backgroundAlpha(alpha);
            return this;
        }

        @Override
        public VipPayChoosePopWindwow build() {

            // Layout, wrap mode, alpha 0.8 and full screen width are set here on every build,
            // replacing earlier builder calls; with() must come before build(), since the width is
            // read from mActivity.
            contentViewId = R.layout.ppw_vip_choose_pay_type;
            isWrap = true;
            mAlpha = 0.8f;
            width(DeviceUtils.getScreenWidth(mActivity));
            return new VipPayChoosePopWindwow(this);
        }
    }
}
