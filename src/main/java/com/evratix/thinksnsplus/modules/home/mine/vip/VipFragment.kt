/*
 * Renders a VIP purchase screen from a VipConfigBean: a horizontally snapping row of level cards
 * ("low" and "middle"), a four-column privilege grid, a row of enabled price options, a protocol
 * toggle and a pay button. Config arrives through getVipConfigSuccess, which initData calls with
 * the cached AppConfigDataHandler copy and which is also the VipContract.View callback. That
 * method rebuilds the card list and picks a starting level. Every change of level or price option
 * reruns the same refresh chain, which reads the shared fields selectedLevel and selectedDuration
 * and the membership of the logged-in user. Paying goes through a popup that hands the current
 * level and duration to the presenter's Alipay or WeChat call.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.vip.VipCardBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.data.beans.vip.VipCostBean
import com.evratix.thinksnsplus.data.beans.vip.VipPrivilegeBean
import com.evratix.thinksnsplus.modules.register.rule.UserRuleActivity
import com.evratix.thinksnsplus.utils.VipUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import kotlinx.android.synthetic.main.fragment_vip.*

import java.util.concurrent.TimeUnit

open class VipFragment : TSFragment<VipContract.Presenter>(), VipContract.View {


    /* 协议默认不同意 */
    private var protocolChecked = false
    /**
     * Position of the first card fully on screen, rewritten on every scroll;
     * findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no card is
     * fully visible.
     */
    private var firstVisiblePosition = 0
    /**
     * Index in cards of the level whose details are shown. When scrolling stops it is compared
     * with firstVisiblePosition, so the refresh chain runs only after the snap lands on a
     * different card.
     */
    private var selectedPosition = 0
    /**
     * Loaded config. Most readers dereference it with !!, so the refresh methods and
     * isLowEnabled/isMiddleEnabled must not run before getVipConfigSuccess has stored it.
     */
    var vipConfig: VipConfigBean? = null
    private var payPopup: ActionPopupWindow? = null
    private var upgradePopup: ActionPopupWindow? = null
    private var lowPrivateTopicEnabled = false
    private var middlePrivateTopicEnabled = false
    /**
     * Backing list of mVipCardAdapter. It holds the enabled level beans in the order low, then
     * middle, so index 1 exists only when both levels are enabled.
     */
    private val cards = ArrayList<VipCardBean>()
    private val privileges = ArrayList<VipPrivilegeBean>()
    /**
     * Enabled price options of the selected level. These are the same bean objects held in
     * vipConfig, so their choosed flags persist across level switches.
     */
    private val costs = ArrayList<VipCostBean>()

    private lateinit var mVipCardAdapter: CommonAdapter<VipCardBean>

    private lateinit var mVipCostAdapter: CommonAdapter<VipCostBean>
    /**
     * Level string, "low" or "middle", matched against VipCardBean.level and the user's vip level;
     * every refresh method branches on it.
     */
    var selectedLevel = "low"
    /**
     * Duration constant of the chosen price option, passed with selectedLevel to the payment
     * calls.
     */
    var selectedDuration = VipCostBean.COST_MONTH

    override fun setUseStatusView(): Boolean = false

    override fun showToolbar(): Boolean = false
    override fun getBodyLayoutId(): Int = R.layout.fragment_vip

    override fun setUseSatusbar(): Boolean {
        return true
    }


    /**
     * Sets up the card row: PagerSnapHelper makes a fling settle on one card, and the scroll
     * listener turns a settled card into a new selectedLevel. This must run before
     * getVipConfigSuccess, which notifies mVipCardAdapter.
     */
    private fun initVipCardView() {

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rv_vip_card)
        rv_vip_card.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is acted on, so the refresh chain runs once per settled snap
                // rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 闲置
                    try {
                        // Order matters here. refreshCostPayState makes rv_vip_cost visible, and
                        // updateCostTitle may hide it again when the level has no enabled option.
                        // updateCostTitle also installs a new cost adapter before refreshCostList
                        // refills costs and notifies that adapter.
                        if (selectedPosition != firstVisiblePosition) {
                            selectedLevel = cards[firstVisiblePosition].level
                            selectedPosition = firstVisiblePosition
                            refreshPrivilegeList()
                            refreshCostPayState()
                            updateCostTitle()
                            refreshCostList()
                            onRefreshDone()
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?//获取LinearLayoutManager

                layoutManager?.run {
                    // Rewritten on every scroll callback, so when the state turns idle it holds
                    // the card the snap helper settled on.
                    firstVisiblePosition =
                        findFirstCompletelyVisibleItemPosition()//获取第一个加载完全可见Item的position，也可以使用其他的
                }
            }
        })

        // Outer cards get 18dp toward the screen edge and inner gaps are 8dp. cardWidth is the
        // screen width minus both 18dp edges. For example, 1080px at density 3 gives 1080 - 2*54 =
        // 972px, so one card fills the visible row.
        val cardMarginLeftRight = ConvertUtils.dp2px(context, 18F)
        val cardMarginCenter = ConvertUtils.dp2px(context, 8F)

        val cardWidth =
            DeviceUtils.getScreenWidth(context) - ConvertUtils.dp2px(context, 18F) * 2

        rv_vip_card.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mVipCardAdapter = object : CommonAdapter<VipCardBean>(
            context, R.layout.item_vip_card,
            cards
        ) {
            override fun convert(
                holder: ViewHolder,
                t: VipCardBean,
                position: Int
            ) {
                // The width is overwritten on each bind with the precomputed cardWidth.
                val card = holder.getView<View>(R.id.cl_card)


                card.layoutParams.width = cardWidth
                holder.setText(R.id.tv_vip_title, getString(R.string.vip_and_en, t.name))
                // Only "low" and "middle" have styles here. A bound view of any other level keeps
                // the background and colours previously set on it.
                when (t.level) {
                    "low" -> {
                        card.setBackgroundResource(R.mipmap.goldcard)
                        holder.setTextColor(
                            R.id.tv_vip_title,
                            ContextCompat.getColor(context, R.color.vip_color)
                        )
                        holder.setTextColor(
                            R.id.tv_vip_des,
                            ContextCompat.getColor(context, R.color.vip_color)
                        )
                    }
                    "middle" -> {
                        card.setBackgroundResource(R.mipmap.blackcard)
                        holder.setTextColor(
                            R.id.tv_vip_title,
                            ContextCompat.getColor(context, R.color.vip_card_text_corlor)
                        )
                        holder.setTextColor(
                            R.id.tv_vip_des,
                            ContextCompat.getColor(context, R.color.vip_card_text_corlor)
                        )
                    }
                }

                // Members of this card's level see their end date from buildVipEndTime; everyone
                // else sees the saving tip.
                if (isMemberOfLevel(t.level)) {
                    // 是当前级别会员
                    holder.setText(
                        R.id.tv_vip_des,
                        getString(R.string.had_vip_time_last_format, t.name, buildVipEndTime())
                    )
                } else {
                    holder.setText(R.id.tv_vip_des, getString(R.string.vip_can_save_money_tip))
                }
                // The first enabled setting in list order supplies the shown price, and the loop
                // stops there. With no enabled setting, or a price of 0, the label becomes
                // INVISIBLE, so it still keeps its space.
                var minPrice = 0F
                for (item in t.setting) {
                    if (item.enable) {
                        minPrice = item.price
                        break
                    }
                }
                if (minPrice > 0F) {
                    holder.setVisible(R.id.tv_vip_money, View.VISIBLE)
                    holder.setText(
                        R.id.tv_vip_money,
                        getString(
                            R.string.vip_min_price_format,
                            ConvertUtils.getPrettyNumber(minPrice.toString())
                        )
                    )
                } else {
                    holder.setVisible(R.id.tv_vip_money, View.INVISIBLE)
                }


                // The first card gets an 18dp start margin and the others 8dp; the last card gets
                // an 18dp end margin and the others 0. With two cards this gives 18dp, card, 8dp,
                // card, 18dp. Both margins are set on every bind because recycled views carry
                // their previous values.
                val layoutParam =
                    card.layoutParams as RecyclerView.LayoutParams
                if (position == 0) {
                    layoutParam.marginStart = cardMarginLeftRight
                } else {
                    layoutParam.marginStart = cardMarginCenter
                }

                if (position == cards.size - 1) {
                    layoutParam.marginEnd = cardMarginLeftRight
                } else {
                    layoutParam.marginEnd = 0
                }
            }
        }
        rv_vip_card.adapter = mVipCardAdapter
    }


    /**
     * Each click stream uses throttleFirst of one second, so only the first tap in any one-second
     * window is handled.
     */
    private fun bindClickListeners() {
        RxView.clicks(iv_vip_back).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe { mActivity.finish() }

        RxView.clicks(ll_vip_protrol).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                // Only the local flag and icon change; the pay button reads protocolChecked at
                // click time.
                protocolChecked = !protocolChecked
                iv_vip_protrol.setImageResource(if (protocolChecked) R.mipmap.vip_choose else R.mipmap.vip_circle_line)
            }

        RxView.clicks(tv_vip_protrol).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                UserRuleActivity.start(mActivity,"vip_protrol")
            }

        RxView.clicks(tv_vip_pay).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                // With no system config, or with the VIP switch off, the tap is ignored.
                val isVipEnable = mPresenter.getSystemConfigBean()?.let { it.isVipSwitch() }?: false
                if(!isVipEnable){
                    return@subscribe
                }

                if (protocolChecked) {
                    // A current middle member may not buy the low level, and the warning names
                    // both levels from the config. Renewing or buying middle, and a low member
                    // buying low, all reach the pay popup.
                    if (isMemberOfLevel("middle") && selectedLevel == "low") {
                        showSnackWarningMessage(
                            getString(
                                R.string.vip_pay_low_tip_format,
                                vipConfig!!.config!!.middle.name,
                                vipConfig!!.config!!.low.name
                            )
                        )
                    } else {
                        showPayPopup()
                    }
                } else {
                    showSnackErrorMessage(getString(R.string.read_and_agree_protrol))
                }
            }
    }

    /**
     * Privileges are laid out four per row. This must run before refreshPrivilegeList, which
     * notifies mVipPrivilegeAdapter.
     */
    private fun initPrivilegeView() {
        rv_vip_card_privilege.layoutManager = GridLayoutManager(context, 4)
        mVipPrivilegeAdapter = VipPrivilegeAdapter(context, privileges)
        rv_vip_card_privilege.adapter = mVipPrivilegeAdapter
    }

    private lateinit var mVipPrivilegeAdapter: CommonAdapter<VipPrivilegeBean>

    /**
     * Rebuilds the fixed privilege list for selectedLevel: tip1, then tip2 only when the selected
     * level's config allows private topics, then tip3 to tip8. That gives 7 entries, or 8 with
     * tip2.
     */
    private fun refreshPrivilegeList() {

        privileges.clear()

        privileges.add(
            VipPrivilegeBean()
                .apply {
                    title = getString(R.string.vip_tip1)
                    resId = R.mipmap.privilege1
                })

        // Number shown in the privilege title. It stays 7 except when "middle" is selected with
        // private topics enabled, where it becomes 8.
        var cardTopPrivilege = 7
        if (selectedLevel == "low" && vipConfig!!.config!!.low.createPrivateTopic) {
            privileges.add(
                VipPrivilegeBean()
                    .apply {
                        title = getString(R.string.vip_tip2)
                        resId = R.mipmap.privilege2
                    })
            lowPrivateTopicEnabled = true
            cardTopPrivilege = 7
        }else if (selectedLevel == "middle" && vipConfig!!.config!!.middle.createPrivateTopic) {
            privileges.add(
                VipPrivilegeBean()
                    .apply {
                        title = getString(R.string.vip_tip2)
                        resId = R.mipmap.privilege2
                    })
            middlePrivateTopicEnabled = true
            cardTopPrivilege = 8
        }

        privileges.add(
            VipPrivilegeBean()
                .apply {
                    title = getString(R.string.vip_tip3)
                    resId = R.mipmap.privilege3
                })
        privileges.add(
            VipPrivilegeBean()
                .apply {
                    title = getString(R.string.vip_tip4)
                    resId = R.mipmap.privilege4
                })

        // Any exception while setting the title is printed, and the rest of the list is still
        // built and notified.
        try {
            tv_vip_privilege_title.visibility = View.VISIBLE
            tv_vip_privilege_title.text = getString(
                R.string.vip_card_privilege_top_tip, vipConfig!!.config!!.middle.name,
                cardTopPrivilege)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        privileges.add(
            VipPrivilegeBean()
                .apply {
                    title = getString(R.string.vip_tip5)
                    resId = R.mipmap.privilege5
                })
        privileges.add(
            VipPrivilegeBean()
                .apply {
                    title = getString(R.string.vip_tip6)
                    resId = R.mipmap.privilege6
                })
        privileges.add(
            VipPrivilegeBean()
                .apply {
                    title = getString(R.string.vip_tip7)
                    resId = R.mipmap.privilege7
                })
        privileges.add(
            VipPrivilegeBean()
                .apply {
                    title = getString(R.string.vip_tip8)
                    resId = R.mipmap.privilege8
                })

        mVipPrivilegeAdapter.notifyDataSetChanged()
    }


    /**
     * Refills costs with the enabled settings of selectedLevel. The list stays empty when that
     * level is disabled or when the level string is neither value.
     */
    private fun refreshCostList() {
        costs.clear()
        when (selectedLevel) {
            "low" -> {
                if (isLowEnabled()) {
                    vipConfig!!.config!!.low.setting.forEach {
                        if (it.enable) {
                            costs.add(it)
                        }
                    }
                }
            }
            "middle" -> {
                if (isMiddleEnabled()) {

                    vipConfig!!.config!!.middle.setting.forEach {
                        if (it.enable) {
                            costs.add(it)
                        }
                    }
                }
            }
        }


        // The choosed flag lives on the beans shared with vipConfig, so a choice survives level
        // switches and sets selectedDuration again. When no enabled entry is chosen, the first one
        // becomes the choice.
        var isChoose = false
        for (bean in costs) {
            if (bean.choosed) {
                isChoose = true
                selectedDuration = bean.duration
                break
            }
        }
        // When costs is empty nothing is marked, and selectedDuration keeps its previous value.
        if (!isChoose && costs.isNotEmpty()) {
            costs[0].choosed = true
            selectedDuration = costs[0].duration
        }

        // mVipCostAdapter is created only in updateCostTitle, after at least one enabled option is
        // found, so it may still be uninitialized here.
        if (::mVipCostAdapter.isInitialized) mVipCostAdapter.notifyDataSetChanged()
    }

    /**
     * Counts the enabled options of selectedLevel, titles the section with the level name, and
     * rebuilds the cost grid. With zero options both the grid and its title are hidden, and any
     * earlier adapter stays in place.
     */
    private fun updateCostTitle() {
        var itemCount = 0
        when (selectedLevel) {
            "low" -> {
                if (isLowEnabled()) {
                    tv_vip_privilege_cost.text =
                        getString(R.string.vip_cost_top_tip_format, vipConfig?.config?.low?.name)
                    vipConfig!!.config!!.low.setting.forEach {
                        if (it.enable) {
                            itemCount++
                        }
                    }
                }
            }
            "middle" -> {
                if (isMiddleEnabled()) {
                    tv_vip_privilege_cost.text =
                        getString(R.string.vip_cost_top_tip_format, vipConfig!!.config!!.middle.name)
                    vipConfig!!.config!!.middle.setting.forEach {
                        if (it.enable) {
                            itemCount++
                        }
                    }
                }
            }
        }

        if (itemCount < 1) {
            rv_vip_cost.visibility = View.GONE
            tv_vip_privilege_cost.visibility = View.GONE
            return
        }

        tv_vip_privilege_cost.visibility = View.VISIBLE

        // Each option gets an equal share of the screen after itemCount + 1 gaps. Example: a
        // 1080px screen, 3 options and 20px spacing give (1080 - 4*20) / 3 = 333px, since integer
        // division drops the remainder.
        val costCardMargin = resources.getDimensionPixelOffset(R.dimen.vip_cost_card_sapcing)
        val costWidth =
            (DeviceUtils.getScreenWidth(context) - ((itemCount + 1) * costCardMargin)) / itemCount
        // The span count equals the option count, so all options sit in a single row.
        rv_vip_cost.layoutManager = GridLayoutManager(context, itemCount)
        // A new adapter is created on every call. It captures costWidth and reads costs, which
        // refreshCostList fills afterwards.
        mVipCostAdapter = object : CommonAdapter<VipCostBean>(context, R.layout.item_vip_cost, costs) {
            override fun convert(holder: ViewHolder, t: VipCostBean, position: Int) {
                val costContainer = holder.getView<View>(R.id.cl_cost_container)
                costContainer.layoutParams.width = costWidth

                holder.setBackgroundRes(
                    R.id.cl_cost_container,
                    if (t.choosed) R.drawable.bg_vip_cost_choosed else R.drawable.bg_vip_cost_choose
                )
                holder.setText(R.id.tv_cost, ConvertUtils.getPrettyNumber(t.price.toString()))
                // The tip shows a per-month price: the month price as it is, the season price
                // divided by 3, and the year price divided by 12. For example, a year at 120 shows
                // 10. Any other duration leaves the type and tip texts as they were last bound.
                when (t.duration) {
                    VipCostBean.COST_MONTH -> {
                        holder.setText(R.id.tv_cost_type, getString(R.string.month_card))
                        holder.setText(
                            R.id.tv_cost_tip,
                            getString(
                                R.string.vip_cost_tip_format,
                                ConvertUtils.getPrettyNumber(t.price.toString())
                            )
                        )
                    }
                    VipCostBean.COST_SEASON -> {
                        holder.setText(R.id.tv_cost_type, getString(R.string.season_card))
                        holder.setText(
                            R.id.tv_cost_tip,
                            getString(
                                R.string.vip_cost_tip_format,
                                ConvertUtils.getPrettyNumber((t.price / 3).toString())
                            )
                        )
                    }
                    VipCostBean.COST_YEAR -> {
                        holder.setText(R.id.tv_cost_type, getString(R.string.year_card))
                        holder.setText(
                            R.id.tv_cost_tip,
                            getString(
                                R.string.vip_cost_tip_format,
                                ConvertUtils.getPrettyNumber((t.price / 12).toString())
                            )
                        )
                    }
                }
                // Tapping the option already chosen does nothing. Otherwise every option of this
                // level is unmarked, the tapped one is marked and selectedDuration follows it. The
                // pay button is then refreshed without rebuilding the grid.
                holder.setOnClickListener(R.id.cl_cost_container, View.OnClickListener {
                    if (t.choosed) {
                        return@OnClickListener
                    }
                    for (bean in costs) {
                        bean.choosed = false
                    }
                    costs[position].choosed = true
                    selectedDuration = costs[position].duration
                    mVipCostAdapter.notifyDataSetChanged()
                    refreshCostPayState()
                    onRefreshDone()
                })
            }
        }
        rv_vip_cost.adapter = mVipCostAdapter
    }


    private fun onRefreshDone() {
    }

    /**
     * Stores the config and rebuilds everything from it, which requires initView to have created
     * mVipCardAdapter and mVipPrivilegeAdapter. Cards appear in the order low, middle, and only
     * when enabled. Low is preferred as the starting level; with neither level enabled,
     * selectedLevel keeps its old value.
     */
    override fun getVipConfigSuccess(data: VipConfigBean) {
        vipConfig = data
        cards.clear()
        if (isLowEnabled()) {
            cards.add(data.config!!.low)
        }

        if (isMiddleEnabled()) {
            cards.add(data.config!!.middle)
        }
        mVipCardAdapter.notifyDataSetChanged()
        if (isLowEnabled()) {
            selectedLevel = "low"
        } else if (isMiddleEnabled()) {
            selectedLevel = "middle"
        }
        refreshPrivilegeList()
        refreshCostPayState()
        updateCostTitle()
        refreshCostList()
        // This runs after the default chain, so a middle member's screen is redone for the middle
        // card.
        initSelectedVip()
        onRefreshDone()
    }

    /**
     * For an existing member the protocol counts as accepted. A middle member is moved to card 1
     * only when both levels are enabled, because otherwise cards holds a single entry.
     * selectedPosition and firstVisiblePosition are also set to 1, so the idle scroll check sees
     * no change.
     */
    private fun initSelectedVip() {
        if (isVipMember) {
            protocolChecked = true
            iv_vip_protrol.setImageResource(R.mipmap.vip_choose)
            if (cards.size > 1) {
                if (isMemberOfLevel("middle")) {
                    try {
                        rv_vip_card.scrollToPosition(1)
                        selectedLevel = cards[1].level
                        firstVisiblePosition = 1
                        selectedPosition = 1
                        refreshPrivilegeList()
                        refreshCostPayState()
                        updateCostTitle()
                        refreshCostList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun setCenterTitle(): String {
        return getString(R.string.vip)
    }


    override fun setStatusbarGrey(): Boolean = false

    /**
     * Renders the cached config at once, then asks the presenter for config. The !! throws if
     * nothing is cached, before the request is made.
     */
    override fun initData() {
        val configBean = AppConfigDataHandler.getInstance().getVipConfig()
        vipConfig = configBean
        getVipConfigSuccess(configBean!!)
        mPresenter.getVipConfig()
    }

    /**
     * Pushes the card row below the toolbar and status bar, and the toolbar below the status bar.
     * For example, a 144px toolbar and a 72px status bar give the cards a 216px top margin.
     * Listeners and both fixed lists are then set up.
     */
    override fun initView(rootView: View) {
        val lp =
            rv_vip_card.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(
            0,resources.getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils.getStatuBarHeight(
                context
            ), 0, 0
        )
        val toolbarLp = fl_vip_toolbar.layoutParams as RelativeLayout.LayoutParams
        toolbarLp.setMargins(
            0,DeviceUtils.getStatuBarHeight(
                context
            ), 0, 0
        )

        bindClickListeners()
        initVipCardView()
        initPrivilegeView()
    }


    /**
     * False when the presenter has no system config.
     */
    private val isVipSwitchEnable: Boolean
        get() {
            val systemConfigBean = mPresenter.getSystemConfigBean()
            return systemConfigBean != null && systemConfigBean.isVipSwitch()
        }

    /**
     * The given text is used only while VIP is switched on. Otherwise the closed tip is shown on
     * the disabled background.
     */
    private fun setPayButtonText(text: String) {
        val vipEnable = isVipSwitchEnable
        tv_vip_pay.text = if (vipEnable) text else getString(R.string.vip_closed_button_tip)
        if (!vipEnable) {
            tv_vip_pay.setBackgroundResource(R.drawable.bg_vip_pay_button_disable)
        }
    }

    /**
     * While VIP is switched off the colour is forced to vip_gold_corlor, whatever colorId is
     * passed.
     */
    private fun setPayTextColor(colorId: Int) {
        val vipEnable = isVipSwitchEnable
        tv_vip_pay.setTextColor(
            ContextCompat.getColor(
                context!!, when (vipEnable) {
                    true -> colorId
                    else -> R.color.vip_gold_corlor
                }
            )
        )
    }

    /**
     * Sets the pay button for selectedLevel: renew text when the user already holds that level,
     * buy text otherwise. This happens only if a setting of the level matches selectedDuration;
     * with no match the old text stays. Choosing low as a middle member greys the text, in line
     * with the warning in the pay handler.
     */
    private fun refreshCostPayState() {
        rv_vip_cost.visibility= View.VISIBLE
        setPayTextColor(R.color.vip_gold_corlor)
        when (selectedLevel) {
            "low" -> {

                vipConfig!!.config!!.low.setting.forEach {
                    if (it.duration == selectedDuration) {
                        this.setPayButtonText(
                            if (isMemberOfLevel("low")) {
                                //续费会员
                                getString(R.string.buy_member_renew)
                            } else {
                                getString(R.string.kown_buy_now)
                            }
                        )
                    }
                }

                if (isMemberOfLevel("middle")) {
                    setPayTextColor(R.color.vip_gold_corlor_disable)
                }
            }
            "middle" -> {
                vipConfig!!.config!!.middle.setting.forEach {
                    if (it.duration == selectedDuration) {
                        this.setPayButtonText(
                            if (isMemberOfLevel("middle")) {
                                //续费会员
                                getString(R.string.buy_member_renew)
                            } else {
                                getString(R.string.kown_buy_now)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string for non-members; otherwise VipUtils formats the logged-in user's vip
     * end time.
     */
    private fun buildVipEndTime(): String {
        return if (isVipMember) VipUtils.getVipEndTimeDisplay(AppApplication.getCurrentLoginAuth().user.vip.end_time) else ""
    }

    /**
     * Members get the config's exchange time converted from UTC to local time; everyone else gets
     * the current time. Both are formatted as year-month-day.
     */
    private fun getExchangeDateText(): String {
        return if (isVipMember) TimeUtils.getYeayMonthDay(TimeUtils.utc2LocalLong(vipConfig!!.exchange)) else TimeUtils.getYeayMonthDay(
            System.currentTimeMillis()
        )
    }

    /**
     * dismissPop receives both popups, either of which may still be null, before
     * super.onDestroyView runs.
     */
    override fun onDestroyView() {
        dismissPop(payPopup)
        dismissPop(upgradePopup)
        super.onDestroyView()
    }

    /**
     * False when there is no logged-in user; otherwise VipUtils decides from the user's vip data.
     */
    private val isVipMember: Boolean
        get() {
            return AppApplication.getCurrentLoginAuth().user != null && VipUtils.checkIsMember(AppApplication.getCurrentLoginAuth().user.vip)
        }

    /**
     * The level check is a plain string comparison against "low" or "middle".
     */
    fun isMemberOfLevel(type: String): Boolean {
        return isVipMember && AppApplication.getCurrentLoginAuth().user.vip.level == type
    }

    /**
     * True only for a low member who has the middle card selected.
     */
    fun canUpgradeToMiddle(): Boolean {
        return isVipMember && isMemberOfLevel("low") && selectedLevel == "middle"
    }

    /**
     * The popup is built once and then reused. Its listeners read selectedLevel and
     * selectedDuration when clicked, so a reused popup pays for the current choice. Each button
     * hides the popup first.
     */
    fun showPayPopup() {
        if (payPopup != null) {
            payPopup!!.show()
            return
        }
        payPopup = ActionPopupWindow.builder()
            .item1Str(getString(R.string.alipay))
            .item2Str(getString(R.string.wxpay))
            .bottomStr(getString(R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)//背景不透明度
            .with(activity)
            .item1ClickListener(ActionPopupWindow.ActionPopupWindowItem1ClickListener {
                payPopup!!.hide()
                mPresenter.goPayWithAlipay(selectedLevel, selectedDuration)

            })
            .item2ClickListener(ActionPopupWindow.ActionPopupWindowItem2ClickListener {
                payPopup!!.hide()
                mPresenter.goPayWithWechat(selectedLevel, selectedDuration)
            })
            .bottomClickListener(ActionPopupWindow.ActionPopupWindowBottomClickListener {
                payPopup!!.hide()
            }).build()
        payPopup!!.show()
    }

    /**
     * Builds a new confirmation popup on every call and replaces upgradePopup. Confirming hides it
     * and calls mPresenter.upgradeVip().
     */
    fun showExchangePopup() {
        upgradePopup = ActionPopupWindow.builder()
            .desStr(getString(R.string.vip_exchange_tip))
            .item2Str(getString(R.string.determine))
            .bottomStr(getString(R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .with(activity)
            .item2ClickListener(ActionPopupWindow.ActionPopupWindowItem2ClickListener {
                upgradePopup?.hide()
                mPresenter.upgradeVip()
            })
            .bottomClickListener(ActionPopupWindow.ActionPopupWindowBottomClickListener {
                upgradePopup?.hide()
            }).build()
        upgradePopup?.show()
    }

    /**
     * Finishes the activity once a SUCCESS snack times out; other prompts leave the screen open.
     */
    override fun snackViewDismissWhenTimeOut(prompt: Prompt?) {
        if (Prompt.SUCCESS == prompt) {
            mActivity.finish()
        }
    }


    /**
     * Both checks dereference vipConfig and its config with !!, so they throw if called before any
     * config is stored.
     */
    fun isLowEnabled(): Boolean {
        return vipConfig!!.config!!.low.enable
    }

    fun isMiddleEnabled(): Boolean {
        return vipConfig!!.config!!.middle.enable
    }


    companion object {

        /**
         * Passes args unchanged as the fragment arguments.
         */
        fun newInstance(args: Bundle?): VipFragment {
            val vipFragment = VipFragment()
            vipFragment.arguments = args
            return vipFragment
        }
    }
}
