/*
 * Adds a refreshing flag to the default app-bar behavior, read through isRefreshing and cleared
 * through stopRefreshing.
 */
package com.evratix.thinksnsplus.widget.coordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The behaviour of a header that refreshes its page when pulled down; stopRefreshing ends a
 * refresh that is running.
 */
public class CircleDetailBehavior extends AppBarLayout.Behavior {
    private boolean mRefreshing;

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a
     * layout.
     */
    public CircleDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void stopRefreshing() {
        mRefreshing = false;
    }
}
