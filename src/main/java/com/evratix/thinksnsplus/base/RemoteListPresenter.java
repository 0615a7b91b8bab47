/*
 * Drives a list whose pages come from the server. requestNetData asks the PageLoader for a page
 * and delivers it on the main thread. It passes isLoadMore back, so the view can tell a refresh
 * from a next page.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.common.mvp.ITSListPresenter;
import com.evratix.common.mvp.ITSListView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The presenter of a list whose pages come from the server: each page is asked of the loader
 * with the max id it starts after (null for the first page).
 */
public class RemoteListPresenter<T> extends AppBasePresenter<ITSListView<T, ?>> implements ITSListPresenter<T> {
    private final PageLoader<T> mPageLoader;

    public RemoteListPresenter(ITSListView<T, ?> rootView, PageLoader<T> pageLoader) {
        super(rootView);
        mPageLoader = pageLoader;
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // A refresh passes null whatever maxId holds, so it always starts again from the first
        // page. Only load-more uses the cursor.
        addSubscribe(mPageLoader.load(isLoadMore ? maxId : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> mRootView.onNetResponseSuccess(data, isLoadMore),
                        throwable -> mRootView.onResponseError(throwable, isLoadMore)));
    }

    /**
     * Any Observable of one page fits here, so each screen supplies its own request.
     */
    public interface PageLoader<T> {
        Observable<List<T>> load(Long maxId);
    }
}
