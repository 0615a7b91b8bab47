/*
 * Base list screen. initView wires a SmartRefreshLayout around a RecyclerView whose subclass
 * adapter is wrapped in a HeaderAndFooterWrapper, and initData shows cached items and then starts
 * a refresh. onRefresh resets mMaxId to 0 and asks the presenter for the first page, while
 * onLoadMore asks for the page after mMaxId. The presenter answers through onNetResponseSuccess or
 * onResponseError, which end the spinner, update mListDatas and mMaxId, and redraw through
 * refreshData.
 */
package com.evratix.baseproject.base;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.common.mvp.ITSListPresenter;
import com.evratix.common.mvp.ITSListView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: pull down refreshes from the first page, the end of the list loads the page after
 * the last item's max id, both through the presenter's requestNetData; the answer comes back in
 * onNetResponseSuccess. An empty list shows the empty view.
 */
public abstract class TSListFragment<P extends ITSListPresenter<T>, T extends BaseListBean> extends TSFragment<P>
        implements ITSListView<T, P>, OnRefreshLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener {
    public static final Long DEFAULT_PAGE_MAX_ID = 0L;
    /**
     * A page shorter than this is taken as the last one, which turns off further load-more.
     */
    public static final int DEFAULT_PAGE_SIZE = 15;

    protected SmartRefreshLayout mRefreshlayout;
    protected RecyclerView mRvList;
    protected TextView mEmptyView;
    protected RecyclerView.Adapter mAdapter;
    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    protected List<T> mListDatas = new ArrayList<>();
    /**
     * The cursor sent with the next request; 0 means the first page.
     */
    protected Long mMaxId = DEFAULT_PAGE_MAX_ID;
    protected String searchKey;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_tslist;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshlayout = rootView.findViewById(R.id.refreshlayout);
        mRvList = rootView.findViewById(R.id.swipe_target);
        mEmptyView = rootView.findViewById(R.id.tv_empty);
        mRvList.setBackgroundColor(ContextCompat.getColor(mActivity, setListBackColor()));
        mEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, setEmptView(), 0, 0);
        mRvList.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRvList.addItemDecoration(decoration);
        }
        mAdapter = getAdapter();
        // Item clicks reach onItemClick only for adapters of this type; other adapters handle
        // their own clicks.
        if (mAdapter instanceof MultiItemTypeAdapter) {
            ((MultiItemTypeAdapter) mAdapter).setOnItemClickListener(this);
        }
        // The wrapper, not mAdapter, is what the list shows, so refreshData notifies the wrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mRvList.setAdapter(mHeaderAndFooterWrapper);
        mRefreshlayout.setEnableRefresh(isRefreshEnable());
        mRefreshlayout.setEnableLoadMore(isLoadingMoreEnable());
        mRefreshlayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        if (!autoLoadInitData()) {
            return;
        }
        // The cache is read first, so the empty check below sees whatever an override of
        // requestCacheData put into mListDatas.
        requestCacheData(mMaxId, false);
        // With the default settings the first test is true, so every entry refreshes. autoRefresh
        // shows the animation and leads to onRefresh.
        if (isNeedRefreshDataWhenComeIn() || (mListDatas.isEmpty() && isNeedRequestNetDataWhenCacheDataNull())) {
            mRefreshlayout.autoRefresh();
        }
    }

    protected abstract RecyclerView.Adapter getAdapter();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    protected boolean autoLoadInitData() {
        return true;
    }

    protected boolean isRefreshEnable() {
        return true;
    }

    protected boolean isLoadingMoreEnable() {
        return true;
    }

    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    protected boolean isNeedRequestNetDataWhenCacheDataNull() {
        return true;
    }

    protected boolean isNeedRefreshAnimation() {
        return true;
    }

    protected boolean showTipNotEmptyView() {
        return true;
    }

    protected int setEmptView() {
        return R.mipmap.img_default_nothing;
    }

    protected int setListBackColor() {
        return R.color.white;
    }

    protected void setLoadMorNodataTipBackground(int colorRes) {
        mEmptyView.setBackgroundColor(ContextCompat.getColor(mActivity, colorRes));
    }

    protected void requestCacheData(Long maxId, boolean isLoadMore) {
    }

    protected Long getMaxId(List<T> data) {
        // Must be called with a non-empty page, after that page has been added to mListDatas.
        // Example: if the last item returns null and 30 items are now held, the result is 30; a
        // non-null value from the item takes precedence.
        Long maxId = data.get(data.size() - 1).getMaxId();
        return maxId != null ? maxId : (long) mListDatas.size();
    }

    protected void refreshData() {
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        // The empty view appears only when the list is empty and showTipNotEmptyView allows it.
        mEmptyView.setVisibility(mListDatas.isEmpty() && showTipNotEmptyView() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The cursor is reset before the request, and load-more is turned back on in case a short
        // earlier page switched it off.
        mMaxId = DEFAULT_PAGE_MAX_ID;
        mRefreshlayout.setNoMoreData(false);
        if (mPresenter != null) {
            mPresenter.requestNetData(mMaxId, false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.requestNetData(mMaxId, true);
        }
    }

    @Override
    public void onNetResponseSuccess(List<T> data, boolean isLoadMore) {
        if (!isLoadMore) {
            // A refresh replaces the list, while a load-more appends to it.
            mListDatas.clear();
            mRefreshlayout.finishRefresh();
        } else {
            mRefreshlayout.finishLoadMore();
        }
        if (data != null && !data.isEmpty()) {
            mListDatas.addAll(data);
            // A null or empty page leaves mMaxId unchanged, so the next load-more asks for the
            // same page again.
            mMaxId = getMaxId(data);
        }
        // Example: a page of 15 items keeps load-more on; 14 items, an empty page or null turn it
        // off until the next refresh.
        mRefreshlayout.setNoMoreData(data == null || data.size() < DEFAULT_PAGE_SIZE);
        refreshData();
    }

    @Override
    public void onResponseError(Throwable throwable, boolean isLoadMore) {
        // Both spinners end whatever the request was. The list and mMaxId stay as they were, so
        // the same page can be requested again.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadMore();
        showSnackErrorMessage(BaseSubscribeForV2.messageOf(throwable));
        refreshData();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
