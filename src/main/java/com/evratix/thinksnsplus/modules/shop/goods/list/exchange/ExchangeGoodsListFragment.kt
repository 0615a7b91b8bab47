/*
 * Shows a paged remote list of goods bought with coins, with each row showing the title and a
 * price line picked by comparing the user's coin balance with the goods' score. The presenter
 * built in onCreate fetches each page from the integration repository using the maxId the list
 * presenter passes in. The fragment hides its toolbar and refreshes only while its view exists.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list.exchange

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.mvp.ITSListPresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.RemoteListPresenter
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The goods coins can buy, each marked by whether the signed-in user's balance covers it.
 */
class ExchangeGoodsListFragment : TSListFragment<ITSListPresenter<GoodsBean>, GoodsBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here rather than injected; each page request forwards maxId
        // unchanged to getExchangeGoods.
        mPresenter = RemoteListPresenter(this) { maxId -> AppApplication.getAppComponent().integrationRepository().getExchangeGoods(maxId) }
    }

    override fun showToolbar(): Boolean = false

    override fun getAdapter(): RecyclerView.Adapter<*> =
            object : CommonAdapter<GoodsBean>(context, R.layout.item_list_text, mListDatas) {
                override fun convert(holder: ViewHolder, goods: GoodsBean, position: Int) {
                    holder.setText(R.id.tv_item_title, goods.title)
                    // Equality counts as affordable, so a balance of 100 against a score of 100
                    // picks the affordable format. The balance is read at bind time, so a row
                    // changes only when it is bound again.
                    val affordable = AppApplication.getMyCoinsBalance() >= goods.score
                    holder.setText(R.id.tv_item_desc, getString(if (affordable) R.string.exchange_affordable_format else R.string.exchange_short_format, goods.score))
                }
            }

    public override fun refreshData() {
        // Refresh requests that arrive before the view exists, or after it is gone, are dropped
        // instead of reaching the base list.
        if (view != null) {
            super.refreshData()
        }
    }

    companion object {
        fun newInstance(): ExchangeGoodsListFragment = ExchangeGoodsListFragment()
    }
}
