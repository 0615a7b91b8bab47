/*
 * Stand-in for SmartRefreshLayout 1.x: the state of the refresh container; isHeader marks the
 * states of a pull-down refresh, isFooter those of loading more.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library's pulling, releasing and finishing states are absent.
     */
    None(false, false), Refreshing(true, false), Loading(false, true);

    public final boolean isHeader;
    public final boolean isFooter;

    RefreshState(boolean isHeader, boolean isFooter) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
}
