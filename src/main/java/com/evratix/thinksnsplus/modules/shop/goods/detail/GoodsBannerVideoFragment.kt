/*
 * Plays a goods' video in a VideoView with the system media controls. It reads the goods from the
 * key that the image fragment defines, and takes the URL from the first photo whose video is set.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * The goods' video (the first photo that has one), played with the system's controls.
 */
class GoodsBannerVideoFragment : TSFragment<Any>() {

    override fun getBodyLayoutId(): Int = R.layout.fragment_goods_banner_video

    override fun showToolbar(): Boolean = false

    override fun initView(rootView: View) {
        val goods = arguments!!.getParcelable<GoodsBean>(GoodsBannerImageFragment.BUNDLE_GOODS)!!
        val video = rootView.findViewById<VideoView>(R.id.vv_banner)
        video.setMediaController(MediaController(context))
        // first throws NoSuchElementException when no photo has a video, so this fragment may only
        // be created for goods that have one.
        video.setVideoURI(Uri.parse(goods.photos.first { it.video != null }.video.url))
    }

    override fun initData() {
    }

    companion object {
        fun newInstance(goods: GoodsBean): GoodsBannerVideoFragment {
            val fragment = GoodsBannerVideoFragment()
            fragment.arguments = Bundle().apply { putParcelable(GoodsBannerImageFragment.BUNDLE_GOODS, goods) }
            return fragment
        }
    }
}
