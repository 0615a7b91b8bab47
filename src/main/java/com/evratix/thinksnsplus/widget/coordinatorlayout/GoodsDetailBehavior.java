/*
 * Drives a goods page header through two paths. An offset listener turns the header's scroll
 * position into fading title and background colors, and a downward overscroll on the fully open
 * header starts one refresh. The mRefreshing flag blocks repeat refreshes until the page calls
 * stopRefreshing. Both paths report through the listener, which may be set at any time, since it
 * is read when each event fires.
 */
package com.evratix.thinksnsplus.widget.coordinatorlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.evratix.thinksnsplus.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The goods header: as it scrolls away the title bar fades in; pulling down while the header is
 * fully open refreshes the page once, until stopRefreshing.
 */
public class GoodsDetailBehavior extends AppBarLayout.Behavior {
    private onRefreshChangeListener mListener;
    private boolean mRefreshing;
    private boolean mOffsetListened;

    public GoodsDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshChangeListener(onRefreshChangeListener listener) {
        mListener = listener;
    }

    public void stopRefreshing() {
        mRefreshing = false;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout appBar, int layoutDirection) {
        // onLayoutChild runs on every layout, so this flag stops the offset listener from being
        // added more than once.
        if (!mOffsetListened) {
            mOffsetListened = true;
            appBar.addOnOffsetChangedListener((bar, offset) -> {
                // The offset runs from 0 when fully open down to minus the scroll range, so point
                // runs from 0 to 1; a zero range gives 0 instead of dividing by zero. With range
                // 400 and offset -300, point is 0.75, alpha is 191 and the icon color is
                // important_for_content.
                float point = bar.getTotalScrollRange() == 0 ? 0 : -offset / (float) bar.getTotalScrollRange();
                if (mListener != null) {
                    // The last argument is a color resource id, not a color value.
                    mListener.alphaChange(point, Color.argb((int) (point * 255), 0, 0, 0),
                            Color.argb((int) (point * 255), 255, 255, 255), point > 0.5f ? R.color.important_for_content : R.color.white);
                }
            });
        }
        return super.onLayoutChild(parent, appBar, layoutDirection);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // A negative unconsumed dy with the offset at 0 means the user is dragging down past the
        // top. Only touch scrolls count, so flings never start a refresh.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH && getTopAndBottomOffset() == 0 && !mRefreshing && mListener != null) {
            mRefreshing = true;
            mListener.onRefreshShow();
            mListener.doRefresh();
        }
    }

    public interface onRefreshChangeListener {
        void alphaChange(float point, int titleColor, int bgColor, int titleIconColor);

        void doRefresh();

        void stopRefresh();

        void onRefreshShow();
    }
}
