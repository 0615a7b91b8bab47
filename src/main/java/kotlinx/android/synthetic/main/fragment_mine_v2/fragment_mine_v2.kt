/*
 * Typed accessors for the VIP views of layout fragment_mine_v2; each one is found again by id on
 * every read.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.fragment_mine_v2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

// Accessors for the views of layout fragment_mine_v2, as the Android extensions plugin would generate them.
private fun <T : View> Fragment.v(id: Int): T = view!!.findViewById(id)

/**
 * Reading any of these throws when the fragment has no view, because v unwraps it with !!.
 */
val Fragment.cl_vip_container get() = v<View>(R.id.cl_vip_container)
/**
 * fragment_vip's package also declares rv_vip_card_privilege and tv_vip_privilege_title, so a file
 * that imports both packages must rename one of them.
 */
val Fragment.rv_vip_card_privilege get() = v<RecyclerView>(R.id.rv_vip_card_privilege)
val Fragment.tv_recharge_vip get() = v<TextView>(R.id.tv_recharge_vip)
val Fragment.tv_vip_expire_date get() = v<TextView>(R.id.tv_vip_expire_date)
val Fragment.tv_vip_price get() = v<TextView>(R.id.tv_vip_price)
val Fragment.tv_vip_price_type get() = v<TextView>(R.id.tv_vip_price_type)
val Fragment.tv_vip_privilege_title get() = v<TextView>(R.id.tv_vip_privilege_title)
val Fragment.tv_vip_type get() = v<TextView>(R.id.tv_vip_type)
