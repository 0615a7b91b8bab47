/*
 * Shows a bottom popup where the user picks a gift, taps it again to raise the count, and confirms
 * to hand the chosen gifts to a listener. TBuilder gathers the gift list, the currency name and
 * the listener, and build() fixes the layout before the constructor settles the gift list and
 * calls initView(). initView() wires the balance line, a four-column gift grid and the confirm and
 * close buttons. The field position and mSelectGiftList are shared between the grid's tap handler,
 * which fills the list, and the confirm handler, which passes the list on as it stands.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.klinker.android.link_builder.Link;
import com.trycatch.mysnackbar.ScreenUtil;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.GiftBean;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * @Describe 显示打赏的框
 */

public class RewardPopWindwow extends CustomPopupWindow {


    /**
     * Receives the selected gifts when the reward button is tapped; when null, that tap does
     * nothing.
     */
    private OnSureClickListener mOnSureClickListener;
    /**
     * Index of the last tapped gift, or -1 before any tap; the value -1 is what tells the tap
     * handler to create mSelectGiftList.
     */
    private int position = -1;
    private List<GiftBean> mGiftList;
    private CommonAdapter<GiftBean> adapter;
    private String mGoldName;
    /**
     * Gifts picked so far, all copies of the one gift at position; stays null until the first gift
     * tap, and the confirm handler passes it even then.
     */
    private List<GiftBean> mSelectGiftList;

    /**
     * The gift list is taken from the builder first, then from SystemRepository.getConfiguredGifts(), then falls
     * back to an empty list. initView() runs last because the adapter and labels read mGiftList
     * and mGoldName.
     */
    public RewardPopWindwow(final TBuilder builder) {
        super(builder);
        mGiftList = builder.mGiftList;
        mGoldName = builder.mGoldName;
        mOnSureClickListener = builder.mOnSureClickListener;
        if (mGiftList == null) {
            mGiftList = SystemRepository.getConfiguredGifts();
        }

        if (mGiftList == null) {
            mGiftList = new ArrayList<>();
            Log.e("reward", "gif info not config");
        }
        initView();
    }

    public static TBuilder builder() {
        return new TBuilder();
    }

    /**
     * popwindow 初始化
     */
    private void initView() {
        // Width is set to fill the parent here, after the base constructor, so it replaces any
        // width given to the builder.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView rvGifts = mContentView.findViewById(R.id.rv_gifts);
        TextView tvReward = mContentView.findViewById(R.id.tv_reward);
        TextView tvRecharge = mContentView.findViewById(R.id.tv_recharge);
        ImageView ivCancel = mContentView.findViewById(R.id.iv_cancle);
        View navagatorHeightView = mContentView.findViewById(R.id.v_navagator_height);
        tvReward.setText(R.string.reward);

        // The bottom spacer takes the navigation bar height when a bar exists, so the content sits
        // above it; otherwise it shrinks to 1 px.
        if (ScreenUtil.isNavigationBarExist(mActivity)) {
            int navagatorHeight = DeviceUtils.getNavigationBarHeight(mContentView.getContext().getApplicationContext());
            ViewGroup.LayoutParams layoutParams = navagatorHeightView.getLayoutParams();
            layoutParams.height = navagatorHeight;
        } else {
            ViewGroup.LayoutParams layoutParams = navagatorHeightView.getLayoutParams();
            layoutParams.height = 1;
        }

        // 充值
        String coinTitle = mActivity.getString(R.string.current_catcoins, mGoldName,
                AppApplication.getMyCoinsBalance());
        // The title is built from the currency name and the cached coin balance once, during
        // construction, so it is not refreshed when the same popup is shown again.
        tvRecharge.setText(coinTitle);
        // Tapping anywhere on the balance line opens the coin wallet screen.
        tvRecharge.setOnClickListener(v -> {
            Intent mineCoinsIntent = new Intent(mActivity, MineCoinsActivity.class);
            mActivity.startActivity(mineCoinsIntent);
        });
        // The last three characters of the title get the gotorecharge colour and no underline; for
        // a 20-character title the span covers indices 17 to 20. The title needs at least three
        // characters, since a negative start makes setSpan throw.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(coinTitle);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(SkinUtils.getColor(R.color.gotorecharge));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, coinTitle.length() - 3, coinTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRecharge.setText(spannableStringBuilder);
        // LinkMovementMethod routes touches inside the span to the ClickableSpan.
        tvRecharge.setMovementMethod(LinkMovementMethod.getInstance());

        // Four gifts per row.
        rvGifts.setLayoutManager(new GridLayoutManager(mActivity, 4));
        adapter = new CommonAdapter<GiftBean>(mActivity, R.layout.item_reward_gift, mGiftList) {
            @Override
            public void convert(ViewHolder holder, GiftBean giftBean, int position) {
                holder.setText(R.id.tv_gitf_type, giftBean.getName());
                // The price is passed through ConvertUtils.numberConvert and the currency name is
                // appended right after it.
                holder.setText(R.id.tv_gitf_amount, ConvertUtils.numberConvert(giftBean.getPrice()) + mGoldName);
                // With an icon, Glide loads the URL from ImageUtils.getImageResizeUrl for a square
                // of spacing_big_large, with placeholder and error shapes and disk caching of
                // every form; without one, a bundled gift icon is shown.
                if (giftBean.getIcon() != null) {
                    Glide.with(ivCancel.getContext())
                            .load(ImageUtils.getImageResizeUrl(giftBean.getIcon().getVendor(), giftBean.getIcon().getUrl(), holder.getConvertView().getResources().getDimensionPixelOffset(R.dimen.spacing_big_large), holder.getConvertView().getResources().getDimensionPixelOffset(R.dimen.spacing_big_large), 100))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shape_default_image)
                            .error(R.drawable.shape_default_error_image)
                            .into(holder.getImageViwe(R.id.iv_gift_icon));
                } else {
                    holder.getImageViwe(R.id.iv_gift_icon).setImageResource(R.mipmap.ico_catreward_gift);
                }
            }
        };
        rvGifts.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // The highlighted container and count badge of the last tapped cell, kept so the next
            // tap can clear them before marking the new cell.
            public View bgView = null;
            public TextView countView = null;

            //设置link
            private List<Link> setLink(String text) {
                List<Link> mLinks = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    return mLinks;
                }

                Link highlightLink = new Link(Pattern.compile("\\d+"))
                        .setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                        .setUnderlined(false)
                        .setTextColorOfHighlightedLink(ContextCompat.getColor(mActivity, R.color.white));
                mLinks.add(highlightLink);
                return mLinks;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

                // 之前选中的置为未选中
                if (bgView != null) {
                    bgView.setBackground(null);
                }
                if (countView != null) {
                    countView.setVisibility(View.GONE);
                }
                // The tapped cell gets the highlight background and a visible count badge, even
                // when it is the same cell as the previous tap.
                bgView = holder.itemView.findViewById(R.id.ff_container);
                countView = holder.itemView.findViewById(R.id.tv_count);
                countView.setVisibility(View.VISIBLE);
                bgView.setBackgroundResource(R.drawable.shape_reward_item_bg);
                // First tap ever: create the selection list and enable the reward button. The
                // check just below then sees position equal to pos, so the new list is not
                // cleared.
                if (position == -1) {
                    mSelectGiftList = new ArrayList<>();
                    position = pos;
                    tvReward.setEnabled(true);
                }
                // Tapping a different gift drops the earlier picks, so the list only ever holds
                // copies of one gift.
                if (position != pos) {
                    mSelectGiftList.clear();
                }
                // Each tap adds one more copy: three taps on a gift priced 10 give a list of size
                // 3, a label total of 3 × 10 = 30 followed by the currency name, and a badge
                // showing 3.
                mSelectGiftList.add(mGiftList.get(pos));
                position = pos;
                String rewardStr = mActivity.getString(mSelectGiftList.isEmpty() ? R.string.reward : R.string.reward_circle, mSelectGiftList.size() * mGiftList.get(pos).getPrice()) + mGoldName;
                tvReward.setText(rewardStr);
                // Applies the digit rules from setLink to the new label.
                ConvertUtils.stringLinkConvert(tvReward, setLink(rewardStr), true);
                countView.setText(String.valueOf(mSelectGiftList.size()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 绑定事件
        RxView.clicks(tvReward).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Taps within one second of a handled tap are dropped by throttleFirst; the
                    // listener receives the live selection list itself, not a copy.
                    if (mOnSureClickListener != null) {
                        mOnSureClickListener.onSureClick(mSelectGiftList);
                    }

                });
        RxView.clicks(ivCancel).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Closing goes through hide() from the base popup, with the same one-second
                    // throttle.
                    hide();
                });
    }

    @Override
    public void show() {
        // A call while the popup is showing dismisses it and returns; otherwise it applies mAlpha
        // through setWindowAlpha and opens at bottom center, anchored to mParentView or, when none
        // was given, to the content view.
        if (isShowing()) {
            dismiss();
            return;
        }
        setWindowAlpha(mAlpha);
        if (mParentView == null) {
            showAtLocation(mContentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showAtLocation(mParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public interface OnSureClickListener {
        /**
         * The list may hold repeated copies of one gift, one entry per tap.
         */
        void onSureClick(List<GiftBean> giftBeans);
    }

    /**
     * Chainable builder; each override only calls the base setter and returns TBuilder so the
     * chain keeps its type.
     */
    public static final class TBuilder extends Builder {
        private OnSureClickListener mOnSureClickListener;
        private List<GiftBean> mGiftList;
        private String mGoldName;

        /**
         * Left unset or null, the constructor falls back to the configured gifts and then to an
         * empty list.
         */
        public TBuilder bindGifts(List<GiftBean> giftBeans) {
            mGiftList = giftBeans;
            return this;
        }

        public TBuilder goldName(String goldName) {
            mGoldName = goldName;
            return this;
        }

        public TBuilder setOnSureClickListener(OnSureClickListener onSureClickListener) {
            mOnSureClickListener = onSureClickListener;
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
        public RewardPopWindwow build() {

            // Layout and wrap mode are set here on every build, replacing any earlier
            // contentView() or isWrap() call.
            contentViewId = R.layout.ppw_for_reward;
            isWrap = true;
            return new RewardPopWindwow(this);
        }
    }
}
