/*
 * Typed accessors for the invite-picture layout, each found by id on every read through this
 * file's own private v helper.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.fragment_my_invite_pic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

// Accessors for the views of layout fragment_my_invite_pic, as the Android extensions plugin would generate them.
private fun <T : View> Fragment.v(id: Int): T = view!!.findViewById(id)

/**
 * Properties typed as plain View give no text or image methods; change the type argument to reach
 * them.
 */
val Fragment.iv_rq get() = v<ImageView>(R.id.iv_rq)
val Fragment.iv_user_avatar get() = v<ImageView>(R.id.iv_user_avatar)
val Fragment.tv_download get() = v<View>(R.id.tv_download)
val Fragment.tv_invite_code get() = v<TextView>(R.id.tv_invite_code)
val Fragment.tv_invite_code_gold_tip get() = v<TextView>(R.id.tv_invite_code_gold_tip)
val Fragment.tv_wechat get() = v<View>(R.id.tv_wechat)
val Fragment.tv_wechat_circle get() = v<View>(R.id.tv_wechat_circle)
val Fragment.v_content get() = v<View>(R.id.v_content)
