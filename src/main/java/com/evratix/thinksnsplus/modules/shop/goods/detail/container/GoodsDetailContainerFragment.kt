/*
 * Goods detail screen: it takes a GoodsBean from its arguments, fills the page right away when the
 * bean is complete, and otherwise asks the presenter to reload it; the presenter answers through
 * the contract callbacks such as updateCurrentGoods, goodsHasBeDeleted and
 * checkBuyConditionSuccess. The layout holds two pagers: a top banner pager with a video page
 * and/or an image page, and a bottom pager with a detail page and a comment page. Every handler
 * reads and replaces the shared mGoodsBean, which must be set in initData before any view binding
 * runs. Buying runs checkBuyConditionIsOk, then an optional presenter check, then goBuyGoodsPage,
 * which leads either to the order screen or to the add-to-cart flow. Event-bus subscribers, lazily
 * built popups and a bottom-sheet comment fragment add editing, posting and commenting on top of
 * this.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding.view.RxView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.base.TSViewPagerAdapter
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.BadgeView
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ColorPhrase
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.SkinUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.UIUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.report.ReportResourceBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean
import com.evratix.thinksnsplus.data.beans.vip.VipCardBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.data.beans.vip.VipCostBean
import com.evratix.thinksnsplus.modules.chat.ChatActivity
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.report.ReportActivity
import com.evratix.thinksnsplus.modules.report.ReportType
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerImageFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerVideoFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsCommentDynamicFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsDetailFragment
import com.evratix.thinksnsplus.modules.shop.goods.order.GoodsOrderActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment
import com.evratix.thinksnsplus.modules.shortvideo.videostore.VideoSelectActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.evratix.thinksnsplus.utils.TSUerPerMissonUtil
import com.evratix.thinksnsplus.utils.VipUtils
import com.evratix.thinksnsplus.widget.coordinatorlayout.GoodsDetailBehavior
import com.evratix.thinksnsplus.widget.popwindow.ChooseOptionsPopWindwow
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow
import com.evratix.thinksnsplus.widget.popwindow.VipPayChoosePopWindwow
import kotlinx.android.synthetic.main.fragment_goods_detail_container.*
import org.simple.eventbus.Subscriber
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import com.evratix.thinksnsplus.R

/**
 * Acts as the view of the goods detail contract, as the click listener for comment buttons in the
 * embedded dynamic list, and as the receiver of photo-selector results used when posting a dynamic
 * about these goods.
 */
class GoodsDetailContainerFragment : TSViewPagerFragment<GoodsDetailContanerContract.Presenter>(),
    GoodsDetailContanerContract.View,
    DynamicFragment.OnCommentClickListener,
    CommentFragment.OnCommentHideListener, PhotoSelectorImpl.IPhotoBackListener {

    /**
     * Event-bus handler for goods edited elsewhere. It reacts only when the incoming id matches
     * the goods shown, keeps the existing tab pager and rebuilds the banner, because the photos
     * may have changed.
     */
    @Subscriber(tag = "goods_updated")
    fun goodsEdited(goodsBean: GoodsBean?) {
        goodsBean?.let {
            if (mGoodsBean.id == goodsBean.id!!) {
                updateCurrentGoods(goodsBean, false, true)
            }
        }

    }

    /**
     * Entry point of the data setup, run after the views are bound. It decides whether the
     * argument bean is complete enough to render at once or whether the presenter must first fetch
     * the full record.
     */
    override fun initData() {
        super.initData()
        vipConfig = AppConfigDataHandler.getInstance().vipConfig
        resolveVipDuration()
        // Missing arguments fall back to an empty GoodsBean, whose null id is caught by the very
        // next check, so the host activity closes instead of rendering an empty page.
        mGoodsBean = arguments?.getParcelable<GoodsBean>("bundle_data_goods") ?: GoodsBean()
        if (mGoodsBean.id == null) {
            LogUtils.e("商品信息不完整")
            mActivity.finish()
            return
        }
        // 自己的商品隐藏聊天按钮
        if (mGoodsBean.user_id != 0L) {
            if (mGoodsBean.user_id == AppApplication.getMyUserId()) {
                bt_chat.visibility = View.GONE
            } else {
                bt_chat.visibility = View.VISIBLE
            }
        } else {
            bt_chat.visibility = View.VISIBLE
        }
        // The currency name is cached here because bindScorePrice reads goldName later and does
        // not ask the presenter again.
        goldName = mPresenter.goldName
        // A bean is partial when the title, the seller or the content images are missing, as when
        // it was built from a list item. Partial beans show what they have and leave the rest to
        // the presenter.
        if (TextUtils.isEmpty(mGoodsBean.title) || mGoodsBean.user == null || mGoodsBean.content_images == null) {
            if (!mGoodsBean.title.isNullOrEmpty()) {
                updateTitles()
                refreshCollectState()
            }
            // A null or empty photo list means the banner cannot be built yet. For example, a bean
            // with two photos builds the banner now and passes needTotalRefresh = false, while a
            // bean with no photos passes true.
            val needTotalRefresh = if (mGoodsBean.photos != null) mGoodsBean.photos.isEmpty() else true
            if (!needTotalRefresh)
                initBannerViewPager(view)
            // The first flag asks for the tab pager to be set up once the fetch returns, since
            // initViewPager has not run on this path; the meaning of the remaining flags is
            // defined by the presenter.
            mPresenter.updateCurrentGoods(mGoodsBean, true, false, needTotalRefresh)
        } else {
            updateGoodsViews(true, true)
            mPresenter.updateCurrentGoods(mGoodsBean, false, false, false)
        }
        // Loads the recent buyers list, which ends up in showGoodsBuedOrderSubtitles and drives
        // the rotating buyer tip.
        mPresenter.getGoodsOrderSubtitles(mGoodsBean.id)
        updateBuyButtonsForType()
    }

    /**
     * Called when the presenter finds the goods deleted. It switches the toolbar to a solid white
     * style with a dark back icon, because the deleted placeholder covers the banner that the
     * light icons were drawn over.
     */
    override fun goodsHasBeDeleted() {
        setToolBarLeftImage(R.mipmap.ico_title_back_black, R.color.white)
        rl_toolbar.setBackgroundResource(R.color.white)
        fl_deleted.visibility = View.VISIBLE
    }

    /**
     * Photo-selector callback for the image option of the post popup. The selected photos are
     * packed into a goods-linked dynamic draft and handed to the send screen.
     */
    override fun getPhotoSuccess(photoList: List<ImageBean>) {
        val dynamicBean = SendDynamicDataBean()
        dynamicBean.dynamicBelong = SendDynamicDataBean.GOODS_DYNAMIC
        dynamicBean.setDynamicPrePhotos(photoList)
        // The image path uses dynamicType 0, while the text-only path in publishGoodsDynamic uses
        // 1.
        dynamicBean.dynamicType = 0
        dynamicBean.setGoodsBean(mGoodsBean)
        SendDynamicActivity.startToSendDynamicActivity(
            context,
            dynamicBean
        )
    }

    override fun getPhotoFailure(errorMsg: String) {

    }

    private var photoSelector: PhotoSelectorImpl? = null

    /**
     * Shows the three-way post menu (text, image, video). The photo selector is built only once
     * and reused, so onActivityResult and the event-bus handler can forward results to the same
     * instance.
     */
    private fun showSendDynamicPopup() {
        if (photoSelector == null) {
            // The selector is given this fragment twice, as its host and as the IPhotoBackListener
            // that receives getPhotoSuccess and getPhotoFailure.
            photoSelector = DaggerPhotoSelectorImplComponent.builder().photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0)).build().photoSelectorImpl()
        }
        publishActionPopup = ActionPopupWindow.builder()
            .with(mActivity)
            .item1Str(getString(R.string.send_word_dynamic))
            .item2Str(getString(R.string.send_image_dynamic))
            .item3Str(getString(R.string.send_vidoe))
            .bottomStr(getString(R.string.cancel))
            .item1ClickListener {
                publishActionPopup!!.hide()
                publishGoodsDynamic()
            }
            .item2ClickListener {
                publishActionPopup!!.hide()
                // Records this class as the page waiting for photos in a shared static field.
                // sendDynamicPhotFirstOpenSendDynamicPage checks this name, so results meant for
                // other pages are ignored.
                PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = GoodsDetailContainerFragment::class.java.simpleName
                // Allows up to 9 photos, and passes no photos as already selected.
                photoSelector!!.getPhotoListFromSelector(9, null)
            }
            .item3ClickListener {
                publishActionPopup!!.hide()
                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            // Video recording needs both camera and microphone permission, plus a
                            // minimum of free storage as reported by getSDCardAvailableSize; below
                            // that only an error snackbar is shown.
                            if (DeviceUtils.getSDCardAvailableSize() >= 100L) {
                                // A saved video draft under the key "video_dynamic" is reused when
                                // its video file still exists on disk; it is re-linked to these
                                // goods and opened directly. Otherwise the user goes to the video
                                // picker, which receives the goods as well.
                                val sendDynamicDataBean = SharePreferenceUtils.getObject(mActivity, "video_dynamic") as SendDynamicDataBean?
                                if (hasLocalVideo(sendDynamicDataBean)) {
                                    sendDynamicDataBean!!.setGoodsBean(mGoodsBean)
                                    SendDynamicActivity.startToSendDynamicActivity(
                                        context, sendDynamicDataBean
                                    )
                                } else {
                                    VideoSelectActivity.startVideoSelectActivity(mActivity, false, mGoodsBean)
                                }
                            } else {
                                showSnackErrorMessage(getString(R.string.storage_no_free))
                            }
                        } else {
                            showSnackWarningMessage(getString(R.string.please_open_camera_and_mic_permisssion))
                        }
                    }
            }
            .bottomClickListener { publishActionPopup!!.hide() }
            .build()
        publishActionPopup!!.show()
    }

    override fun goSendComment() {
        showSendDynamicPopup()
    }

    /**
     * A draft counts as usable only when it is non-null and the file at its videoInfo.path exists.
     * A missing draft returns false without touching the file system.
     */
    private fun hasLocalVideo(sendDynamicDataBean: SendDynamicDataBean?): Boolean {
        return if (sendDynamicDataBean != null) {
            FileUtils.isFileExists(sendDynamicDataBean.videoInfo.path)
        } else false
    }

    /**
     * Score goods hide the cart button (see priceByTypeDispatch), so the badge count is only
     * applied to other goods types.
     */
    override fun updateShoppingCartCount(data: ShoppingCartCountBean) {
        if ("score" != mGoodsBean.type) {
            mShoppingCartBadge.setBadgeCount(data.count)
        }
    }

    /**
     * Final gate before buying. Deleted goods are refused first. Otherwise the purchase goes ahead
     * or a tip popup lists the unmet purchase conditions, and fullCondition picks which check
     * decides.
     */
    override fun checkBuyConditionSuccess(data: GoodsBean, isFromOrigin: Boolean, isAddShoppingCart: Boolean, fullCondition: Boolean) {
        if (!TextUtils.isEmpty(data.deleted_at)) {
            showSnackWarningMessage(getString(R.string.goods_had_deleted))
            return
        }
        // When fullCondition is false, the goods' own condition flag decides: goods with no
        // displayed conditions go straight to goBuyGoodsPage, and the rest get the tip text built
        // from their conditions.
        when (fullCondition) {
            false -> {
                if (!ShopUtils.checkGoodsConditionShow(data)) {
                    goBuyGoodsPage(isFromOrigin, isAddShoppingCart)
                } else {
                    val tipContent: String = ShopUtils.getBuyGoodsConditionWithDoneTip(context, data)
                    showGoodsBuyLimitPop(tipContent)
                }
            }
            else -> {
                // This branch is reached only with fullCondition true, so the tip popup is shown.
                if (!fullCondition) {
                    goBuyGoodsPage(isFromOrigin, isAddShoppingCart)
                } else {
                    val tipContent: String = ShopUtils.getBuyGoodsConditionWithDoneTip(context, data)
                    showGoodsBuyLimitPop(tipContent)
                }
            }
        }
    }

    /**
     * 商品没有购买条件时直接处理，否则交给 presenter 检查购买条件
     */
    private fun checkBuyConditionIsOk(isFromOrigin: Boolean = false, isAddShoppingCart: Boolean = false) {
        if (!ShopUtils.checkGoodsConditionShow(mGoodsBean)) {
            // Goods without displayed conditions skip the presenter round trip. The short call
            // leaves fullCondition at the default declared by the contract.
            checkBuyConditionSuccess(mGoodsBean, isFromOrigin, isAddShoppingCart)
        } else {
            mPresenter.checkBuyCondition(mGoodsBean, isFromOrigin, isAddShoppingCart)
        }
    }

    override fun getVipConfigSuccess(data: VipConfigBean) {
        vipConfig = data
        bindMemberPrice(data)
        resolveVipDuration()
    }

    /**
     * 取第一个可用的会员卡，记录其等级和第一个可用的时长
     */
    private fun resolveVipDuration() {
        // The VIP config can arrive later through getVipConfigSuccess, which calls this method
        // again, so a null config simply leaves vipLevel and vipDuration unchanged for now.
        if (vipConfig == null) {
            return
        }
        val vipCardBean: VipCardBean?
        var vipDurations: List<VipCostBean>? = null
        // The low card is preferred over the middle card. If neither is enabled, vipLevel becomes
        // null, which stops the become-VIP click in bindClickListeners.
        vipCardBean = if (vipConfig!!.config.low.enable) {
            vipConfig!!.config.low
        } else if (vipConfig!!.config.middle.enable) {
            vipConfig!!.config.middle
        } else {
            null
        }
        vipLevel = vipCardBean?.level
        if (vipCardBean != null && vipCardBean.setting != null) {
            vipDurations = vipCardBean.setting.filter {
                it.enable
            }
        }
        // Takes the duration of the first enabled price setting. If no setting is enabled,
        // vipDuration keeps its earlier value, COST_YEAR at first.
        vipDurations?.firstOrNull()?.let { costBean -> vipDuration = costBean.duration }
    }

    override fun showBuyVipPopupWindow() {
        // The payment popup is built once and then only shown again. Its listener reads vipLevel
        // and vipDuration when tapped, not when built, so later config updates still apply.
        if (vipPayPopup != null) {
            vipPayPopup!!.show()
            return
        }
        vipPayPopup = VipPayChoosePopWindwow.builder()
            .with(mActivity)
            .isFocus(true)
            .isOutsideTouch(true)
            .animationStyle(R.style.style_actionPopupAnimation)
            .onPayTypeChooseListener {
                vipPayPopup!!.hide()
                when (it) {
                    VipPayChoosePopWindwow.TBuilder.PAY_TYPE_ALIPAY -> {
                        // vipLevel is asserted non-null. The tv_be_vip click handler returns early
                        // when vipLevel is null, before it opens this popup.
                        mPresenter.goPayWithAlipay(vipLevel!!, vipDuration)
                    }
                    VipPayChoosePopWindwow.TBuilder.PAY_TYPE_WECHAT -> {
                        mPresenter.goPayWithWechat(vipLevel!!, vipDuration)
                    }
                }
            }
            .build()
        vipPayPopup!!.show()
    }

    override fun onCommentHide() {

    }

    override fun getGoodsBean(): GoodsBean {
        return mGoodsBean
    }

    /**
     * The shared state of the screen. It is replaced whole by updateCurrentGoods and
     * updateCurrentGoodsData, and changed in place by the comment count and collect methods.
     */
    private lateinit var mGoodsBean: GoodsBean

    private var goodsLimitPopup: ActionPopupWindow? = null
    private var payReadingPopup: PayReadingPopWindow? = null

    /**
     * Builds a fresh centered popup with the purchase notice on each call. Only the right button
     * is wired to an action, by the caller.
     */
    private fun showBuyingReadingPop(des: String, listener: PayReadingPopWindow.CenterPopWindowItemClickListener) {
        payReadingPopup = PayReadingPopWindow.builder()
            .isFocus(false)
            .desStr(des)
            .isOutsideTouch(true)
            .with(activity)
            .buildCenterPopWindowItem1ClickListener(listener)
            .build()
        payReadingPopup!!.show()
    }

    /**
     * Shows the unmet-condition text with a single dismiss button. The field keeps the last popup
     * so onDestroyView can dismiss it.
     */
    private fun showGoodsBuyLimitPop(tipStr: String) {
        goodsLimitPopup = ActionPopupWindow.builder()
            .desStr(tipStr)
            .bottomStr(getString(R.string.get_it))
            .isOutsideTouch(true)
            .isFocus(true)
            .with(activity)
            .bottomClickListener {
                goodsLimitPopup!!.hide()
            }.build()
        goodsLimitPopup!!.show()
    }

    interface RefreshListener {
        fun onRefresh()
    }

    /**
     * Title text is written to both the in-page name and the toolbar title, then the comment tab
     * count and the price block for the goods type are refreshed.
     */
    private fun updateTitles() {
        tv_goods_name.text = mGoodsBean.title
        tv_name.text = mGoodsBean.title
        updateCommentCountText()
        priceByTypeDispatch()
    }

    /**
     * 更新商品信息
     */
    override fun updateCurrentGoods(data: GoodsBean, isNeedInitViewPager: Boolean, isNeedRefreshBanner: Boolean) {
        // The presenter's callback with a freshly loaded bean. The new bean replaces the field
        // before any view reads it, so every binding below sees the new data.
        mGoodsBean = data
        updateGoodsViews(isNeedInitViewPager, isNeedRefreshBanner)
        // Before initViewPager has run there are no child pages, so only the container views are
        // updated.
        if (mFragmentList == null) return
        // Index 0 is always the detail page, as built by initFragments, so the fresh bean is
        // pushed into it directly.
        val firstFragment = mFragmentList[0]
        if (firstFragment != null && firstFragment is GoodsDetailFragment) {
            firstFragment.updateGoods(mGoodsBean)
        }
    }

    override fun updateCurrentGoodsData(mGoodsBean: GoodsBean) {
        this.mGoodsBean = mGoodsBean
    }

    /**
     * 加入购物车，option 为选中的 sku
     */
    private fun handleAddtoShoppingCart(option: String? = null) {
        // A null id is sent as 0. The quantity is the goods' minimum order quantity when it is
        // positive, else 1; for example order_min_qty 3 adds 3 items, and 0 adds 1.
        mPresenter.addToShoppingCart(mGoodsBean.id
            ?: 0L, if (mGoodsBean.order_min_qty > 0) mGoodsBean.order_min_qty else 1, option)
    }

    private fun updateGoodsViews(isNeedInitViewPager: Boolean, isNeedRefreshBanner: Boolean) {
        if (mGoodsBean.user_id != 0L) {
            if (mGoodsBean.user_id == AppApplication.getMyUserId()) {
                bt_chat.visibility = View.GONE
            } else {
                bt_chat.visibility = View.VISIBLE
            }
        } else {
            bt_chat.visibility = View.VISIBLE
        }
        bt_collect.visibility = View.VISIBLE
        // The banner is rebuilt before the tab pager, and both before updateTitles, which reads
        // the price views that depend on the goods type.
        if (isNeedRefreshBanner) {
            initBannerViewPager(view)
        }
        if (isNeedInitViewPager) {
            initViewPager(view)
        }
        // From here on the seller object is read without a null check, so this path expects
        // mGoodsBean.user to be present.
        updateTitles()
        // 商户信息显示
        ImageUtils.loadCircleUserHeadPicWithBorder(// 显示头像
            mGoodsBean.user,
            iv_user_avatar, resources.getDimensionPixelOffset(R.dimen.border),
            ContextCompat.getColor(context!!, R.color.white),
            resources.getDimensionPixelOffset(R.dimen.right_tool_user_avatar)
        )
        // The verified badge shows only when the seller's verification exists with status 1; a
        // missing record or any other status hides it.
        iv_verify_icon.visibility = if (mGoodsBean.user.verified != null) {
            if (mGoodsBean.user.verified.status == 1) View.VISIBLE else View.GONE // 显示认证标识
        } else {
            View.GONE
        }
        iv_user_avatar.setVerifyVisible(View.GONE)
        // The avatar and the user name both open the seller's profile. throttleFirst drops repeat
        // taps within one second, so a double tap does not open two screens.
        RxView.clicks(iv_user_avatar)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { PersonalCenterFragment.startToPersonalCenter(context, mGoodsBean.user) }
        tv_user_name.text = mGoodsBean.user.name
        RxView.clicks(tv_user_name)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({ PersonalCenterFragment.startToPersonalCenter(context, mGoodsBean.user) })
        // A bean without photos is treated as partial, so the collect state, seller goods count
        // and stock buttons wait for the next full update.
        if (mGoodsBean.photos == null || mGoodsBean.photos.isEmpty()) {
            return
        }
        refreshCollectState()
        tv_user_goods_num.text = getString(R.string.goods_num_format, mGoodsBean.user.commodities_count)
        // 库存不足时隐藏购买按钮
        if (hasStock()) {
            ll_buy_button_container.visibility = View.VISIBLE
            bt_not_enough.visibility = View.GONE
        } else {
            ll_buy_button_container.visibility = View.GONE
            bt_not_enough.visibility = View.VISIBLE
        }
    }

    private fun refreshCollectState() {
        // Both the top drawable and the label follow isLiked, so updateCollection only needs to
        // flip the flag and call this method.
        bt_collect.setCompoundDrawables(null, UIUtils.getCompoundDrawables(context, if (mGoodsBean.isLiked) R.mipmap.ico_mall_collect_on else R.mipmap.ico_mall_collect), null, null)
        bt_collect.text = getString(if (mGoodsBean.isLiked) R.string.dynamic_list_collected_dynamic else R.string.dynamic_list_collect_dynamic)
    }

    private fun hasStock(): Boolean {
        // Goods without SKUs always count as in stock. With SKUs, one variant with positive
        // inventory is enough, for example inventories [0, 0, 2] return true and [0, 0] return
        // false.
        if (mGoodsBean.sku == null || mGoodsBean.sku.isEmpty()) {
            return true
        }
        mGoodsBean.sku.forEach {
            if (it.inventory > 0) {
                return true
            }
        }
        return false
    }

    private fun updateCommentCountText() {
        // Zero or negative counts show the plain comment label; any positive count is shortened by
        // numberConvert and put into the formatted tab text.
        tv_tab_comment.text = if ((mGoodsBean.comments_count <= 0)) getString(R.string.goods_comment) else getString(R.string.comment_num_format, ConvertUtils.numberConvert(mGoodsBean.comments_count.toInt()))
    }

    /**
     * 加入购物车或跳转购买页
     */
    private fun goBuyGoodsPage(isFromOrigin: Boolean, isAddShoppingCart: Boolean = false) {
        // Two routes: the cart route may first ask the user to accept a purchase notice and then
        // choose a SKU; the direct route opens the order screen with the goods and the
        // isFromOrigin flag.
        if (isAddShoppingCart) {
            // 判断是否需要用户阅读
            if (!mGoodsBean.buying_read.isNullOrEmpty()) {
                // Only the right (accept) button continues to SKU choice; the left button just
                // closes the notice, so nothing is added.
                showBuyingReadingPop(mGoodsBean.buying_read!!, object : PayReadingPopWindow.CenterPopWindowItemClickListener {
                    override fun onRightClicked() {
                        chooseSkuOrBuy()
                    }

                    override fun onLeftClicked() {
                    }
                })
            } else {
                // 判断商品是否给有选项
                // 选择sku规格
                chooseSkuOrBuy()
            }
        } else {
            // 直接进入购买页
            var intent = Intent(mActivity, GoodsOrderActivity::class.java)
            // The order screen receives the bean under "goods_data" and the flag under
            // "is_origin"; those keys must match what GoodsOrderActivity reads.
            val bundle = Bundle()
            bundle.putParcelable("goods_data", mGoodsBean)
            bundle.putBoolean("is_origin", isFromOrigin)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * 支持商品的多规格选择，需要用户先选择好对应规格，才能加入购物车
     * SKU， stock keeping unit — 库存量单位。
     */
    private var optionsPopWindow: ChooseOptionsPopWindwow? = null

    /**
     * Goods without SKUs are added to the cart with no option. Otherwise a single-choice SKU popup
     * must be confirmed first.
     */
    private fun chooseSkuOrBuy() {
        if (mGoodsBean.sku == null || mGoodsBean.sku.isEmpty()) {
            handleAddtoShoppingCart(null)
            return
        }
        // The popup shows the price for the current user, worked out by GoodsBean.getUserPrice
        // from the logged-in user.
        optionsPopWindow = ChooseOptionsPopWindwow.builder()
            .with(mActivity)
            .bindData(mGoodsBean.sku)
            .currentPrice(GoodsBean.getUserPrice(mGoodsBean,
                AppApplication.getCurrentLoginAuth().getUser()))
            .isMultipleChoose(false)
            .setOnSureClickListener { list ->
                if (list.isNotEmpty()) {
                    // Single choice means the first selected entry is the only one; its name is
                    // the option string sent with the add-to-cart request.
                    val option = list[0].name
                    handleAddtoShoppingCart(option)
                    optionsPopWindow?.dismiss()
                } else {
                    showSnackWarningMessage(getString(R.string.please_choose_options))
                }
            }.build()
        optionsPopWindow?.show()
    }

    /**
     * 显示操作菜单
     */
    private fun showMoreActions() {
        // Owners can edit and delete, shop admins can delete and pin, and everyone else can only
        // report. For example, an admin viewing someone else's goods gets delete plus both pin
        // toggles, but no edit or report.
        val isMine = (mGoodsBean.user_id == AppApplication.getMyUserId())
        val hasAdmin = TSUerPerMissonUtil.getInstance().hasShopAdmin()
        val canOperate = isMine || hasAdmin
        val isTopAll = !mGoodsBean.topped_at.isNullOrEmpty()
        val isTopClassify = !mGoodsBean.category_topped_at.isNullOrEmpty()
        // Labels for roles that may not use an item are left empty. The pin labels flip between
        // pin and unpin from the topped_at and category_topped_at timestamps.
        moreActionPopup = ActionPopupWindow.builder()
            .with(mActivity)
            .item1Str(getString(if (isMine) R.string.edit else R.string.empty))
            .item2Str(getString(if (canOperate) R.string.delete else R.string.empty))
            .item3Str(getString(if (canOperate) R.string.empty else R.string.report))
            .item4Str(if (hasAdmin) getString(if (isTopAll) R.string.cancel_goods_top_to_all else R.string.goods_top_to_all) else "")
            .item5Str(if (hasAdmin) getString(if (isTopClassify) R.string.cancel_goods_top_to_classify else R.string.goods_top_to_classify) else "")
            .item1ClickListener {
                moreActionPopup!!.dismiss()
                SendGoodsActivity.startForResult(mActivity, mGoodsBean, REQUEST_EDIT_GOODS)
            }
            .item2ClickListener {
                moreActionPopup!!.dismiss()
                showDeleteTipPopupWindow(getString(R.string.delete_goods), {
                    mPresenter.deleteGoods(mGoodsBean, hasAdmin)
                }, true)
            }
            .item3ClickListener {
                // A report needs a cover image; goods without a first photo or image fall back to
                // an empty URL instead of failing.
                val url: String = try {
                    mGoodsBean.photos[0].image.url
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // The report carries the seller, id, title, cover and top_text so the report
                // screen can show what is being reported.
                val resourceBean = ReportResourceBean(mGoodsBean.user,
                    mGoodsBean.id!!.toString(),
                    mGoodsBean.title,
                    url,
                    mGoodsBean.top_text,
                    ReportType.GOODS)
                ReportActivity.startReportActivity(context, resourceBean)
                moreActionPopup!!.dismiss()
            }
            .item4ClickListener {
                // The current pin state is passed along so the presenter knows whether to pin or
                // unpin.
                mPresenter.topAllOrCancel(isTopAll, mGoodsBean)
                moreActionPopup!!.dismiss()
            }
            .item5ClickListener {
                mPresenter.topClassifyOrCancel(isTopClassify, mGoodsBean)
                moreActionPopup!!.dismiss()
            }
            .item6ClickListener {
                mPresenter.share(mGoodsBean)
                moreActionPopup!!.dismiss()
            }
            .bottomStr(getString(R.string.cancel))
            .bottomClickListener {
                moreActionPopup!!.dismiss()
            }
            .build()
        moreActionPopup!!.show()
    }

    private var moreActionPopup: ActionPopupWindow? = null
    private var publishActionPopup: ActionPopupWindow? = null

    private fun showBuyerTip(position: Int, data: List<UserInfoBean>) {
        var position = position
        // The tip loops over the buyers but never passes orders_count. For example, with 3 buyers
        // and orders_count 5 it shows 0, 1, 2 and then wraps back to 0; with orders_count 2 it
        // wraps after index 1.
        if (position >= data.size || position >= mGoodsBean.orders_count) {
            position = 0
        }
        val userInfoBean = data[position]
        val currentPosition = position
        ImageUtils.loadCircleUserHeadPic(userInfoBean, iv_last_goods_buy_user_avatar)
        tv_goods_buy_tip.text = getString(R.string.goods_order_subtitles_format, userInfoBean.name, TimeUtils.getTimeFriendlyNormal(userInfoBean.updated_at))
        // One cycle lasts about 7.7 seconds: a 4000 ms wait, a 500 ms fade in, a 2200 ms hold and
        // a 500 ms fade out. The next buyer is started from the fade-out end action.
        ll_goods_buy_tip.animate().alpha(1f).setDuration(500).setStartDelay(4000)
            .withEndAction {
                ll_goods_buy_tip
                    .animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setStartDelay(2200)
                    .withEndAction {
                        // The recursion has no end of its own; it stops when onDestroyView cancels
                        // the running animation on ll_goods_buy_tip.
                        showBuyerTip(currentPosition + 1, data)
                    }
                    .start()
            }
            .start()
    }

    override fun showGoodsBuedOrderSubtitles(data: List<UserInfoBean>) {
        // With no buyers or no recorded orders the tip is never started, so the view stays at its
        // initial state.
        if (data.isEmpty() || mGoodsBean.orders_count == 0L) {
            return
        }
        showBuyerTip(0, data)
    }

    override fun initViewPager(rootView: View?) {
        // Sets up the detail/comment pager by hand instead of through the base class, because the
        // tabs here are custom text views driven by updateTabColors.
        mTsvToolbar = rootView!!.findViewById(R.id.tsv_toolbar)
        mVpFragment = rootView.findViewById(R.id.vp_fragment)

        mTsvToolbar.setXOffset(xOffset)
        mTsvToolbar.setYOffset(yOffset)
        mTsvToolbar.setTabChoosedTextSize(getTabChoosedTextSize())
        mTsvToolbar.showDivider(false)
        mTsvToolbar.setDefaultTabLinehegiht(setDefaultTabLineHeight())
        mTsvToolbar.setAdjustMode(isAdjustMode)
        mTsvToolbar.setTabSpacingStart(tabSpacing())
        mTsvToolbar.setIndicatorMode(setIndicatorMode())

        mTsvToolbar.setLeftClickListener(this) {
            setLeftClick()
        }
        // The tab titles come from a shared string array resource; their order must match
        // initFragments, with detail first and comments second.
        mTsvToolbar.initTabView(mVpFragment, initTitles())
        mTsvToolbar.setLeftImg(0)
        tsViewPagerAdapter = TSViewPagerAdapter(childFragmentManager)
        tsViewPagerAdapter!!.bindData(initFragments())
        mVpFragment.adapter = tsViewPagerAdapter
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild the comment
        // list.
        mVpFragment.offscreenPageLimit = 2
        updateTabColors(TAB_DETAIL)
        // The page index is stored for the pull-to-refresh handler, which refreshes whichever page
        // is showing.
        mVpFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPagerPosition = position
                updateTabColors(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 商品详情和评论列表
     */
    override fun initFragments(): List<Fragment> {
        // The list is built once and then reused. Later calls, for example a second initViewPager
        // run after goods updates, get the same fragment instances.
        if (mFragmentList == null) {
            mFragmentList = ArrayList()
            // 详情
            mFragmentList.add(GoodsDetailFragment.newInstance(mGoodsBean))
            // 评论
            mFragmentList.add(GoodsCommentDynamicFragment.newInstance(mGoodsBean.id!!, this))
        }
        return mFragmentList
    }

    override fun tabSpacing(): Int {
        return resources.getDimensionPixelOffset(R.dimen.spacing_normal)
    }

    override fun initTitles(): List<String> {
        return listOf(*mActivity.resources.getStringArray(R.array.qa_topic_detial_array))
    }

    override fun setDefaultTabLineHeight(): Int {
        return R.integer.line_height
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_detail_container
    }

    override fun getTabChoosedTextSize(): Int {
        return R.dimen.size_content_comment
    }

    /**
     * tsvIndicator 当前位置
     **/
    private var currentPagerPosition = 0


    private var detailBehavior: GoodsDetailBehavior? = null

    /**
     * All toolbar, tab and bottom-bar clicks are throttled to one per second. The later bindings
     * are also bound to the fragment lifecycle, so they stop when the fragment is torn down.
     */
    private fun bindClickListeners() {
        RxView.clicks(iv_back)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { setLeftClick() }
        RxView.clicks(bt_shopping_cart)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { ShoppingCartActivity.start(mActivity) }
        RxView.clicks(iv_share)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { mPresenter.share(mGoodsBean) }
        RxView.clicks(iv_more)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { showMoreActions() }
        // The banner tab buttons jump to the fixed banner indexes without animation;
        // TAB_BANNER_VIDEO = 0 works because buildBannerFragments adds the video page first.
        RxView.clicks(txt_tab_video)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                vpBannerFragment.setCurrentItem(TAB_BANNER_VIDEO, false)
            }
        RxView.clicks(txt_tab_image)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                vpBannerFragment.setCurrentItem(TAB_BANNER_IMAGE, false)
            }

        RxView.clicks(tv_tab_detail)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                mVpFragment?.setCurrentItem(TAB_DETAIL, false)
            }
        RxView.clicks(tv_tab_comment)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                mVpFragment?.setCurrentItem(TAB_COMMENT, false)
            }

        (al_appbar.layoutParams as CoordinatorLayout.LayoutParams)
            .behavior.let {
                // The app bar must use GoodsDetailBehavior from the layout; the cast fails
                // otherwise. The behavior drives the toolbar fading and the pull-to-refresh below.
                detailBehavior = it as GoodsDetailBehavior
                detailBehavior!!.setOnRefreshChangeListener(object : GoodsDetailBehavior.onRefreshChangeListener {
                    override fun alphaChange(point: Float, titleColor: Int, bgColor: Int, titleIconColor: Int) {
                        try {
                            tv_name.setTextColor(titleColor)
                            // Once the scroll fraction passes 0.4 the toolbar becomes solid white
                            // with a divider; below that it uses the faded colour from the
                            // behavior. The icons are retinted on every change.
                            if (point > 0.4) {
                                rl_toolbar.setBackgroundResource(R.color.white)
                                v_line_toolbar.visibility = View.VISIBLE
                            } else {
                                v_line_toolbar.visibility = View.GONE
                                rl_toolbar.setBackgroundColor(bgColor)
                            }
                            setToolBarLeftImage(R.mipmap.ico_title_back_white, titleIconColor)
                            setToolBarRightImage(R.mipmap.topbar_more_white, titleIconColor)
                            setToolBarRightLeftImage(R.mipmap.ico_title_share, titleIconColor)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Pull-to-refresh reloads the visible page, if that page implements
                    // RefreshListener, and reloads the goods. The spinner is stopped at once
                    // instead of after the reload returns.
                    override fun doRefresh() {
                        val fragment = mFragmentList[currentPagerPosition]
                        if (fragment is RefreshListener) {
                            fragment.onRefresh()
                        }
                        mPresenter?.updateCurrentGoods(mGoodsBean, false, false, false)
                        stopGoodsRefresh()
                    }

                    override fun stopRefresh() {
                        // The refresh icon's drawable must be an AnimationDrawable, or this cast
                        // fails.
                        val drawable = iv_goods_detail_refresh.drawable as AnimationDrawable
                        drawable.stop()
                        iv_goods_detail_refresh.visibility = View.GONE
                    }

                    override fun onRefreshShow() {
                    }
                })
            }
        RxView.clicks(bt_comment)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // isCan_comment gates commenting locally; when true, the presenter makes the final
                // check through checkCanComment.
                if (mGoodsBean.isCan_comment) {
                    mPresenter.checkCanComment(mGoodsBean)
                } else {
                    showAuditTipPopupWindow(getString(R.string.one_order_can_comment_once))
                }
            }
        RxView.clicks(bt_chat)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                if (TextUtils.isEmpty(mGoodsBean.deleted_at)) {
                    ChatActivity.startChatActivity(mActivity, mGoodsBean.user_id.toString(), 1, mGoodsBean)
                } else {
                    showSnackWarningMessage(getString(R.string.goods_had_deleted))
                }
            }
        RxView.clicks(bt_collect)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                if (TextUtils.isEmpty(mGoodsBean.deleted_at)) {
                    mPresenter.doCollect(mGoodsBean)
                } else {
                    showSnackWarningMessage(getString(R.string.goods_had_deleted))
                }
            }
        RxView.clicks(bt_buy_origin)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // For member goods the secondary button adds to the cart (updateBuyButtonsForType
                // relabels it). For other types it goes to the order screen with isFromOrigin left
                // false.
                checkBuyConditionIsOk(isAddShoppingCart = mGoodsBean.type == "member")
            }
        RxView.clicks(tv_be_vip)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // Without an enabled VIP card there is nothing to buy, so the tap is ignored.
                if (vipLevel == null) {
                    return@subscribe
                }
                showBuyVipPopupWindow()
            }
        RxView.clicks(tv_vip_price)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                // The VIP price label forwards to the become-VIP handler. bindMemberPrice disables
                // this label for users who are already members.
                tv_be_vip.performClick()
            }

        RxView.clicks(bt_buy)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe {
                checkBuyConditionIsOk()
            }
    }

    override fun setUseStatusView(): Boolean {
        return false
    }

    override fun initView(rootView: View) {
        tv_name.setTextColor(Color.BLACK)
        bindClickListeners()
        // 全面屏适配
        adjustToolbarForStatusBar()
        //设置删除view 占位
        val deletedViewTopMargin = resources.getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils.getStatuBarHeight(mActivity)
        // The deleted placeholder starts below the toolbar plus the status bar, matching
        // adjustToolbarForStatusBar.
        val deletedLayoutParams = fl_deleted.layoutParams as RelativeLayout.LayoutParams
        deletedLayoutParams.setMargins(0, deletedViewTopMargin, 0, 0)
        val screenWidth = DeviceUtils.getScreenWidth(mActivity)
        val vpBannerFragmentlayoutParams = vp_banner_fragment.layoutParams
        // The banner height is set to the screen width, which makes it square whatever the image
        // sizes are.
        vpBannerFragmentlayoutParams.height = screenWidth
        val layoutParams = ll_goods_buy_tip.layoutParams as RelativeLayout.LayoutParams
        // The buyer tip sits just under the toolbar area, with fixed side margins.
        layoutParams.setMargins(resources.getDimensionPixelOffset(R.dimen.spacing_mid),
            deletedViewTopMargin + resources.getDimensionPixelOffset(R.dimen.spacing_mid),
            resources.getDimensionPixelOffset(R.dimen.spacing_large),
            0)
        initShoppingCartBadge()
    }

    fun increaseCommentCount(position: Int) {
        // Only positions from 0 to the pager's current childCount - 1 are accepted; the pager
        // jumps there and the local comment count rises by one without waiting for a reload.
        if (position >= 0 && position <= mVpFragment.childCount - 1) {
            mVpFragment.setCurrentItem(position, false)
            mGoodsBean.comments_count = mGoodsBean.comments_count + 1L
            updateCommentCountText()
        }
    }

    fun decreaseCommentCount() {
        // Lowers the local count with no lower bound, but updateCommentCountText shows the plain
        // label for any value at or below zero.
        mGoodsBean.comments_count = mGoodsBean.comments_count - 1L
        updateCommentCountText()
    }

    private fun updateBannerTabs(position: Int) {
        // Both tabs use the same text colour; only the background marks which banner page is
        // active. Positions other than the two constants leave the tabs unchanged.
        if (position == TAB_BANNER_VIDEO) {
            // 视频
            txt_tab_video.background = ContextCompat.getDrawable(context!!, R.drawable.shape_bg_circle_theme)
            txt_tab_image.background = ContextCompat.getDrawable(context!!, R.drawable.shape_goods_categories_unchoose_circle)
            txt_tab_video.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
            txt_tab_image.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        } else if (position == TAB_BANNER_IMAGE) {
            // 图片
            txt_tab_video.background = ContextCompat.getDrawable(context!!, R.drawable.shape_goods_categories_unchoose_circle)
            txt_tab_image.background = ContextCompat.getDrawable(context!!, R.drawable.shape_bg_circle_theme)
            txt_tab_video.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
            txt_tab_image.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        }

    }

    private fun initBannerViewPager(view: View?) {
        // The video/image switch is shown only with more than one photo and a video as the first
        // photo. One photo, or a first photo without video, hides it.
        if (mGoodsBean.photos.size > 1) {
            if (mGoodsBean.photos[0].video != null) {
                ll_tab_banner.visibility = View.VISIBLE
            } else {
                ll_tab_banner.visibility = View.GONE
            }
        } else {
            ll_tab_banner.visibility = View.GONE
        }

        // A new adapter and a new page listener are attached on each rebuild, so goods updates
        // with isNeedRefreshBanner replace the banner pages.
        vpBannerFragment = view!!.findViewById(R.id.vp_banner_fragment)
        bannerViewPagerAdapter = TSViewPagerAdapter(childFragmentManager)
        bannerViewPagerAdapter.bindData(buildBannerFragments())
        vpBannerFragment.adapter = bannerViewPagerAdapter
        vpBannerFragment.offscreenPageLimit = 2
        // The first tab is highlighted at start; when only the image fragment exists it sits at
        // index 0, the same index as the video tab.
        updateBannerTabs(TAB_BANNER_VIDEO)
        vpBannerFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateBannerTabs(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun updateTabColors(position: Int) {
        // Colours the tab text and the underline to match the page shown by the bottom pager;
        // called at setup and from the page listener.
        if (position == TAB_DETAIL) {
            //详情
            tv_tab_detail.setTextColor(getColor(R.color.themeColor))
            tv_tab_comment.setTextColor(getColor(R.color.main_title_nav_title))
            view_line_tab_detail.visibility = View.VISIBLE
            view_line_tab_comment.visibility = View.GONE
        } else if (position == TAB_COMMENT) {
            //评论
            tv_tab_comment.setTextColor(getColor(R.color.themeColor))
            tv_tab_detail.setTextColor(getColor(R.color.main_title_nav_title))
            view_line_tab_detail.visibility = View.GONE
            view_line_tab_comment.visibility = View.VISIBLE
        }
    }

    override fun hideLeftTopLoading() {
        iv_goods_detail_refresh.visibility = View.GONE
        val drawable = iv_goods_detail_refresh.drawable as AnimationDrawable
        drawable.stop()
    }

    override fun showLeftTopLoading() {
        iv_goods_detail_refresh.visibility = View.VISIBLE
        val drawable = iv_goods_detail_refresh.drawable as AnimationDrawable
        drawable.start()
    }

    override fun setUseSatusbar(): Boolean {
        return true
    }

    override fun setUseRewardSuccessView(): Boolean {
        return true
    }

    private fun adjustToolbarForStatusBar() {
        if (setUseSatusbar()) {
            // When the status bar is drawn under the content, the toolbar grows by the status bar
            // height and pads its top by the same amount, so the icons sit below it.
            rl_toolbar.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils.getStatuBarHeight(mActivity)
            rl_toolbar.setPadding(rl_toolbar.paddingLeft, DeviceUtils.getStatuBarHeight(mActivity),
                rl_toolbar.paddingRight, rl_toolbar.paddingBottom)
        }
    }

    private fun priceByTypeDispatch() {
        // Member goods need the VIP config to show tier prices. A cached config is used right
        // away; otherwise the presenter fetches it and getVipConfigSuccess calls bindMemberPrice.
        if (mGoodsBean.type == "member") {
            if (vipConfig != null) {
                bindMemberPrice(vipConfig!!)
            } else {
                mPresenter.getVipConfig()
            }
            bt_shopping_cart.visibility = View.VISIBLE
        } else if (mGoodsBean.type == "score") {
            bindScorePrice()
            // INVISIBLE instead of GONE keeps the cart button's space, so the bottom bar layout
            // does not shift for score goods.
            bt_shopping_cart.visibility = View.INVISIBLE
        }
    }

    fun stopGoodsRefresh() {
        // Does nothing until bindClickListeners has stored the behavior; after that it stops the
        // behavior's refresh state and hides the spinner.
        if (detailBehavior != null) {
            detailBehavior!!.stopRefreshing()
            val drawable = iv_goods_detail_refresh.drawable as AnimationDrawable
            drawable.stop()
            iv_goods_detail_refresh.visibility = View.INVISIBLE
        }

    }

    /**
     * Shared by resolveVipDuration, priceByTypeDispatch and bindMemberPrice; set from the app
     * config in initData and replaced by getVipConfigSuccess.
     */
    private var vipConfig: VipConfigBean? = null
    var vipLevel: String? = null
    /**
     * Defaults to the yearly cost until resolveVipDuration finds an enabled duration setting.
     */
    var vipDuration = VipCostBean.COST_YEAR
    private var goldName: String? = null

    private fun bindScorePrice() {
        ll_exchange_goods_price_container.visibility = View.VISIBLE
        ll_member_goods_price_container.visibility = View.GONE
        // Balance of the logged-in user's currency; below it is capped to the goods' score, so the
        // price text never shows more currency than is spent.
        var score = AppApplication.getCurrentLoginAuth().user.currency.sum
        //商品：现价(元) + 金币*
        val originPrice = mGoodsBean.price + mPresenter.currency2Fen(mGoodsBean.score)
        // 金币价格不足。
        var lastNeed = ""
        var progress = 100
        var nowPrice = originPrice
        // Example: price 1000, score 500 and a balance of 800. The full score is covered, so
        // nowPrice = price = 1000 and progress stays at 100. With a balance of 200, progress = 200
        // * 100 / 500 = 40, nowPrice drops by only the value of 200, and lastNeed asks for the
        // remaining 300.
        if (score >= mGoodsBean.score) {
            nowPrice = originPrice - mPresenter.currency2Fen(mGoodsBean.score)
            score = mGoodsBean.score
        } else {
            // The zero check blocks a division by zero; this branch needs score > balance, and the
            // balance is at least 0 for the check to matter.
            progress = if (mGoodsBean.score == 0L) 0 else (score * 100 / mGoodsBean.score).toInt()
            nowPrice = originPrice - mPresenter.currency2Fen(score)
            lastNeed = getString(R.string.goods_price_des_format_exchange, ShopUtils.convertPriceToStr(context, mGoodsBean.score - score))
        }
        // The animated setProgress overload only exists from API 24 (N); older versions set the
        // value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pb_exchange_price.setProgress(progress, true)
        } else {
            pb_exchange_price.progress = progress
        }
        tv_exchange_bottom_total_price.text = ShopUtils.convertPriceDisplay(context, mGoodsBean.price)
        if (mGoodsBean.score == 0L) {
            tv_exchange_bottom_gold.visibility = View.GONE
            tv_exchange_bottom_gold_tip.visibility = View.GONE
            tv_exchange_bottom_total_price_add.visibility = View.GONE
        } else {
            tv_exchange_bottom_gold.visibility = View.VISIBLE
            tv_exchange_bottom_gold_tip.visibility = View.VISIBLE
            tv_exchange_bottom_total_price_add.visibility = View.VISIBLE
            tv_exchange_bottom_gold.text = mGoodsBean.score.toString()
            tv_exchange_bottom_gold_tip.text = goldName
        }
        // The description combines the market price, the currency used, the currency name and its
        // money value; ColorPhrase then colours the parts marked with [] differently from the
        // rest.
        val priceDes = getString(R.string.goods_price_des_format,
            ShopUtils.convertPriceToStr(context, mGoodsBean.market_price),
            score,
            mPresenter.goldName,
            ShopUtils.convertPriceToStr(context, mPresenter.currency2Fen(score).toLong()))
        val bottomOriginPrice = ColorPhrase.from(priceDes + lastNeed).withSeparator("[]").innerColor(ContextCompat.getColor(context!!, R.color.important_for_content)).outerColor(ContextCompat.getColor(context!!, R.color.colorW3)).format()
        tv_exchange_goods_orgin_price.text = bottomOriginPrice
        val bottomNowPrice = getString(R.string.goods_now_price_format, ShopUtils.convertPriceToStr(context, nowPrice))
        bt_buy_origin.textSize = 10f
        bt_buy_origin.text = bottomNowPrice
        tv_exchange_sale_num.text = getString(R.string.sale_num_format, ConvertUtils.numberConvert(mGoodsBean.orders_count.toInt()))
        // Freight shows as a formatted charge when positive, else the free-shipping text. A
        // non-empty purchase-limit tip is appended after a dot separator.
        var freeTip = if (mGoodsBean.freight > 0) {
            getString(R.string.freight_format_with_dot_on_member, ShopUtils.convertPriceToStr(context!!, mGoodsBean.freight.toLong()))
        } else {
            getString(R.string.free_frieght)
        }
        var tag = SendGoodsFragment.getBuyLimitTip(context!!, mGoodsBean.order_min_qty, mGoodsBean.buy_limit_days, mGoodsBean.buy_limit_qty, "")
        if (tag.isNotEmpty()) {
            freeTip += "  ·  $tag"
        }
        tv_exchange_othre_des.text = freeTip
    }

    private fun bindMemberPrice(vipConfig: VipConfigBean) {
        // Called on first bind and after every config fetch, so the button labels are set again
        // here.
        updateBuyButtonsForType()
        ll_exchange_goods_price_container.visibility = View.GONE
        ll_member_goods_price_container.visibility = View.VISIBLE
        var freeTip = if (mGoodsBean.freight > 0) {
            getString(R.string.freight_format_with_dot, ShopUtils.convertPriceToStr(context!!, mGoodsBean.freight.toLong()))
        } else {
            getString(R.string.member_exclusive)
        }
        // The headline price uses price when positive, else market_price. Unlike the tip text
        // below, the limit text here is joined to freeTip with no separator.
        val finalPrice = getString(R.string.member_price_tip_format, ShopUtils.convertPriceToStr(context!!, if (mGoodsBean.price > 0) mGoodsBean.price else mGoodsBean.market_price),
            freeTip + SendGoodsFragment.getBuyLimitTip(context!!, mGoodsBean.order_min_qty, mGoodsBean.buy_limit_days, mGoodsBean.buy_limit_qty, "")
        )
        val bottomOriginPrice = ColorPhrase.from(finalPrice).withSeparator("[]").innerColor(ContextCompat.getColor(context!!, R.color.colorW5)).outerColor(ContextCompat.getColor(context!!, R.color.good_detail_label)).format()
        tv_member_goods_orgin_price.text = bottomOriginPrice
        tv_member_sale_num.text = getString(R.string.sale_num_format, ConvertUtils.numberConvert(mGoodsBean.orders_count.toInt()))
        // A user counts as a VIP only when logged in with a member record that VipUtils accepts;
        // VIPs see their own price, and others see a charge prompt.
        val isVip = AppApplication.getCurrentLoginAuth().user != null && VipUtils.checkIsMember(AppApplication.getCurrentLoginAuth().user.vip)
        tv_vip_price.text = if (isVip) getString(R.string.member_vip_price_tip_format, ShopUtils.convertPriceDisplay(context, mGoodsBean.extra.mine)) else getString(R.string.good_detail_vip_charge_tip)
        // Members can't tap the VIP price label, so the become-VIP flow is not offered again.
        tv_vip_price.isEnabled = !isVip
        tv_price.text = ShopUtils.convertPriceDisplay(context!!, mGoodsBean.market_price) + getString(R.string.yuan)
        var tag = SendGoodsFragment.getBuyLimitTip(context!!, mGoodsBean.order_min_qty, mGoodsBean.buy_limit_days, mGoodsBean.buy_limit_qty, "")
        if (tag.isNotEmpty()) {
            freeTip += "  ·  $tag"
        }
        tv_member_othre_des.text = freeTip
        if (mGoodsBean.extra.low != null) {
            ll_member_low.visibility = View.VISIBLE
            tv_member_low.text = ShopUtils.convertPriceDisplay(context!!, mGoodsBean.extra.low.toInt())
            // Saving = market price minus tier price, floored at zero. For example market 10000
            // and tier 8000 give 2000; a tier price of 12000 gives 0 instead of a negative amount.
            var lowPrice = mGoodsBean.market_price - mGoodsBean.extra.low.toInt()
            if (lowPrice < 0) {
                lowPrice = 0
            }
            tv_member_low_tip.text = getString(R.string.member_card_save_money_format, vipConfig.config.low.name, ShopUtils.convertPriceToStr(context!!, lowPrice))
        } else {
            ll_member_low.visibility = View.GONE
        }
        if (mGoodsBean.extra.middle != null) {
            ll_member_middle.visibility = View.VISIBLE
            tv_member_middle.text = ShopUtils.convertPriceDisplay(context!!, mGoodsBean.extra.middle.toInt())
            var middlePrice = mGoodsBean.market_price - mGoodsBean.extra.middle.toInt()
            if (middlePrice < 0) {
                middlePrice = 0
            }
            tv_member_middle_tip.text = getString(R.string.member_card_save_money_format, vipConfig.config.middle.name, ShopUtils.convertPriceToStr(context!!, middlePrice))
        } else {
            ll_member_middle.visibility = View.GONE
        }
    }

    private fun updateBuyButtonsForType() {
        if ("member" != mGoodsBean.type) {
            return
        }
        val systemConfigBean = mPresenter.systemConfigBean
        // The VIP button appears only when the presenter has a system config with the VIP switch
        // on; a missing config hides it.
        val showVipButton = systemConfigBean != null && systemConfigBean.isVipSwitch()
        tv_vip_price.visibility = if (showVipButton) View.VISIBLE else View.GONE
        bt_buy.text = getString(R.string.buy_now_use_money)
        bt_buy_origin.visibility = View.VISIBLE
        bt_buy_origin.text = getString(R.string.add_to_shopping_cart)
    }

    private fun initShoppingCartBadge() {
        // The badge is attached to the cart button, and its margins are nudged into the button's
        // top right corner.
        mShoppingCartBadge = BadgeView(context)
        mShoppingCartBadge.setTextSize(11f)
        mShoppingCartBadge.setTargetView(bt_shopping_cart)
        val cartMarginLayoutParam = mShoppingCartBadge.layoutParams as FrameLayout.LayoutParams
        cartMarginLayoutParam
            .setMargins(cartMarginLayoutParam.leftMargin,
                resources.getDimensionPixelOffset(R.dimen.spacing_small_4dp),
                resources.getDimensionPixelOffset(R.dimen.spacing_mid_small),
                cartMarginLayoutParam.bottomMargin)
    }

    private lateinit var mShoppingCartBadge: BadgeView

    private var commentFragment: DynamicCommentFragment? = null
    private var currentDynamicId = 0L
    override fun showCommentView(dynamicDetailBean: DynamicDetailBean?, position: Int, onCommentCountUpdateListener: CommentFragment.OnCommentCountUpdateListener) {
        // Dynamics without an id are ignored, because the id is what tells whether the shared
        // comment sheet must reload.
        if (dynamicDetailBean == null || dynamicDetailBean.id == null) {
            return
        }
        // One DynamicCommentFragment is reused across dynamics; the first time it gets its data
        // through arguments, and later through setDynamic.
        if (commentFragment == null) {
            var bundle = Bundle()
            bundle.putParcelable("dynamic", dynamicDetailBean)
            commentFragment = DynamicCommentFragment.newInstance(bundle)
        } else {
            commentFragment!!.setDynamic(dynamicDetailBean)
        }
        commentFragment!!.setOnCommentCountUpdateListener(onCommentCountUpdateListener)
        commentFragment!!.setOnCommentHideListener(this)
        commentFragment!!.setBottomSheetCallback(BottomSheetCallback())
        // Without a fragment manager (fragment detached), nothing is shown, although the listeners
        // are already set.
        val fm = fragmentManager ?: return
        if (!commentFragment!!.isAdded) {
            val transaction = fm.beginTransaction()
            transaction.add(R.id.comment_content, commentFragment!!)
            transaction.commit()
        } else {
            val transaction = fm.beginTransaction()
            transaction.show(commentFragment!!)
            transaction.commit()
            // A sheet that was already added is only shown again; its data is replaced only when a
            // different dynamic is opened. For example, reopening dynamic 42 after 42 keeps the
            // loaded comments.
            val dataUpdate = currentDynamicId != dynamicDetailBean.id
            if (dataUpdate) {//更新数据
                commentFragment!!.updateDynamic(dynamicDetailBean)
            }
            commentFragment!!.showComment()
        }
        // Stored after the transaction, so the next call compares against the dynamic just shown.
        currentDynamicId = dynamicDetailBean.id!!
    }

    override fun setToolBarLeftImage(resImg: Int) {
        iv_back.setImageDrawable(UIUtils.getCompoundDrawables(context, resImg))
    }

    override fun setToolBarLeftImage(resImg: Int, color: Int) {
        iv_back.setImageDrawable(UIUtils.getCompoundDrawables(context, resImg, color))
    }

    override fun setToolBarRightImage(resImg: Int) {
        iv_more.setImageDrawable(UIUtils.getCompoundDrawables(context, resImg))
    }

    override fun setToolBarRightImage(resImg: Int, color: Int) {
        iv_more.setImageDrawable(UIUtils.getCompoundDrawables(context, resImg, color))
    }

    override fun setToolBarRightLeftImage(resImg: Int, color: Int) {
        iv_share.setImageDrawable(UIUtils.getCompoundDrawables(context, resImg, color))
    }

    override fun onBackPressed(): Boolean {
        // Back first closes a visible comment sheet, then gives the video banner a chance to
        // handle it, for example to leave fullscreen, and only then falls back to the default
        // handling.
        if (commentFragment != null && commentFragment!!.isAdded && commentFragment!!.isVisible) {
            commentFragment?.hideCommentView()
            return true
        } else {
            // Index 0 is the video fragment whenever goods have a video, because
            // buildBannerFragments adds it first.
            if (hasVideoPhoto()) {
                return bannerFragments[0].onBackPressed()
            }
            return super.onBackPressed()
        }
    }

    /**
     * 检测是否有视频
     */
    private fun hasVideoPhoto(): Boolean {
        // orEmpty makes a null photo list count as having no video.
        for (photosBean in mGoodsBean.photos.orEmpty()) {
            if (photosBean.video != null) {
                return true
            }
        }
        return false
    }

    /**
     * 检测是否有图片
     */
    private fun hasImagePhoto(): Boolean {
        // An image counts only when its photo has no video and has an image, so a video entry with
        // a cover image does not create an image page.
        for (photosBean in mGoodsBean.photos) {
            if (photosBean.video == null && photosBean.image != null) {
                return true
            }
        }
        return false
    }

    /**
     * 创建轮播fragment
     */
    private fun buildBannerFragments(): List<Fragment> {
        // The list is cleared and rebuilt so each banner rebuild holds at most one video and one
        // image fragment, in that order.
        bannerFragments.clear()
        if (hasVideoPhoto()) {
            bannerFragments.add(GoodsBannerVideoFragment.newInstance(mGoodsBean))
        }
        if (hasImagePhoto()) {
            bannerFragments.add(GoodsBannerImageFragment.newInstance(mGoodsBean))
        }
        return bannerFragments
    }

    private lateinit var vpBannerFragment: ViewPager
    private lateinit var bannerViewPagerAdapter: TSViewPagerAdapter
    /**
     * Kept as a field so onBackPressed can reach the video fragment without asking the adapter.
     */
    private var bannerFragments: ArrayList<TSFragment<*>> = ArrayList()

    override fun usePermisson(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (photoSelector != null) {
            photoSelector!!.onActivityResult(requestCode, resultCode, data)
        }

    }

    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent) {
        // Photo results sent over the event bus are applied only if this page started the request,
        // as recorded in CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME; they are replayed as a successful
        // selector result.
        if (photoSelector != null && GoodsDetailContainerFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME) {
            photoSelector!!.onActivityResult(PhotoSelectorImpl.REQUEST_PHOTO_SELECTOR, Activity.RESULT_OK, data)
        }
    }

    private fun publishGoodsDynamic() {
        var dynamicBean = SendDynamicDataBean()
        dynamicBean.dynamicBelong = SendDynamicDataBean.GOODS_DYNAMIC
        // The text-only post is marked with dynamicType 1 and carries the goods so the post links
        // back to them.
        dynamicBean.dynamicType = 1
        dynamicBean.setGoodsBean(mGoodsBean)
        SendDynamicActivity.startToSendDynamicActivity(
            context,
            dynamicBean
        )
    }

    private var vipPayPopup: VipPayChoosePopWindwow? = null

    override fun onResume() {
        super.onResume()
        mPresenter.getShoppingCartCount()
        // Each resume refreshes the cart badge and the goods. A bean without photos asks for the
        // full refresh, as in initData.
        val needTotalRefresh = if (mGoodsBean.photos != null) {
            mGoodsBean.photos.isEmpty()
        } else {
            true
        }
        mPresenter.updateCurrentGoods(mGoodsBean, false, false, needTotalRefresh)
    }

    override fun snackViewDismissWhenTimeOut(prompt: Prompt, message: String) {
        super.snackViewDismissWhenTimeOut(prompt, message)
        // A delete-success snackbar closes the screen once it times out, so the user sees the
        // confirmation before leaving.
        if (mActivity != null && prompt == Prompt.SUCCESS && getString(R.string.delete_success) == message) {
            mActivity.finish()
        }
    }

    override fun updateCollection(b: Boolean) {
        mGoodsBean.isLiked = b
        refreshCollectState()
    }

    override fun updateFollowState() {
        // Three states: mutual follow, one-way follow and not following. Both followed states
        // share the stroke background and the assist text colour.
        if (mGoodsBean.user.isFollower) {
            if (mGoodsBean.user.isFollowing) {
                iv_user_follow.setBackgroundResource(R.drawable.shape_button_user_followed_stroke)
                iv_user_follow.setText(R.string.followed_eachother)
                iv_user_follow.setTextColor(SkinUtils.getColor(R.color.normal_for_assist_text))
            } else {
                iv_user_follow.setBackgroundResource(R.drawable.shape_button_user_followed_stroke)
                iv_user_follow.setText(R.string.followed)
                iv_user_follow.setTextColor(SkinUtils.getColor(R.color.normal_for_assist_text))
            }
        } else {
            iv_user_follow.setBackgroundResource(R.drawable.shape_button_user_follow_stroke)
            iv_user_follow.setText(R.string.follow)
            iv_user_follow.setTextColor(SkinUtils.getColor(R.color.important_for_content))
        }
    }

    override fun onDestroyView() {
        // Open popups hold the activity window, so each one is dismissed before the view goes
        // away.
        dismissPop(optionsPopWindow)
        dismissPop(goodsLimitPopup)
        dismissPop(moreActionPopup)
        dismissPop(publishActionPopup)
        dismissPop(payReadingPopup)
        if (commentFragment != null) {
            commentFragment!!.setBottomSheetCallback(null)
        }
        commentFragment = null
        // Cancelling the running animation ends the showBuyerTip loop, because the next tip is
        // only started from an end action.
        ll_goods_buy_tip.animate()?.cancel()
        super.onDestroyView()
    }
    /**
     * Bridges the comment sheet's bottom-sheet events to the fragment: slide end points trigger
     * the collapse and expand hooks, and reaching the hidden state removes the sheet from view.
     */
    inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Only the exact end points 0 and 1 count; offsets in between are ignored.
            if (slideOffset == 0f) { // hide
                onCommentHide()
                if (commentFragment != null) {
                    commentFragment!!.onSlideCollapsed()
                }
            } else if (slideOffset == 1f) { // show
                if (commentFragment != null) {
                    commentFragment!!.onSlideExpanded()
                }
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // commitAllowingStateLoss lets the hide go through even if the state has already been
            // saved, where a plain commit would throw.
            if (commentFragment != null && newState == BottomSheetBehavior.STATE_HIDDEN) {
                fragmentManager?.run {
                    val transaction = beginTransaction()
                    transaction.hide(commentFragment!!)
                    transaction.commitAllowingStateLoss()
                }
            }
        }

    }

    companion object {
        /**
         * Banner page indexes; they follow the order used by buildBannerFragments.
         */
        private const val TAB_BANNER_VIDEO = 0
        const val TAB_BANNER_IMAGE = 1
        /**
         * tsvtoolbar的index
         */
        private const val TAB_DETAIL = 0
        const val TAB_COMMENT = 1
        private const val REQUEST_EDIT_GOODS = 1058

        /**
         * The bundle should hold the goods under "bundle_data_goods"; without an id the screen
         * closes itself in initData.
         */
        fun newInstance(bundle: Bundle?): GoodsDetailContainerFragment {
            val fragment = GoodsDetailContainerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
