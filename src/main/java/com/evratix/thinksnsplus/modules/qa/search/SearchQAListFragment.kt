/*
 * Turns the Q&A list into a search results page. Automatic first load, cache reads and the refresh
 * on entry are all off, so nothing loads until onEditChanged gets a keyword. A new keyword goes
 * into searchKey and starts a refresh. Each successful network response then reports the current
 * keyword to the search listener.
 */
package com.evratix.thinksnsplus.modules.qa.search

import android.os.Bundle
import com.evratix.thinksnsplus.data.beans.qa.QABean
import com.evratix.thinksnsplus.modules.qa.list.QAListFragment
import com.evratix.thinksnsplus.modules.search.ISearchListener
import com.evratix.thinksnsplus.modules.search.ISearchSuceesListener

/**
 * @Describe 搜索问答
 */
class SearchQAListFragment : QAListFragment(), ISearchListener {
    override fun autoLoadInitData(): Boolean {
        return false
    }

    override fun isRefreshEnable(): Boolean {
        return true
    }


    /**
     * Empty body: cached data is never read, so results come only from the network.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {

    }

    override fun isNeedRefreshDataWhenComeIn() = false

    override fun isNeedRequestNetDataWhenCacheDataNull() = false

    override fun showTipNotEmptyView() = false

    private var searchSuccessListener: ISearchSuceesListener? = null

    /**
     * A keyword equal to the current one, including null twice, does nothing; if the refresh
     * layout is already in a header state onRefresh is called directly, otherwise autoRefresh
     * starts the refresh.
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
     * Fires after load-more pages as well as refreshes, each time with the keyword in use.
     */
    override fun onNetResponseSuccess(data: MutableList<QABean>, isLoadMore: Boolean) {
        super.onNetResponseSuccess(data, isLoadMore)
        searchSuccessListener?.onSearchSucees(searchKey)
    }

    fun setSearchSuccessListener(searchSuccessListener: ISearchSuceesListener) {
        this.searchSuccessListener = searchSuccessListener
    }

    companion object {

        fun newInstance(): SearchQAListFragment {
            val fragment = SearchQAListFragment()
            val args = Bundle()
            // Type 2 is stored under the key QAListFragment reads for its list type.
            args.putInt("bundle_qa_list_typ", 2)
            fragment.arguments = args
            return fragment
        }
    }
}
