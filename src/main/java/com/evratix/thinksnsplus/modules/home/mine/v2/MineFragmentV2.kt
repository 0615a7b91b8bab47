/*
 * Shows the signed-in user's personal page. It has a toolbar certification button, a grid of eight
 * fixed privilege tiles, a VIP purchase card and a row of shortcut labels that open other screens.
 * Dagger injects the presenter in onCreate, initView builds the grid and the throttled click
 * streams, and initData asks the presenter for user info. VIP config arriving through
 * getVipConfigSuccess picks a card and sets the inherited selectedLevel and selectedDuration,
 * which the pay popup later hands to the presenter. updateUserInfo re-runs that method so the
 * expiry line follows the latest user.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.BindView
import com.jakewharton.rxbinding.view.RxView
import com.trycatch.mysnackbar.Prompt
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.vip.VipCardBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.data.beans.vip.VipCostBean
import com.evratix.thinksnsplus.data.beans.vip.VipPrivilegeBean
import com.evratix.thinksnsplus.modules.activities.mine.MineActivitiesContainerActivity
import com.evratix.thinksnsplus.modules.certification.detail.CertificationDetailActivity
import com.evratix.thinksnsplus.modules.certification.input.CertificationInputActivity
import com.evratix.thinksnsplus.modules.home.mine.circle.MineCircleListActivity
import com.evratix.thinksnsplus.modules.home.mine.collect.MineCircleContainerActivity
import com.evratix.thinksnsplus.modules.home.mine.vip.VipFragment
import com.evratix.thinksnsplus.modules.kownledge.order.exchange.ExchangeOrderContainerActivity
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.qa.mine.QAMineActivity
import com.evratix.thinksnsplus.modules.settings.SettingsActivity
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity
import com.evratix.thinksnsplus.widget.popwindow.VipPayChoosePopWindwow
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.fragment_mine_v2.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MineFragmentV2 : VipFragment(), MineContractV2.View {

    /**
     * Null until the presenter calls updateUserInfo; openPersonalCenter and the expiry line then
     * fall back to the logged-in auth user.
     */
    var userInfo: UserInfoBean? = null
    /**
     * Built on the first pay click and reused on later clicks; dismissed in onDestroyView.
     */
    private var payChoosePopWindow: VipPayChoosePopWindwow? = null
    @Inject
    lateinit var mMinePresenter: MinePresenterV2

    @BindView(R.id.tv_mine_circle)
    lateinit var mTvMineCircle: TextView
    @BindView(R.id.tv_mine_collect)
    lateinit var mTvMineCollect: TextView
    @BindView(R.id.tv_mine_qa)
    lateinit var mTvMineQA: TextView
    @BindView(R.id.tv_mine_activity)
    lateinit var mTvMineActivity: TextView
    @BindView(R.id.tv_mine_order)
    lateinit var mTvMineOrder: TextView
    @BindView(R.id.tv_mine_dynamic)
    lateinit var mTvMineDynamic: TextView
    @BindView(R.id.tv_mine_currency_recharge)
    lateinit var mTvMineCurrencyRecharge: TextView
    @BindView(R.id.tv_mine_setting)
    lateinit var mTvMineSetting: TextView

    override fun setCenterTitle(): String = getString(R.string.mine)

    /**
     * Routes by certification status. For 0, the input screen opens with the existing type and
     * data so they can be edited. For -1 and 1, the detail screen opens. For null, the input
     * screen opens with type "org"; this covers both a missing verified record and a missing
     * userInfo. Any other status does nothing.
     */
    override fun setRightClick() {
        super.setRightClick()

        when (userInfo?.verified?.status) {
            0 -> {
                val intent = Intent(mActivity, CertificationInputActivity::class.java)
                val bundle = Bundle()
                // A non-null status can only come from a non-null userInfo and verified, so both
                // assertions hold in this branch.
                bundle.putString("bundle_type", userInfo!!.verified.type)
                bundle.putParcelable("bundle_data", userInfo!!.verified)
                intent.putExtra("bundle_certification_type", bundle)
                startActivity(intent)
            }
            -1 -> openCertificationDetail()
            1 -> openCertificationDetail()
            null -> {
                val intent = Intent(mActivity, CertificationInputActivity::class.java)
                val bundle = Bundle()
                bundle.putString("bundle_type", "org")
                intent.putExtra("bundle_certification_type", bundle)
                startActivity(intent)
            }
        }
    }
    /**
     * Called only from the -1 and 1 branches, where verified is known to be non-null.
     */
    private fun openCertificationDetail() {
        val intent = Intent(activity, CertificationDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("bundle_detail_data", userInfo!!.verified)
        intent.putExtra("bundle_detail_type", bundle)
        startActivity(intent)
    }

    override fun setLeftImg(): Int = 0

    override fun setRightImg(): Int = R.mipmap.ico_me_renzheng

    override fun setToolBarBackgroud() = R.color.black_deep

    override fun getBodyLayoutId(): Int = R.layout.fragment_mine_v2

    override fun setUseStatusView(): Boolean = true

    override fun setUseSatusbar() = true

    override fun setStatusbarGrey(): Boolean = false

    override fun enableDarkTitle(): Boolean = true

    override fun onLayoutReady() {}

    /**
     * Builds the privilege grid first, then subscribes the clicks. The recharge label uses the
     * presenter's goldName and is left unset when no presenter is attached.
     */
    override fun initView(rootView: View) {
        initVipPrivilegeView()
        bindClickEvents()
        mPresenter?.let {
            mTvMineCurrencyRecharge.text = getString(R.string.recharge_integration_foramt, it.goldName)
        }
    }

    private fun initVipPrivilegeView() {
        val privilegeBeans = mutableListOf<VipPrivilegeBean>()
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip1)
            it.resId = R.mipmap.privilege_1
        })
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip2)
            it.resId = R.mipmap.privilege_2
        })
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip3)
            it.resId = R.mipmap.privilege_3
        })
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip4)
            it.resId = R.mipmap.privilege_4
        })
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip5)
            it.resId = R.mipmap.privilege_5
        })
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip6)
            it.resId = R.mipmap.privilege_6
        })
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip7)
            it.resId = R.mipmap.privilege_7
        })
        privilegeBeans.add(VipPrivilegeBean().also {
            it.title = getString(R.string.vip_tip8)
            it.resId = R.mipmap.privilege_8
        })
        // With 4 columns, the eight tiles fill two rows.
        rv_vip_card_privilege.layoutManager = GridLayoutManager(context, 4)
        rv_vip_card_privilege.adapter = object : CommonAdapter<VipPrivilegeBean>(context, R.layout.item_vip_privilege, privilegeBeans) {
            override fun convert(holder: ViewHolder, t: VipPrivilegeBean, position: Int) {
                holder.setImageResource(R.id.iv_item_icon, t.resId)
                holder.setText(R.id.tv_item_title, t.title)
            }
        }
    }

    /**
     * The user info result comes back through updateUserInfo. The VIP card is hidden unless the
     * switch is exactly true, so a missing system config also hides it.
     */
    override fun initData() {
        super.initData()
        mPresenter?.apply {
            (this as MinePresenterV2).requestUserInfo()
            if (systemConfigBean?.isVipSwitch != true) {
                cl_vip_container.visibility = View.GONE
            }
        }
    }


    private fun bindClickEvents() {
        // 防止重复点击，一秒内只响应一次
        val delayTime = 1L
        RxView.clicks(mTvMineCircle).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openMineCircleList() }
        RxView.clicks(mTvMineQA).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openQAMine() }
        RxView.clicks(mTvMineCollect).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openMineCollect() }
        RxView.clicks(mTvMineActivity).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openMineActivities() }
        RxView.clicks(mTvMineOrder).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openExchangeOrders() }
        RxView.clicks(mTvMineDynamic).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openPersonalCenter() }
        RxView.clicks(mTvMineCurrencyRecharge).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openIntegrationRecharge() }
        RxView.clicks(mTvMineSetting).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { openSettings() }

        RxView.clicks(tv_recharge_vip).throttleFirst(delayTime, TimeUnit.SECONDS)
                .subscribe { onRechargeVipClick() }

    }

    override fun snackViewDismissWhenTimeOut(prompt: Prompt?) {

    }

    /**
     * Stores the config so that updateUserInfo can re-run this method and onRechargeVipClick can
     * read card names. When the switch is off, the method returns before any card field is
     * touched.
     */
    override fun getVipConfigSuccess(data: VipConfigBean) {
        vipConfig = data
        if (!data.isVipSwitch) {
            cl_vip_container.visibility = View.GONE
            return
        } else {
            cl_vip_container.visibility = View.VISIBLE
        }
        // The low card wins whenever it is enabled; the middle card is used only when low is not
        // enabled.
        val currentMember = getCurrentVipCard()
        if (currentMember == null) {
            // 这里需要做配置不正确的处理 可能出现两个开关都没有配置的情况
            tv_recharge_vip.isEnabled = false
        } else {
            // This level is passed to the payment calls in showPayChoosePopup.
            selectedLevel = currentMember.level
            tv_recharge_vip.isEnabled = true


            // The 8 passed here matches the eight tiles built in initVipPrivilegeView.
            tv_vip_privilege_title.text = getString(R.string.vip_card_privilege_top_tip, "EX${currentMember.name}", 8)

            // Only enabled price settings are kept. If the list is empty or setting is null, the
            // price labels and selectedDuration keep their earlier values.
            val costList = currentMember.setting?.filter {
                it.enable
            }

            costList?.apply {
                // The first enabled setting drives the shown price and the duration sent with a
                // payment.
                getOrNull(0)?.let {
                    tv_vip_price.text = ConvertUtils.getPrettyNumber(it.price.toString())
                    selectedDuration = it.duration
                    // A duration outside the three constants gives an empty unit, so the price
                    // type reads just "元/".
                    val type = when (it.duration) {
                        VipCostBean.COST_MONTH -> "月"
                        VipCostBean.COST_SEASON -> "季"
                        VipCostBean.COST_YEAR -> "年"
                        else -> ""
                    }
                    tv_vip_price_type.text = "元/${type}"
                    tv_vip_type.text = "${getString(R.string.vip_and_en, currentMember.name)}${type}卡"
                }
            }
            // An existing member of this level sees the renew text; everyone else sees the buy-now
            // text.
            tv_recharge_vip.text = getString(if (isMemberOfLevel(currentMember.level)) {
                R.string.buy_member_renew
            } else {
                R.string.buy_member_now
            })
            // The expiry line is shown only for members of the chosen level. It reads vip.end_time
            // from userInfo, falling back to the login auth user when the presenter has not yet
            // delivered one.
            if (isMemberOfLevel(currentMember.level)) {
                if (userInfo == null) {
                    userInfo = AppApplication.getCurrentLoginAuth().user
                }
                tv_vip_expire_date.visibility = View.VISIBLE
                // The end time is converted from UTC to local time and formatted as
                // year-month-day, followed by the expiry suffix.
                tv_vip_expire_date.text = "${
                TimeUtils.getYeayMonthDay(
                    TimeUtils.utc2LocalLong(
                        userInfo!!.vip.end_time
                    )
                )
                } 到期"
            } else {
                tv_vip_expire_date.visibility = View.GONE
            }

        }
    }

    /**
     * The config is re-applied only if it has already arrived. Otherwise getVipConfigSuccess will
     * read this userInfo when the config comes in.
     */
    override fun updateUserInfo(userBean: UserInfoBean) {
        userInfo = userBean
        // 需要更新会员时间信息
        vipConfig?.apply {
            getVipConfigSuccess(this)
        }
    }

    /**
     * Returns null when neither card is enabled, which makes getVipConfigSuccess disable the buy
     * button.
     */
    private fun getCurrentVipCard(): VipCardBean? {
        return if (isLowEnabled()) {
            vipConfig!!.config.low
        } else if (isMiddleEnabled()) {
            vipConfig!!.config.middle
        } else {
            null
        }
    }

    private fun openMineCircleList() {
        MineCircleListActivity.start(mActivity, false, AppApplication.getMyUserId())
    }

    private fun openQAMine() {
        val intent = Intent(mActivity, QAMineActivity::class.java)
        startActivity(intent)
    }

    private fun openMineCollect() {
        val intent = Intent(mActivity, MineCircleContainerActivity::class.java)
        startActivity(intent)
    }

    private fun openMineActivities() {
        MineActivitiesContainerActivity.start(mActivity)
    }

    private fun openExchangeOrders() {
        startActivity(Intent(mActivity, ExchangeOrderContainerActivity::class.java))
    }

    /**
     * Falls back to the login auth user when the presenter has not delivered one yet.
     */
    private fun openPersonalCenter() {
        if (userInfo == null) {
            userInfo = AppApplication.getCurrentLoginAuth().user
        }
        PersonalCenterFragment.startToPersonalCenter(mActivity, userInfo)
    }

    private fun openIntegrationRecharge() {
        startActivity(Intent(mActivity, IntegrationRechargeActivity::class.java))
    }

    private fun openSettings() {
        startActivity(Intent(mActivity, SettingsActivity::class.java))
    }

    /**
     * Checks the switch from the presenter's system config, not from vipConfig. It then blocks a
     * downgrade before opening the payment choice.
     */
    private fun onRechargeVipClick() {
        val systemConfigBean = mPresenter.systemConfigBean
        if (systemConfigBean?.isVipSwitch != true) {
            // 这里说明开关关闭了
            return
        }
        // Because getCurrentVipCard prefers low whenever it is enabled, selectedLevel follows that
        // card. The warning names the middle card first and the low card second, taken from the
        // loaded config.
        if (isMemberOfLevel("middle") && selectedLevel == "low") {
            // 已经是中级会员了 不能降级支付
            showSnackWarningMessage(getString(R.string.vip_pay_low_tip_format, vipConfig!!.config.middle.name, vipConfig!!.config.low.name))
            return
        }
        showPayChoosePopup()
    }

    /**
     * The popup is built once and shown again on later calls. Its listener reads selectedLevel and
     * selectedDuration when a pay type is chosen, so config updates made after building still
     * reach the payment call.
     */
    private fun showPayChoosePopup() {
        if (payChoosePopWindow != null) {
            payChoosePopWindow!!.show()
            return
        }
        payChoosePopWindow = VipPayChoosePopWindwow.builder()
                .with(mActivity)
                .isFocus(true)
                .isOutsideTouch(true)
                .animationStyle(R.style.style_actionPopupAnimation)
                .onPayTypeChooseListener { which ->
                    payChoosePopWindow!!.hide()
                    // Pay types other than Alipay and WeChat only hide the popup.
                    when (which) {
                        VipPayChoosePopWindwow.TBuilder.PAY_TYPE_ALIPAY -> {
                            mPresenter.goPayWithAlipay(selectedLevel, selectedDuration)
                        }
                        VipPayChoosePopWindwow.TBuilder.PAY_TYPE_WECHAT -> {
                            mPresenter.goPayWithWechat(selectedLevel, selectedDuration)
                        }
                    }
                }
                .build()
        payChoosePopWindow!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MineModuleV2 receives this fragment as the view the presenter reports to. Injection runs
        // in onCreate, ahead of the view setup that uses the presenter.
        DaggerMineComponentV2
                .builder()
                .appComponent(AppApplication.getAppComponent())
                .mineModuleV2(MineModuleV2(this))
                .build()
                .inject(this)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // Dismisses the pay popup before the base class tears the view down, so the popup is not
        // left showing on a destroyed view.
        dismissPop(payChoosePopWindow)
        super.onDestroyView()
    }
}
