/*
 * Shows a goods' still pictures as a horizontal list that snaps to one page at a time. The goods
 * arrives as a parcelable argument set by the companion factory, and initView filters its photos
 * and binds each image's URL to a cell.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.*
import com.evratix.baseproject.base.Avatar
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The goods' pictures (the photos without a video), one page each.
 */
class GoodsBannerImageFragment : TSFragment<Any>() {

    override fun getBodyLayoutId(): Int = R.layout.fragment_goods_banner_image

    override fun showToolbar(): Boolean = false

    override fun initView(rootView: View) {
        // Both !! throw if the fragment was not created through newInstance or the goods is
        // missing.
        val goods = arguments!!.getParcelable<GoodsBean>(BUNDLE_GOODS)!!
        // Keeps only photos that carry an image and no video: for photos [video, image A, image B]
        // the pages are A and B. If nothing matches, the list is empty rather than failing.
        val images = goods.photos.filter { it.video == null && it.image != null }.map { it.image }
        val banner = rootView.findViewById<RecyclerView>(R.id.rv_banner)
        banner.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper makes the horizontal list act as a pager, settling on a single cell
        // after each fling.
        PagerSnapHelper().attachToRecyclerView(banner)
        banner.adapter = object : CommonAdapter<Avatar>(context, R.layout.item_goods_banner, images) {
            override fun convert(holder: ViewHolder, image: Avatar, position: Int) {
                ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_banner), image.url)
            }
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * The video fragment reads the same key, so both fragments share one argument layout.
         */
        const val BUNDLE_GOODS = "bundle_goods"

        fun newInstance(goods: GoodsBean): GoodsBannerImageFragment {
            val fragment = GoodsBannerImageFragment()
            fragment.arguments = Bundle().apply { putParcelable(BUNDLE_GOODS, goods) }
            return fragment
        }
    }
}
