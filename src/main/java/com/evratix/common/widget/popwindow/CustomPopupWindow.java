/*
 * Builds a PopupWindow from values gathered in the Builder and shows it at the bottom of a parent
 * view or of the activity's window. The constructor inflates the layout and hands it to the
 * optional listener. It then applies size, focus, touch, animation and background. show dims the
 * activity's window, and the dismiss listener restores full opacity however the popup closes. That
 * window alpha is the state shared between showing and dismissal.
 */
package com.evratix.common.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.*;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * A popup built from a Builder: its content layout in the builder's activity, size, focus and
 * outside touch, animation and background; while it shows, the activity's window is dimmed to
 * the builder's alpha.
 */
public class CustomPopupWindow extends PopupWindow {
    protected Activity mActivity;
    protected View mContentView;
    protected View mParentView;
    protected Drawable mBackgroundDrawable;
    protected float mAlpha;

    protected CustomPopupWindow(Builder builder) {
        mActivity = builder.mActivity;
        mParentView = builder.parentView;
        mAlpha = builder.mAlpha;
        mBackgroundDrawable = builder.backgroundDrawable;
        // The layout is inflated with no parent, so its root layout_ attributes are not applied
        // and the size comes only from setWidth and setHeight. with() must have been called before
        // build, since mActivity is used here.
        mContentView = LayoutInflater.from(mActivity).inflate(builder.contentViewId, null);
        // The listener gets the inflated view before it becomes the content, so it can find and
        // wire child views.
        if (builder.customListener != null) {
            builder.customListener.initPopView(mContentView);
        }
        setContentView(mContentView);
        // A width of 0 means unset and falls back to MATCH_PARENT, so an exact width of 0 cannot
        // be requested.
        setWidth(builder.width != 0 ? builder.width : ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-zero height wins over isWrap. With height 0, isWrap true gives WRAP_CONTENT and
        // false gives MATCH_PARENT.
        setHeight(builder.height != 0 ? builder.height : builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(builder.isFocus);
        setOutsideTouchable(builder.isOutsideTouch);
        // An animation style of 0 leaves the PopupWindow's own default in place.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // When the builder has no background, a fully transparent colour is set, so the popup
        // always has a background drawable.
        setBackgroundDrawable(mBackgroundDrawable != null ? mBackgroundDrawable : new ColorDrawable(0x00000000));
        // Restoring 1.0 here covers every dismissal, whether it comes from hide() or from the
        // window itself, such as an outside touch.
        setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void show() {
        // The dim is applied before the popup shows. With the builder's default alpha of 1.0,
        // nothing visibly changes.
        setWindowAlpha(mAlpha);
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that holds
        // the parent view.
        showAtLocation(mParentView != null ? mParentView : mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        dismiss();
    }

    /**
     * Changes the alpha of the whole activity window, from 0 (transparent) to 1 (opaque), and
     * writes the attributes back so the change takes effect.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    public interface CustomPopupWindowListener {
        void initPopView(View contentView);
    }

    /**
     * Holds the settings until build(). Every setter returns this, so calls chain. Numbers that
     * are never set stay 0, and the constructor reads 0 as "use the default".
     */
    public static class Builder {
        protected Activity mActivity;
        protected int contentViewId;
        protected int width;
        protected int height;
        protected boolean isFocus;
        protected boolean isOutsideTouch;
        protected int animationStyle;
        protected Drawable backgroundDrawable;
        protected CustomPopupWindowListener customListener;
        protected boolean isWrap;
        protected View parentView;
        /**
         * Starts at 1.0, so a popup is not dimmed unless backgroundAlpha is called.
         */
        protected float mAlpha = 1.0f;

        public Builder with(@NonNull Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder contentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener customListener) {
            this.customListener = customListener;
            return this;
        }

        public Builder isWrap(boolean wrap) {
            isWrap = wrap;
            return this;
        }

        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder backgroundAlpha(float alpha) {
            mAlpha = alpha;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
