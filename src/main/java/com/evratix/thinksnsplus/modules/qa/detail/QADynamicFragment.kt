/*
 * Shows the answer list inside a question's detail screen, reusing the goods comment list. The
 * "dynamic_type" argument picks the mode: "qa_detail_new" and "qa_detial_hot" are the sorted
 * modes, with pull refresh off and adoption allowed, while any other value is the normal mode.
 * When a new answer or bound source item belongs to this question, the parent container fragment
 * is asked to change tabs and adjust its comment count.
 */
package com.evratix.thinksnsplus.modules.qa.detail

import android.os.Bundle
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.UIUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsCommentDynamicFragment

/**
 * 问答详情 回答区
 */
class QADynamicFragment : GoodsCommentDynamicFragment(), QADetailContainerFragment.RefreshListener {
    companion object {
        /**
         * The listener is set on the instance instead of in the bundle, so a fragment rebuilt from
         * its arguments alone would not have it.
         */
        fun newInstance(qaId: Long = 0,dynamicType: String, l: DynamicFragment.OnCommentClickListener): QADynamicFragment {
            val commentFragment = QADynamicFragment()
            commentFragment.setOnCommentClickListener(l)
            val bundle = Bundle()
            bundle.putString("dynamic_type", dynamicType)
            bundle.putLong("bundle_application_source_id",qaId)
            commentFragment.arguments = bundle
            return commentFragment
        }
    }

    override fun setUseSatusbar(): Boolean = true

    override fun setUseStatusView(): Boolean = false

    /**
     * The normal mode uses the "nothing" image, and the two sorted modes keep the inherited empty
     * view.
     */
    override fun setEmptView(): Int =
            if (!isNormalSort()) super.setEmptView() else R.mipmap.img_default_nothing

    override fun getFromType(): String = "from_qa_detial"

    override fun setStatusbarGrey(): Boolean = false

    override fun onDataRefreshed() {
    }

    override fun isRefreshEnable(): Boolean {
        // For example, "qa_detail_new" or "qa_detial_hot" returns false, while any other type
        // returns true.
        return dynamicType != "qa_detail_new" && dynamicType != "qa_detial_hot"
    }

    override fun isNormalSort(): Boolean = dynamicType != "qa_detail_new" && dynamicType != "qa_detial_hot"

    /**
     * True only when all of these hold: the list is in a sorted mode, the answer is not adopted,
     * it has a question attached, the current user (id converted to Int) wrote that question, and
     * the question has no adopted answer yet.
     */
    override fun isAdoptable(dynamicBean: DynamicDetailBean?): Boolean =
            // 只有最新和最热才展示采纳
             !isNormalSort()

            && dynamicBean != null
            && !dynamicBean.adoption
            && dynamicBean.qaBean != null
            && dynamicBean.qaBean?.author_id == AppApplication.getMyUserId().toInt()
            && !dynamicBean.qaBean!!.adoption


    override fun showNewDynamic(position: Int, isForward: Boolean) {
        super.showNewDynamic(position, isForward)
        // super has already run at this point, so a fast repeat click still gets the base handling
        // but skips the tab switch and count increase.
        if (UIUtils.isFastClick()) return
        val parentFragment = parentFragment
        val itemDynamic = mListDatas[position]
        // Only an answer whose question id equals sourceId, which must be above 0, triggers the
        // switch to tab index 1 and the count increase, and only when the parent is the detail
        // container.
        if (sourceId > 0 && itemDynamic.qaBean != null && itemDynamic.qaBean!!.id == sourceId && parentFragment is QADetailContainerFragment) {
            parentFragment.setCurrentTab(1)
            parentFragment.increaseCommentCount()
        }
    }

    override fun onSourceItemBound(dynamicBean: DynamicDetailBean?, position: Int) {
        super.onSourceItemBound(dynamicBean, position)
        val parentFragment = parentFragment
        val itemDynamic = mListDatas[position]
        // Uses the same matching rule as showNewDynamic, but here the parent's comment count is
        // decreased.
        if (sourceId > 0 && itemDynamic.qaBean != null && itemDynamic.qaBean!!.id == sourceId && parentFragment is QADetailContainerFragment) {
            parentFragment.decreaseCommentCount()
        }
    }


    override fun onRefresh() {
        // Reloads from the first page using DEFAULT_PAGE_MAX_ID. If no presenter has been set, the
        // safe call makes this do nothing.
        mPresenter?.requestNetData(TSListFragment.DEFAULT_PAGE_MAX_ID, false)
    }
}
