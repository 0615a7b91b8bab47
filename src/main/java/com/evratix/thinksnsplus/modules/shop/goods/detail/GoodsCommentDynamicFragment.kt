package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment

/**
 * The posts about goods, or (for a subclass) another source's dynamics.
 */
open class GoodsCommentDynamicFragment : DynamicFragment() {
    companion object {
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
