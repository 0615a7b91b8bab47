/*
 * Lists the dynamics posted about one goods by reusing the dynamic list with the goods_comment
 * type and the goods id as source. It keeps the parent container's comment counter in step: a new
 * post raises the counter for the comment tab, and each bound source item lowers it.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailContainerFragment

/**
 * The posts about goods, or (for a subclass) another source's dynamics.
 */
open class GoodsCommentDynamicFragment : DynamicFragment() {

    /**
     * The safe cast yields null when the parent is not a goods detail container, and then no
     * counter changes.
     */
    override fun showNewDynamic(position: Int, isForward: Boolean) {
        super.showNewDynamic(position, isForward)
        (parentFragment as? GoodsDetailContainerFragment)?.increaseCommentCount(GoodsDetailContainerFragment.TAB_COMMENT)
    }

    override fun onSourceItemBound(dynamicBean: DynamicDetailBean?, position: Int) {
        (parentFragment as? GoodsDetailContainerFragment)?.decreaseCommentCount()
    }
    companion object {
        /**
         * The goods_comment type and the goods id go into the arguments. The comment-click
         * listener is set directly on the new instance.
         */
        fun newInstance(goodsId: Long, l: DynamicFragment.OnCommentClickListener): GoodsCommentDynamicFragment {
            val fragment = GoodsCommentDynamicFragment()
            fragment.setOnCommentClickListener(l)
            fragment.arguments = Bundle().apply {
                putString(BUNDLE_DYNAMIC_TYPE, "goods_comment")
                putLong(BUNDLE_SOURCE_ID, goodsId)
            }
            return fragment
        }
    }
}
