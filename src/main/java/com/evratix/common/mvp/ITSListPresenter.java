/*
 * T names the item type, shared with the ITSListView that receives the page.
 */
package com.evratix.common.mvp;

/**
 * A list screen's presenter: it loads a page after maxId and answers through ITSListView.
 */
public interface ITSListPresenter<T> extends IBasePresenter {
    void requestNetData(Long maxId, boolean isLoadMore);
}
