@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.fragment_my_invite_pic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

// Accessors for the views of layout fragment_my_invite_pic, as the Android extensions plugin would generate them.
val Fragment.iv_rq: ImageView get() = view!!.findViewById(R.id.iv_rq)
val Fragment.iv_user_avatar: ImageView get() = view!!.findViewById(R.id.iv_user_avatar)
val Fragment.tv_download: View get() = view!!.findViewById(R.id.tv_download)
val Fragment.tv_invite_code: TextView get() = view!!.findViewById(R.id.tv_invite_code)
val Fragment.tv_invite_code_gold_tip: TextView get() = view!!.findViewById(R.id.tv_invite_code_gold_tip)
val Fragment.tv_wechat: View get() = view!!.findViewById(R.id.tv_wechat)
val Fragment.tv_wechat_circle: View get() = view!!.findViewById(R.id.tv_wechat_circle)
val Fragment.v_content: View get() = view!!.findViewById(R.id.v_content)
