@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.fragment_vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

// Accessors for the views of layout fragment_vip, as the Android extensions plugin would generate them.
val Fragment.fl_vip_toolbar: View get() = view!!.findViewById(R.id.fl_vip_toolbar)
val Fragment.iv_vip_back: View get() = view!!.findViewById(R.id.iv_vip_back)
val Fragment.iv_vip_protrol: ImageView get() = view!!.findViewById(R.id.iv_vip_protrol)
val Fragment.ll_vip_protrol: View get() = view!!.findViewById(R.id.ll_vip_protrol)
val Fragment.rv_vip_card: RecyclerView get() = view!!.findViewById(R.id.rv_vip_card)
val Fragment.rv_vip_card_privilege: RecyclerView get() = view!!.findViewById(R.id.rv_vip_card_privilege)
val Fragment.rv_vip_cost: RecyclerView get() = view!!.findViewById(R.id.rv_vip_cost)
val Fragment.tv_vip_pay: TextView get() = view!!.findViewById(R.id.tv_vip_pay)
val Fragment.tv_vip_privilege_cost: TextView get() = view!!.findViewById(R.id.tv_vip_privilege_cost)
val Fragment.tv_vip_privilege_title: TextView get() = view!!.findViewById(R.id.tv_vip_privilege_title)
val Fragment.tv_vip_protrol: TextView get() = view!!.findViewById(R.id.tv_vip_protrol)
