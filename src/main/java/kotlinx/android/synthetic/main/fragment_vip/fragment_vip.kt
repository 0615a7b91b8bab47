/*
 * Typed accessors for layout fragment_vip. Each read searches the fragment's view by id again, so
 * keep the result in a local when it is used many times.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.fragment_vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

// Accessors for the views of layout fragment_vip, as the Android extensions plugin would generate them.
private fun <T : View> Fragment.v(id: Int): T = view!!.findViewById(id)

/**
 * Reading any of these throws when the fragment has no view yet, because v unwraps it with !!.
 */
val Fragment.fl_vip_toolbar get() = v<View>(R.id.fl_vip_toolbar)
val Fragment.iv_vip_back get() = v<View>(R.id.iv_vip_back)
val Fragment.iv_vip_protrol get() = v<ImageView>(R.id.iv_vip_protrol)
val Fragment.ll_vip_protrol get() = v<View>(R.id.ll_vip_protrol)
val Fragment.rv_vip_card get() = v<RecyclerView>(R.id.rv_vip_card)
/**
 * This name and tv_vip_privilege_title also exist in fragment_mine_v2's package, with the same
 * types.
 */
val Fragment.rv_vip_card_privilege get() = v<RecyclerView>(R.id.rv_vip_card_privilege)
val Fragment.rv_vip_cost get() = v<RecyclerView>(R.id.rv_vip_cost)
val Fragment.tv_vip_pay get() = v<TextView>(R.id.tv_vip_pay)
val Fragment.tv_vip_privilege_cost get() = v<TextView>(R.id.tv_vip_privilege_cost)
val Fragment.tv_vip_privilege_title get() = v<TextView>(R.id.tv_vip_privilege_title)
val Fragment.tv_vip_protrol get() = v<TextView>(R.id.tv_vip_protrol)
