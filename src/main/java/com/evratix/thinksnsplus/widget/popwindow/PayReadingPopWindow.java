/*
 * Shows a text the buyer must read, with an agree item and a cancel item. Tapping either closes
 * the popup and then calls the listener's right or left method. The Builder holds the text and the
 * listener, and overrides the parent setters so that chained calls keep returning this Builder.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.widget.TextView;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;

/**
 * What the buyer must read before buying, then agree (right) or cancel (left).
 */
public class PayReadingPopWindow extends CustomPopupWindow {

    protected PayReadingPopWindow(Builder builder) {
        super(builder);
        ((TextView) mContentView.findViewById(R.id.tv_pop_item_des)).setText(builder.desStr);
        // The item labels come from string resources; only the description comes from the builder.
        bind(R.id.tv_pop_item1, R.string.buying_read_agree, () -> builder.listener.onRightClicked());
        bind(R.id.tv_pop_item_bottom, R.string.cancel, () -> builder.listener.onLeftClicked());
    }

    private void bind(int id, int text, Runnable listener) {
        TextView item = mContentView.findViewById(id);
        item.setText(text);
        // The popup is dismissed before the callback runs, so anything the callback opens appears
        // after this popup is gone.
        item.setOnClickListener(v -> {
            dismiss();
            listener.run();
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface CenterPopWindowItemClickListener {
        void onRightClicked();

        void onLeftClicked();
    }

    public static class Builder extends CustomPopupWindow.Builder {
        private String desStr;
        private CenterPopWindowItemClickListener listener;

        public Builder() {
            contentViewId = R.layout.ppw_for_action;
            isWrap = true;
            mAlpha = 0.8f;
        }

        @Override
        public Builder with(Activity activity) {
            super.with(activity);
            return this;
        }

        @Override
        public Builder isFocus(boolean isFocus) {
            super.isFocus(isFocus);
            return this;
        }

        @Override
        public Builder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        public Builder desStr(String desStr) {
            this.desStr = desStr;
            return this;
        }

        /**
         * Sets the listener for both items, agree and cancel.
         */
        public Builder buildCenterPopWindowItem1ClickListener(CenterPopWindowItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public PayReadingPopWindow build() {
            return new PayReadingPopWindow(this);
        }
    }
}
