/*
 * Shows a goods' text description followed by its content images, stacked in one vertical layout.
 * initData renders the goods from the arguments, and updateGoods can be called later with fresher
 * data. Each call also writes the goods back into the arguments, so the latest copy is the one
 * rendered from then on.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import android.view.View
import android.widget.*
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.utils.ImageUtils

/**
 * The goods' description and its pictures, under the detail tab.
 */
class GoodsDetailFragment : TSFragment<Any>() {

    override fun getBodyLayoutId(): Int = R.layout.fragment_goods_detail

    override fun showToolbar(): Boolean = false

    override fun initView(rootView: View) {
    }

    override fun initData() {
        updateGoods(arguments!!.getParcelable<GoodsBean>(BUNDLE_GOODS)!!)
    }

    fun updateGoods(goods: GoodsBean) {
        arguments!!.putParcelable(BUNDLE_GOODS, goods)
        // Before the view exists, the goods is only saved into the arguments.
        val content = view?.findViewById<LinearLayout>(R.id.ll_goods_detail) ?: return
        content.findViewById<TextView>(R.id.tv_goods_content).text = goods.content
        // Drops every child except the first, so repeated updates replace the images instead of
        // adding to them. With 4 children, removeViews(1, 3) leaves one.
        content.removeViews(1, content.childCount - 1)
        // A null image list leaves only the description.
        goods.content_images?.forEach {
            val image = ImageView(context)
            // Lets each image keep its picture's aspect ratio inside the layout.
            image.adjustViewBounds = true
            content.addView(image)
            ImageUtils.loadImageDefault(image, it.url)
        }
    }

    companion object {
        private const val BUNDLE_GOODS = "bundle_goods"

        fun newInstance(goods: GoodsBean): GoodsDetailFragment {
            val fragment = GoodsDetailFragment()
            fragment.arguments = Bundle().apply { putParcelable(BUNDLE_GOODS, goods) }
            return fragment
        }
    }
}
