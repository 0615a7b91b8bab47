/*
 * A list screen's side of a page request: the loaded items or the error, each with an isLoadMore
 * flag.
 */
package com.evratix.common.mvp;

import java.util.List;

public interface ITSListView<T, P> extends IBaseView<P> {
    void onNetResponseSuccess(List<T> data, boolean isLoadMore);

    void onResponseError(Throwable throwable, boolean isLoadMore);
}
