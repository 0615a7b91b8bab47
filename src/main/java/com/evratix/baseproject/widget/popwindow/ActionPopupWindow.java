/*
 * Fills a fixed layout of eight text views from its Builder, where each slot shows its text if one
 * is set and calls its own listener on tap. The Builder collects texts and listeners, and its
 * overrides keep call chains typed as this Builder. build passes the Builder to the constructor,
 * which binds every slot once the superclass constructor has returned.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;

/**
 * A bottom sheet of actions: an optional description, up to six items and a bottom (cancel)
 * item; an item with no text is hidden, a tap calls its listener.
 */
public class ActionPopupWindow extends CustomPopupWindow {

    protected ActionPopupWindow(Builder builder) {
        super(builder);
        // The description gets no listener, so tapping it does nothing here.
        bind(R.id.tv_pop_item_des, builder.desStr, null);
        // Each typed listener becomes a Runnable through a method reference. A missing listener
        // stays null, so that slot gets no click handler.
        bind(R.id.tv_pop_item1, builder.item1Str, builder.item1ClickListener == null ? null : builder.item1ClickListener::onItemClicked);
        bind(R.id.tv_pop_item2, builder.item2Str, builder.item2ClickListener == null ? null : builder.item2ClickListener::onItemClicked);
        bind(R.id.tv_pop_item3, builder.item3Str, builder.item3ClickListener == null ? null : builder.item3ClickListener::onItemClicked);
        bind(R.id.tv_pop_item4, builder.item4Str, builder.item4ClickListener == null ? null : builder.item4ClickListener::onItemClicked);
        bind(R.id.tv_pop_item5, builder.item5Str, builder.item5ClickListener == null ? null : builder.item5ClickListener::onItemClicked);
        bind(R.id.tv_pop_item6, builder.item6Str, builder.item6ClickListener == null ? null : builder.item6ClickListener::onItemClicked);
        bind(R.id.tv_pop_item_bottom, builder.bottomStr, builder.bottomClickListener == null ? null : builder.bottomClickListener::onItemClicked);
    }

    private void bind(int id, String text, Runnable listener) {
        // Every id must exist in mContentView, whose layout is ppw_for_action as set in the
        // Builder.
        TextView item = mContentView.findViewById(id);
        // Null and empty text both hide the slot, so item5Str("") leaves item five hidden.
        item.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        item.setText(text);
        // Without a listener, the slot's click handler is left as it was.
        if (listener != null) {
            item.setOnClickListener(v -> listener.run());
        }
    }

    /**
     * Same as new Builder(), including its defaults.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * There is one interface per slot, each with a single method, so a lambda or method reference
     * fits any of them.
     */
    public interface ActionPopupWindowItem1ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowItem2ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowItem3ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowItem4ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowItem5ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowItem6ClickListener {
        void onItemClicked();
    }

    public interface ActionPopupWindowBottomClickListener {
        void onItemClicked();
    }

    /**
     * Fields stay null until set. A null text hides its slot, and a null listener leaves the slot
     * without click handling.
     */
    public static class Builder extends CustomPopupWindow.Builder {
        private String desStr;
        private String bottomStr;
        private ActionPopupWindowBottomClickListener bottomClickListener;
        private String item1Str;
        private ActionPopupWindowItem1ClickListener item1ClickListener;
        private String item2Str;
        private ActionPopupWindowItem2ClickListener item2ClickListener;
        private String item3Str;
        private ActionPopupWindowItem3ClickListener item3ClickListener;
        private String item4Str;
        private ActionPopupWindowItem4ClickListener item4ClickListener;
        private String item5Str;
        private ActionPopupWindowItem5ClickListener item5ClickListener;
        private String item6Str;
        private ActionPopupWindowItem6ClickListener item6ClickListener;

        /**
         * Defaults are this class's layout, wrapped size and a background alpha of 0.8.
         */
        public Builder() {
            contentViewId = R.layout.ppw_for_action;
            isWrap = true;
            mAlpha = 0.8f;
        }

        /**
         * These overrides only narrow the return type, so chains keep access to the setters below.
         */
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

        @Override
        public Builder backgroundAlpha(float alpha) {
            super.backgroundAlpha(alpha);
            return this;
        }

        /**
         * Each setter replaces any earlier value, so calling one twice keeps the last value.
         */
        public Builder desStr(String desStr) {
            this.desStr = desStr;
            return this;
        }

        public Builder bottomStr(String bottomStr) {
            this.bottomStr = bottomStr;
            return this;
        }

        public Builder bottomClickListener(ActionPopupWindowBottomClickListener listener) {
            bottomClickListener = listener;
            return this;
        }

        public Builder item1Str(String item1Str) {
            this.item1Str = item1Str;
            return this;
        }

        public Builder item1ClickListener(ActionPopupWindowItem1ClickListener listener) {
            item1ClickListener = listener;
            return this;
        }

        public Builder item2Str(String item2Str) {
            this.item2Str = item2Str;
            return this;
        }

        public Builder item2ClickListener(ActionPopupWindowItem2ClickListener listener) {
            item2ClickListener = listener;
            return this;
        }

        public Builder item3Str(String item3Str) {
            this.item3Str = item3Str;
            return this;
        }

        public Builder item3ClickListener(ActionPopupWindowItem3ClickListener listener) {
            item3ClickListener = listener;
            return this;
        }

        public Builder item4Str(String item4Str) {
            this.item4Str = item4Str;
            return this;
        }

        public Builder item4ClickListener(ActionPopupWindowItem4ClickListener listener) {
            item4ClickListener = listener;
            return this;
        }

        public Builder item5Str(String item5Str) {
            this.item5Str = item5Str;
            return this;
        }

        public Builder item5ClickListener(ActionPopupWindowItem5ClickListener listener) {
            item5ClickListener = listener;
            return this;
        }

        public Builder item6Str(String item6Str) {
            this.item6Str = item6Str;
            return this;
        }

        public Builder item6ClickListener(ActionPopupWindowItem6ClickListener listener) {
            item6ClickListener = listener;
            return this;
        }

        /**
         * Returns a new window on every call, each bound to the builder's values at that moment.
         */
        @Override
        public ActionPopupWindow build() {
            return new ActionPopupWindow(this);
        }
    }
}
