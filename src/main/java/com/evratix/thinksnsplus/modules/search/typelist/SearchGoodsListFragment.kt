/*
 * Reuses the goods list as a search results page. The first load, cache reads and the refresh on
 * entry are turned off, so results appear only after onEditChanged supplies a keyword. Each new
 * keyword replaces searchKey and refreshes the list. Each successful network page then reports
 * that keyword to the registered listener.
 */
package com.evratix.thinksnsplus.modules.search.typelist

import android.os.Bundle
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.modules.search.ISearchListener
import com.evratix.thinksnsplus.modules.search.ISearchSuceesListener
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListFragment

/**
 *  搜索商品分类列表
 */
class SearchGoodsListFragment : GoodsListFragment(), ISearchListener {

    override fun autoLoadInitData(): Boolean {
        return false
    }

    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean {
        return false
    }

    override fun isRefreshEnable(): Boolean {
        return true
    }

    /**
     * Empty body: no cached goods are loaded, so only network results appear.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
    }

    override fun isNeedRefreshDataWhenComeIn() = false

    override fun showTipNotEmptyView() = false

    /**
     * Search results use no category: the current category id is always null.
     */
    override fun getCurrenCategoryId(): Long? = null

    private var searchSuccessListener: ISearchSuceesListener? = null

    /**
     * A repeated keyword is skipped; when the layout's state is a header state onRefresh runs at
     * once, otherwise autoRefresh starts the refresh.
     */
    override fun onEditChanged(keyword: String?) {
        if (keyword == searchKey) {
            return
        }
        searchKey = keyword
        if (mRefreshlayout.state.isHeader) {
            onRefresh(mRefreshlayout)
        } else {
            mRefreshlayout.autoRefresh()
        }
    }

    /**
     * The listener is called for both refreshes and load-more pages, and only when it was set.
     */
    override fun onNetResponseSuccess(data: List<GoodsBean>, isLoadMore: Boolean) {
        super.onNetResponseSuccess(data, isLoadMore)
        searchSuccessListener?.onSearchSucees(searchKey)
    }

    fun setSearchSuccessListener(searchSuccessListener: ISearchSuceesListener) {
        this.searchSuccessListener = searchSuccessListener
    }

    companion object {
        /**
         * Page type used when the caller passes none; it is written under "bundle_page_type" for
         * the base list to read.
         */
        const val DEFAULT_PAGE_TYPE = 3
        fun newInstance(fragmentType: Int = DEFAULT_PAGE_TYPE): SearchGoodsListFragment {
            val fragment = SearchGoodsListFragment()
            val args = Bundle()
            args.putInt("bundle_page_type", fragmentType)
            fragment.arguments = args
            return fragment
        }
    }
}
