/*
 * Stand-in for SmartRefreshLayout 1.x (its 2.x on the registry is built on the old support
 * library): what a list's refresh container offers.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.*;
import com.scwang.smartrefresh.layout.listener.*;

/**
 * Offers only a few of the library's RefreshLayout methods.
 */
public interface RefreshLayout {
    RefreshState getState();

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
