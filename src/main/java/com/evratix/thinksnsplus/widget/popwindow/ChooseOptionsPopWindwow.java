/*
 * Builds a popup with the given price and one checkable row per SKU, then hands the chosen SKUs to
 * the listener when sure is tapped. The Builder collects the SKU list, the price in fen, the
 * choice mode and the listener, and the constructor reads them once to build the rows. All row
 * click handlers share one chosen list that mirrors the checked rows.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.widget.*;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.utils.ShopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing the goods' options (SKUs) in stock, with the price the user pays.
 */
public class ChooseOptionsPopWindwow extends CustomPopupWindow {

    protected ChooseOptionsPopWindwow(Builder builder) {
        super(builder);
        ((TextView) mContentView.findViewById(R.id.tv_options_price)).setText(ShopUtils.convertPriceToStr(mActivity, builder.currentPrice));
        LinearLayout options = mContentView.findViewById(R.id.ll_options);
        List<GoodsBean.SkuBean> chosen = new ArrayList<>();
        for (GoodsBean.SkuBean sku : builder.data) {
            CheckedTextView option = new CheckedTextView(mActivity);
            option.setText(sku.getName());
            option.setCheckMarkDrawable(android.R.drawable.btn_radio);
            // A row whose inventory is 0 or less is disabled, so it cannot be chosen.
            option.setEnabled(sku.getInventory() > 0);
            option.setOnClickListener(v -> {
                // The new state is taken before the rows are cleared, so tapping a checked row in
                // single mode leaves nothing chosen.
                boolean check = !option.isChecked();
                // In single mode every row is unchecked and chosen is emptied first. With multiple
                // choice the loop does not run, and the tap only toggles. Example in single mode:
                // tap A gives [A], tap B gives [B], and tap B again gives [].
                for (int i = 0; !builder.isMultipleChoose && i < options.getChildCount(); i++) {
                    ((CheckedTextView) options.getChildAt(i)).setChecked(false);
                    chosen.clear();
                }
                option.setChecked(check);
                if (check) {
                    chosen.add(sku);
                } else {
                    chosen.remove(sku);
                }
            });
            options.addView(option);
        }
        // Hands over a copy, so later taps don't change the list the listener received.
        mContentView.findViewById(R.id.tv_options_sure).setOnClickListener(v -> builder.listener.onSureClick(new ArrayList<>(chosen)));
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface OnSureClickListener {
        void onSureClick(List<GoodsBean.SkuBean> chosen);
    }

    public static class Builder extends CustomPopupWindow.Builder {
        /**
         * Defaults to empty, which gives a popup with no rows when bindData is not called.
         */
        private List<GoodsBean.SkuBean> data = new ArrayList<>();
        private int currentPrice;
        private boolean isMultipleChoose;
        private OnSureClickListener listener;

        public Builder() {
            contentViewId = R.layout.ppw_choose_options;
            isWrap = true;
            mAlpha = 0.8f;
        }

        @Override
        public Builder with(Activity activity) {
            super.with(activity);
            return this;
        }

        /**
         * Keeps the caller's list itself; the constructor builds the rows from it.
         */
        public Builder bindData(List<GoodsBean.SkuBean> data) {
            this.data = data;
            return this;
        }

        public Builder currentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
            return this;
        }

        public Builder isMultipleChoose(boolean isMultipleChoose) {
            this.isMultipleChoose = isMultipleChoose;
            return this;
        }

        public Builder setOnSureClickListener(OnSureClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public ChooseOptionsPopWindwow build() {
            return new ChooseOptionsPopWindwow(this);
        }
    }
}
