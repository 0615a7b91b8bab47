/*
 * Shows the signed-in user's invite poster, with avatar, invite code, reward tip and a QR code of
 * the app download URL, and lets the user share or save it. initData fills the poster from the
 * login user and the system config. initView wires three throttled buttons. Each one snapshots the
 * poster view into a bitmap, then either hands it to the share policy or writes it to the album.
 * Share outcomes come back through the OnShareCallbackListener methods, and the QR subscription
 * started in initData is cancelled in onDestroy. An invited-users bottom sheet is added once and
 * then shown or hidden.
 */
package com.evratix.thinksnsplus.modules.home.mine.invite

import android.graphics.Color
import android.view.View
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding.view.RxView
import com.trycatch.mysnackbar.ScreenUtil
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl
import com.evratix.baseproject.share.OnShareCallbackListener
import com.evratix.baseproject.share.Share
import com.evratix.common.utils.FileUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.share.TSShareContent
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.home.mine.MinePresenter
import com.evratix.thinksnsplus.modules.wallet.coins.invited.InvitedUsersFragment
import com.evratix.thinksnsplus.utils.ImageUtils
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_my_invite_pic.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 *
 * @describe 我的分享海报
 */
class InvitePicFragment : TSFragment<MinePresenter>(), OnShareCallbackListener {

    /**
     * Created lazily and kept after hiding, so one instance is reused each time the sheet opens.
     */
    private var invitedUsersFragment: InvitedUsersFragment? = null

    private lateinit var mSharePolicy: UmengSharePolicyImpl

    lateinit var mCurrentUserInfo: UserInfoBean

    private var subscription: Subscription? = null

    /**
     * 显示已邀请用户列表
     */
    private fun showInvitedUsers() {
        if (invitedUsersFragment == null) {
            invitedUsersFragment = InvitedUsersFragment.newInstance(null)
        }
        // A new callback is set on every call, even when the method then returns early because no
        // fragment manager is available.
        invitedUsersFragment!!.setBottomSheetCallback(BottomSheetCallback())

        val fragmentManager = fragmentManager ?: return
        // The first call adds the sheet into comment_content. Later calls only show the already
        // added, hidden instance and reopen its sheet.
        if (invitedUsersFragment!!.isAdded) {
            fragmentManager.beginTransaction().show(invitedUsersFragment!!).commit()
            invitedUsersFragment!!.showSheet()
        } else {
            fragmentManager.beginTransaction().add(R.id.comment_content, invitedUsersFragment!!).commit()
        }
    }

    inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Only the exact end points notify the sheet: 0 counts as collapsed and 1 as expanded.
            // Offsets in between do nothing.
            if (slideOffset == 0f) {
                invitedUsersFragment?.onSheetCollapsed()
            } else if (slideOffset == 1f) {
                invitedUsersFragment?.onSheetExpanded()
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {

            if (invitedUsersFragment == null) {
                return
            }
            // Hiding rather than removing keeps the instance added, which sends the next
            // showInvitedUsers call down the show branch. State loss is allowed because this
            // callback may run after the host state has been saved.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                val fragmentManager = fragmentManager ?: return
                fragmentManager.beginTransaction().hide(invitedUsersFragment!!).commitAllowingStateLoss()
            }
        }
    }

    override fun setToolBarBackgroud(): Int {
        return R.color.black_deep
    }

    override fun setCenterTitle(): String {
        return getString(R.string.my_invite_pic)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun enableDarkTitle(): Boolean {
        return true
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_my_invite_pic
    }

    override fun initView(rootView: View) {
        mSharePolicy = UmengSharePolicyImpl(context)
        mSharePolicy.setOnShareCallbackListener(this)
        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap starts only one share.
        RxView.clicks(tv_wechat_circle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The poster is captured at tap time, so it holds whatever avatar and QR code
                    // have loaded by then.
                    val bitmap = ScreenUtil.getCacheBitmapFromView(v_content)
                    val shareContent = TSShareContent()
                    shareContent.type = TSShareContent.TYPE_IMAGE
                    shareContent.bitmap = bitmap
                    mSharePolicy.shareContent = shareContent
                    mSharePolicy.shareMoment(mActivity, this)
                }
        RxView.clicks(tv_wechat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    val bitmap = ScreenUtil.getCacheBitmapFromView(v_content)
                    val shareContent = TSShareContent()
                    shareContent.type = TSShareContent.TYPE_IMAGE
                    shareContent.bitmap = bitmap
                    mSharePolicy.shareContent = shareContent
                    mSharePolicy.shareWechat(mActivity, this)
                }

        RxView.clicks(tv_download)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({
                    val bitmap = ScreenUtil.getCacheBitmapFromView(v_content)
                    // The current millisecond time gives each saved file a distinct name.
                    val imagName = " " + System.currentTimeMillis()+".jpg"
                    val filePath = FileUtils.saveBitmapToFile(context, bitmap, imagName)
                    FileUtils.insertPhotoToAlbumAndRefresh(mActivity, File(filePath))
                    showSnackSuccessMessage(getString(R.string.save_success))
                },{e->
                    e.printStackTrace()
                    // An exception thrown while capturing or saving lands here, so the user sees
                    // the failure message instead of the success one.
                    showSnackErrorMessage(getString(R.string.save_failure1))
                })
    }

    override fun initData() {
        mCurrentUserInfo = AppApplication.getCurrentLoginAuth().user

        mSystemConfigBean = SystemRepository.getSystemConfigBean(context!!.applicationContext)
        ImageUtils.loadCircleUserHeadPic(mCurrentUserInfo, iv_user_avatar)
        // Stays null when the config has no invite section, and is then formatted into the tip as
        // it is.
        val inviteeScore:Int?=mSystemConfigBean.invite?.invitee_score
        tv_invite_code_gold_tip.text = getString(R.string
                .invite_pic_invite_income_tip,inviteeScore,SystemRepository.getGoldName(context!!.applicationContext))
        tv_invite_code.text =  if (mCurrentUserInfo.invite_code.isNullOrEmpty()) "" else mCurrentUserInfo.invite_code
        // The QR code of the download URL is encoded on a new thread at 150 dp, and the bitmap is
        // set on the main thread. Errors are ignored, which leaves iv_rq unchanged.
        subscription = Observable.just(mSystemConfigBean.invite?.app_download_url)
                .subscribeOn(Schedulers.newThread())
                .map { content -> QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 150f), Color.BLACK) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    iv_rq.setImageBitmap(bitmap)
                }, {
                    // 生成二维码失败时忽略
                })

    }

    override fun onStart(share: Share?) {

    }

    override fun onSuccess(share: Share?, feedId: Long?) {
        // shareContent is assigned before every share call in initView, so the share-success task
        // runs for those shares.
        if (mSharePolicy.shareContent != null) {
            TSShareContent.doShareTaskWhenShareSuccess(AppApplication.getContext())
        }
    }

    override fun onError(share: Share?, throwable: Throwable?) {
        showSnackErrorMessage(context!!.getString(R.string.share_fail))
    }

    override fun onCancel(share: Share?) {

        showSnackSuccessMessage(context!!.getString(R.string.share_cancel))
    }

    override fun onDestroy() {
        // Cancelling stops a late QR result from being set on the views of a destroyed fragment.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription?.unsubscribe()
        }
        super.onDestroy()
    }

    override fun onCustomCallBack(share: Share?) {

    }


}
