/*
 * Hosts three collected-item lists in a tabbed pager: goods, information and questions. The base
 * pager class takes the page fragments from initFragments and the tab labels from initTitles and
 * pairs them by index, so both lists must keep the same order and length.
 */
package com.evratix.thinksnsplus.modules.home.mine.collect

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.modules.infomation.list.InfoListFragment
import com.evratix.thinksnsplus.modules.qa.list.QAListFragment
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListFragment
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListPresenter

/**
 *
 * @describe  我的收藏  圈子（商品、资讯、问答）
 */
class MineCircleContainerViewPagerFragment : TSViewPagerFragment<GoodsListPresenter>() {

    override fun initFragments(): MutableList<Fragment> {
        // Builds the page list only once. Later calls return the same fragments instead of
        // creating new instances.
        if (mFragmentList == null) {
            mFragmentList = ArrayList()
            mFragmentList.add(GoodsListFragment.newInstance(GoodsCategoriesBean(), 2))
            mFragmentList.add(InfoListFragment.newInstance(InfoListFragment.TYPE_COLLECTED))
            mFragmentList.add(QAListFragment.newInstance(QAListFragment.TYPE_COLLECTED))
        }
        return mFragmentList
    }

    /**
     * Labels are created fresh on each call, in the same goods, information, question order as the
     * pages.
     */
    override fun initTitles(): MutableList<String?> {
        val titles = mutableListOf<String?>()
        titles.add(getString(R.string.goods))
        titles.add(getString(R.string.information))
        titles.add(getString(R.string.question))
        return titles
    }

    override fun getOffsetPage(): Int {
        return 2
    }

    companion object {

        fun newInstance(bundle: Bundle?): MineCircleContainerViewPagerFragment {
            val fragment = MineCircleContainerViewPagerFragment()
            // The bundle becomes the fragment arguments unchanged, even when it is null.
            fragment.arguments = bundle
            return fragment
        }
    }

}
