/*
 * Stand-in for SmartRefreshLayout 1.x: the pull-down gesture is androidx SwipeRefreshLayout's;
 * loading more starts when the list inside is scrolled to its end.
 */
package com.scwang.smartrefresh.layout;

import android.content.*;
import android.util.*;
import android.view.*;
import androidx.recyclerview.widget.*;
import androidx.swiperefreshlayout.widget.*;
import com.scwang.smartrefresh.layout.api.*;
import com.scwang.smartrefresh.layout.constant.*;
import com.scwang.smartrefresh.layout.listener.*;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            mState = RefreshState.Refreshing;
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Loading more starts only when a RecyclerView added directly to this layout
                    // is scrolled to its end, never from a pull-up drag as in the library.
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && mEnableLoadMore && !mNoMoreData
                            && mState == RefreshState.None && mListener != null) {
                        mState = RefreshState.Loading;
                        mListener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        mState = RefreshState.Refreshing;
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        mState = RefreshState.None;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mState = RefreshState.None;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }
}
