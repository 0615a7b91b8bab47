/*
 * A RecyclerView that never shows an over-scroll glow and takes no part in nested scrolling, so
 * the scrolling parent moves as one piece.
 */
package com.evratix.commonconfig.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside another scrolling list: it takes no over-scroll of its own.
 */
public class NoPullRecycleView extends RecyclerView {

    public NoPullRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);
    }
}
